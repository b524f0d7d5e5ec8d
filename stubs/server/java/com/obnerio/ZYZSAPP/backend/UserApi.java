package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Backend stand-in (the real server can't be had): the signed-in user's own screens.
 * Codes: staff003 (profile and VIP state), staff006 (nick name, gender), pmphstaff018 (e-mail, gender,
 * birthday, nick name), pmphstaff019 (work and address details), staff203 (head image upload),
 * area001 (regions), staff117/staff119/staff120 (messages: list, delete, mark read), gds107/gds108/
 * gds109/gds110 (notes: list, add, delete, change), gds106/gds113 (own comments: list, delete),
 * feedback001/feedback002 (send feedback, list own feedback).
 */
class UserApi {

    static void register(Backend b) {
        b.on("staff003", c -> {
            JsonObject o = profile(c.user());
            o.addProperty("success", "ok");
            o.addProperty("message", "");
            return o;
        });
        b.on("staff006", UserApi::setNameOrGender);
        b.on("pmphstaff018", UserApi::setUserInfo);
        b.on("pmphstaff019", UserApi::setExtendInfo);
        b.on("staff203", UserApi::uploadHead);
        b.on("area001", UserApi::areas);
        b.on("staff117", UserApi::messages);
        b.on("staff119", c -> Backend.ok("message", removeMessages(c, true) + "条消息已删除"));
        b.on("staff120", c -> Backend.ok("message", removeMessages(c, false) + "条消息已读"));
        b.on("gds107", UserApi::notes);
        b.on("gds108", UserApi::addNote);
        b.on("gds109", UserApi::deleteNote);
        b.on("gds110", UserApi::changeNote);
        b.on("gds106", UserApi::comments);
        b.on("gds113", c -> deleteComment(c, c.str("replayId")));
        b.on("feedback001", UserApi::sendFeedback);
        b.on("feedback002", UserApi::feedbacks);
    }

    /** The user's profile fields with the VIP days left. */
    static JsonObject profile(Store.User u) {
        JsonObject o = Backend.GSON.toJsonTree(u).getAsJsonObject();
        o.addProperty("vipDays", String.valueOf(u.vipDays()));
        return o;
    }

    /** staff006: nickName or gender ("M"/"F"). */
    private static JsonObject setNameOrGender(Backend.Call c) {
        Store.User u = c.user();
        if (c.body.has("nickName")) {
            if (c.str("nickName").trim().isEmpty()) {
                throw new Backend.Fail("昵称不能为空");
            }
            u.nickName = c.str("nickName").trim();
        }
        if (c.body.has("gender")) {
            u.gender = c.str("gender");
        }
        return Backend.ok("message", "修改成功");
    }

    /** pmphstaff018: userInfo {email, gender, birthday (yyyy-MM-dd), nickName}; only the fields sent change. */
    private static JsonObject setUserInfo(Backend.Call c) {
        Store.User u = c.user();
        JsonObject info = c.obj("userInfo");
        Backend.Call i = new Backend.Call(c.code, info, c.token, c.store);
        if (info.has("email")) {
            if (!i.str("email").matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                throw new Backend.Fail("邮箱格式不正确");
            }
            Store.User other = c.store.findUser(i.str("email"));
            if (other != null && other != u) {
                throw new Backend.Fail("该邮箱已被其他账号使用");
            }
            u.email = i.str("email");
        }
        if (info.has("nickName")) {
            if (i.str("nickName").trim().isEmpty()) {
                throw new Backend.Fail("昵称不能为空");
            }
            u.nickName = i.str("nickName").trim();
        }
        if (info.has("gender")) {
            u.gender = i.str("gender");
        }
        if (info.has("birthday")) {
            // the editor sends the picked day as yyyy-MM-dd; it is kept and answered as a stamp
            try {
                u.custBirthday = String.valueOf(new SimpleDateFormat("yyyy-MM-dd").parse(i.str("birthday")).getTime());
            } catch (ParseException e) {
                throw new Backend.Fail("生日格式不正确");
            }
        }
        return Backend.ok("message", "修改成功");
    }

    /** pmphstaff019: userInfo with address codes and work details; only the fields sent change. */
    private static JsonObject setExtendInfo(Backend.Call c) {
        Store.User u = c.user();
        JsonObject info = c.obj("userInfo");
        Backend.Call i = new Backend.Call(c.code, info, c.token, c.store);
        if (info.has("provinceCode") || info.has("cityCode") || info.has("countyCode")) {
            String province = info.has("provinceCode") ? i.str("provinceCode") : u.provinceCode;
            String city = info.has("cityCode") ? i.str("cityCode") : u.cityCode;
            String county = info.has("countyCode") ? i.str("countyCode") : "";
            List<String> names = new ArrayList<>();
            String parent = "156";
            for (String code : new String[]{province, city, county}) {
                if (code.isEmpty()) {
                    break;
                }
                String name = areaName(c.store, parent, code);
                if (name == null) {
                    throw new Backend.Fail("地区编码不正确: " + code);
                }
                // the region screens' form: names run together, a municipality's city level left out
                if (names.isEmpty() || !names.get(names.size() - 1).equals(name)) {
                    names.add(name);
                }
                parent = code;
            }
            u.provinceCode = province;
            u.cityCode = city;
            u.countyCode = county;
            u.cityName = String.join("", names);
        }
        if (info.has("title")) {
            u.title = i.str("title");
        }
        if (info.has("education")) {
            u.education = i.str("education");
        }
        if (info.has("profession")) {
            u.profession = i.str("profession");
        }
        if (info.has("major")) {
            u.major = i.str("major");
        }
        if (info.has("school")) {
            u.school = i.str("school");
        }
        if (info.has("strengths")) {
            u.strengths = i.str("strengths");
        }
        if (info.has("department")) {
            u.department = i.str("department");
        }
        if (info.has("workUnit")) {
            u.workUnit = i.str("workUnit");
        }
        return Backend.ok("message", "修改成功");
    }

    private static String areaName(Store store, String parent, String code) {
        JsonElement list = store.content.getAsJsonObject("regions").get(parent);
        if (list != null) {
            for (JsonElement e : list.getAsJsonArray()) {
                if (e.getAsJsonObject().get("areaCode").getAsString().equals(code)) {
                    return e.getAsJsonObject().get("areaName").getAsString();
                }
            }
        }
        return null;
    }

    /** area001: areaCode ("156" the provinces) -> the regions under it. */
    private static JsonObject areas(Backend.Call c) {
        JsonElement list = c.store.content.getAsJsonObject("regions").get(c.str("areaCode"));
        if (list == null) {
            throw new Backend.Fail("没有下级地区");
        }
        return Backend.ok("areaList", list);
    }

    /** staff203: imageName, imageData (Base64): the new head image, served under /img/. */
    private static JsonObject uploadHead(Backend.Call c) {
        Store.User u = c.user();
        String name = c.str("imageName").replaceAll("[^\\w.-]", "_");
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(c.str("imageData"));
        } catch (IllegalArgumentException e) {
            throw new Backend.Fail("图片数据不正确");
        }
        if (name.isEmpty() || data.length == 0) {
            throw new Backend.Fail("请选择图片");
        }
        c.store.files.put(name, data);
        u.custUrl = "{base}img/" + name;
        return Backend.ok("message", "头像上传成功", "custUrl", u.custUrl);
    }

    /** staff117: the user's messages, newest first. */
    private static JsonObject messages(Backend.Call c) {
        Store.User u = c.user();
        JsonArray list = new JsonArray();
        for (int i = c.store.messages.size() - 1; i >= 0; i--) {
            Store.Message m = c.store.messages.get(i);
            if (m.staffId.equals(u.staffId)) {
                list.add(Backend.GSON.toJsonTree(m));
            }
        }
        return Backend.ok("resList", list);
    }

    /** staff119 (delete) / staff120 (mark read): msgInfoIds, one id or "a,b,". */
    private static int removeMessages(Backend.Call c, boolean delete) {
        Store.User u = c.user();
        int n = 0;
        for (String id : c.str("msgInfoIds").split(",")) {
            for (Store.Message m : new ArrayList<>(c.store.messages)) {
                if (!id.trim().isEmpty() && m.msgInfoId.equals(id.trim()) && m.staffId.equals(u.staffId)) {
                    if (delete) {
                        c.store.messages.remove(m);
                    } else {
                        m.readFlag = "01";
                    }
                    n++;
                }
            }
        }
        if (n == 0) {
            throw new Backend.Fail("消息不存在");
        }
        return n;
    }

    /** A page (pageNo from 1, pageSize) of a list, newest first. */
    private static JsonArray newestPage(Backend.Call c, List<JsonObject> all) {
        JsonArray list = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            list.add(all.get(i));
        }
        return Backend.page(list, c.num("pageNo", 1), c.num("pageSize", 10));
    }

    /**
     * Adds the item's name, type and picture to a record that names a gdsId; the lists load
     * mediaUrl as the picture (an e-book's own mediaUrl is its file).
     */
    private static JsonObject withItem(Store store, Object record) {
        JsonObject o = Backend.GSON.toJsonTree(record).getAsJsonObject();
        JsonObject item = store.item(o.get("gdsId").getAsString());
        if (item != null) {
            o.add("gdsName", item.get("gdsName"));
            o.add("typeCode", item.get("typeCode"));
            o.add("imgUrl", item.get("imgUrl"));
            o.add("mediaUrl", item.get("imgUrl"));
        }
        return o;
    }

    /** gds107: pageNo, pageSize: the user's notes, newest first. */
    private static JsonObject notes(Backend.Call c) {
        Store.User u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (Store.Note n : c.store.notes) {
            if (n.staffId.equals(u.staffId)) {
                all.add(withItem(c.store, n));
            }
        }
        return Backend.ok("noteList", newestPage(c, all));
    }

    /** gds108: gdsId, noteTitle, noteData. */
    private static JsonObject addNote(Backend.Call c) {
        Store.User u = c.user();
        if (c.store.item(c.str("gdsId")) == null) {
            throw new Backend.Fail("资源不存在");
        }
        if (c.str("noteData").trim().isEmpty()) {
            throw new Backend.Fail("批注内容不能为空");
        }
        Store.Note n = new Store.Note();
        n.noteId = c.store.newId("N");
        n.staffId = u.staffId;
        n.gdsId = c.str("gdsId");
        n.noteTitle = c.str("noteTitle");
        n.noteData = c.str("noteData");
        n.noteTime = Store.now();
        c.store.notes.add(n);
        return Backend.ok("message", "保存成功", "noteId", n.noteId);
    }

    private static Store.Note ownNote(Backend.Call c) {
        Store.User u = c.user();
        for (Store.Note n : c.store.notes) {
            if (n.noteId.equals(c.str("noteId")) && n.staffId.equals(u.staffId)) {
                return n;
            }
        }
        throw new Backend.Fail("批注不存在");
    }

    /** gds109: noteId. */
    private static JsonObject deleteNote(Backend.Call c) {
        c.store.notes.remove(ownNote(c));
        return Backend.ok("message", "删除成功");
    }

    /** gds110: noteId, noteTitle, noteData. */
    private static JsonObject changeNote(Backend.Call c) {
        Store.Note n = ownNote(c);
        if (c.str("noteData").trim().isEmpty()) {
            throw new Backend.Fail("批注内容不能为空");
        }
        n.noteTitle = c.str("noteTitle");
        n.noteData = c.str("noteData");
        n.noteTime = Store.now();
        return Backend.ok("message", "修改成功");
    }

    /** gds106: pageNo, pageSize: the user's comments, newest first. */
    private static JsonObject comments(Backend.Call c) {
        Store.User u = c.user();
        List<JsonObject> all = new ArrayList<>();
        for (Store.Comment m : c.store.comments) {
            if (m.staffId.equals(u.staffId)) {
                all.add(withItem(c.store, m));
            }
        }
        return Backend.ok("commentList", newestPage(c, all));
    }

    /** gds113 (and gds013 with a replayId): deletes one of the user's comments. */
    static JsonObject deleteComment(Backend.Call c, String commentId) {
        Store.User u = c.user();
        boolean removed = c.store.comments.removeIf(m -> m.commentId.equals(commentId) && m.staffId.equals(u.staffId));
        if (!removed) {
            throw new Backend.Fail("评论不存在");
        }
        return Backend.ok("message", "删除成功");
    }

    /**
     * feedback001: feedback, contactAddress, imageName[], imageData[] (Base64), publishNo. Works
     * without a login too (the login screen offers it).
     */
    private static JsonObject sendFeedback(Backend.Call c) {
        Store.User u = c.userOrNull();
        if (c.str("feedback").trim().isEmpty()) {
            throw new Backend.Fail("请输入反馈内容");
        }
        Store.Feedback f = new Store.Feedback();
        f.feedbackID = c.store.newId("F");
        f.feedbackTitle = c.str("feedback").trim();
        f.feedbackTime = Store.now();
        f.contactAddress = c.str("contactAddress");
        f.publishNo = c.str("publishNo");
        f.staffId = u == null ? null : u.staffId;
        JsonArray names = c.arr("imageName");
        JsonArray data = c.arr("imageData");
        for (int i = 0; i < names.size() && i < data.size(); i++) {
            String name = f.feedbackID + "_" + names.get(i).getAsString().replaceAll("[^\\w.-]", "_");
            try {
                c.store.files.put(name, Base64.getMimeDecoder().decode(data.get(i).getAsString()));
            } catch (IllegalArgumentException e) {
                throw new Backend.Fail("图片数据不正确");
            }
            f.imageNames.add(name);
        }
        c.store.feedbacks.add(f);
        return Backend.ok("message", "反馈成功");
    }

    /** feedback002: the user's feedback, newest first. */
    private static JsonObject feedbacks(Backend.Call c) {
        Store.User u = c.user();
        JsonArray list = new JsonArray();
        for (int i = c.store.feedbacks.size() - 1; i >= 0; i--) {
            Store.Feedback f = c.store.feedbacks.get(i);
            if (u.staffId.equals(f.staffId)) {
                list.add(Backend.GSON.toJsonTree(f));
            }
        }
        return Backend.ok("feedbackList", list);
    }
}
