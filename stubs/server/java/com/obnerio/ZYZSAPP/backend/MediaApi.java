package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in (the real server can't be had): item details, videos, comments, VIP and payment.
 * Codes: gds100 (video detail), gds101 (resource description and pictures), gds115 (e-book
 * description), gds117 (resource picture list), gds121/gds122 (read / set the click count), gds123
 * (share count), gds013 (publish a comment; with a replayId it deletes one), cms102 (video home),
 * cms103/cms104 (study / linzheng home in one reply), staff205 (trial audit state), payvip005 (new VIP
 * order with the pay ways), payvip002 (pay parameters of an order), vipcode001 (member-code
 * activation, from the #/activate page). Billing is a stand-in: an order stays unpaid: nothing here
 * pays it. A member code is no payment: the codes are in the data file, each usable once.
 */
class MediaApi {

    /** VIP cards: cardType -> months and price in cents. */
    static final Map<String, int[]> CARDS = new LinkedHashMap<>();

    static {
        CARDS.put("02", new int[]{1, 1200});
        CARDS.put("03", new int[]{3, 3000});
        CARDS.put("04", new int[]{6, 5000});
        CARDS.put("05", new int[]{12, 8800});
    }

    static void register(Backend b) {
        b.on("gds100", MediaApi::videoDetail);
        b.on("gds101", c -> {
            JsonObject item = item(c);
            return Backend.ok("description", item.get("description"), "imgUrlList", list(item, "imgUrlList"));
        });
        b.on("gds115", c -> {
            JsonObject item = item(c);
            return Backend.ok("description", item.get("description"), "imgUrl", item.get("imgUrl"),
                    "gdsName", item.get("gdsName"));
        });
        b.on("gds117", c -> Backend.ok("imageList", list(item(c), "imageList")));
        b.on("gds121", c -> Backend.ok("countNum", String.valueOf(c.store.clicks(item(c).get("gdsId").getAsString()))));
        b.on("gds122", MediaApi::setCount);
        b.on("gds123", c -> {
            c.store.shares.merge(item(c).get("gdsId").getAsString(), 1, Integer::sum);
            return Backend.ok();
        });
        b.on("gds013", MediaApi::comment);
        b.on("cms102", MediaApi::videoHome);
        b.on("cms103", c -> channelHome(c.store, "study"));
        b.on("cms104", c -> channelHome(c.store, "linzheng"));
        b.on("staff205", c -> Backend.ok("auditStatus", c.user().auditStatus));
        b.on("payvip005", MediaApi::newOrder);
        b.on("payvip002", MediaApi::payParameters);
        b.on("vipcode001", MediaApi::activate);
    }

    /** The item the request names by gdsId; "fail" when there is none. */
    static JsonObject item(Backend.Call c) {
        JsonObject item = c.store.item(c.str("gdsId"));
        if (item == null) {
            throw new Backend.Fail("资源不存在");
        }
        return item;
    }

    static JsonArray list(JsonObject item, String name) {
        return item.has(name) ? item.getAsJsonArray(name) : new JsonArray();
    }

    /**
     * gds100: gdsId, statistics ("1" counts a view). A season marked vipTag "1" carries its address
     * only for a VIP.
     */
    private static JsonObject videoDetail(Backend.Call c) {
        JsonObject item = item(c);
        String gdsId = item.get("gdsId").getAsString();
        if ("1".equals(c.str("statistics"))) {
            c.store.clicks.put(gdsId, c.store.clicks(gdsId) + 1);
        }
        Store.User u = c.userOrNull();
        boolean vip = u != null && u.vipDays() > 0;
        JsonArray seasons = new JsonArray();
        for (JsonElement e : list(item, "seasonList")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            if ("1".equals(s.get("vipTag").getAsString()) && !vip) {
                s.addProperty("videoUrl", "");
            }
            seasons.add(s);
        }
        JsonArray comments = new JsonArray();
        for (int i = c.store.comments.size() - 1; i >= 0; i--) {
            Store.Comment m = c.store.comments.get(i);
            if (m.gdsId.equals(gdsId) && "1".equals(m.status)) {
                Store.User by = c.store.userById(m.staffId);
                JsonObject o = Backend.GSON.toJsonTree(m).getAsJsonObject();
                o.addProperty("staffName", by == null ? "" : by.nickName);
                o.addProperty("custUrl", by == null ? "" : by.custUrl);
                comments.add(o);
            }
        }
        JsonArray recommend = new JsonArray();
        for (JsonElement e : c.store.labelItems(Backend.obj("categoryId", "2"))) {
            if (!e.getAsJsonObject().get("gdsId").getAsString().equals(gdsId) && recommend.size() < 4) {
                recommend.add(e);
            }
        }
        JsonObject o = HomeApi.merge(Backend.ok(), c.store.summary(item));
        o.add("propList", list(item, "propList"));
        o.add("seasonList", seasons);
        o.add("commentList", comments);
        o.add("recommentList", recommend);
        return o;
    }

    /** gds122: gdsId, countNum (the caller's count plus one). */
    private static JsonObject setCount(Backend.Call c) {
        String gdsId = item(c).get("gdsId").getAsString();
        int n = c.num("countNum", -1);
        if (n < 0) {
            throw new Backend.Fail("计数不正确");
        }
        c.store.clicks.put(gdsId, n);
        return Backend.ok();
    }

    /** gds013: gdsId, detail; or replayId alone to delete one's own comment. */
    private static JsonObject comment(Backend.Call c) {
        if (!c.str("replayId").isEmpty() && c.str("detail").isEmpty()) {
            return UserApi.deleteComment(c, c.str("replayId"));
        }
        Store.User u = c.user();
        item(c);
        if (c.str("detail").trim().isEmpty()) {
            throw new Backend.Fail("评论内容不能为空");
        }
        Store.Comment m = new Store.Comment();
        m.commentId = c.store.newId("R");
        m.staffId = u.staffId;
        m.gdsId = c.str("gdsId");
        m.detail = c.str("detail").trim();
        m.commentTime = Store.now();
        c.store.comments.add(m);
        return Backend.ok("message", "评论成功");
    }

    /** cms102: pageNo, pageSize: the video home's ads, labels and the first label's items. */
    private static JsonObject videoHome(Backend.Call c) {
        List<JsonObject> labels = c.store.labels("video");
        JsonArray items = labels.isEmpty() ? new JsonArray()
                : Backend.page(c.store.labelItems(labels.get(0)), c.num("pageNo", 1), c.num("pageSize", 15));
        return Backend.ok("placeId", "video", "advertiseList", c.store.placed("advertises", "video"),
                "labelList", HomeApi.labelList(c.store, "video"), "itemList", items);
    }

    /** cms103/cms104: a channel home in one reply. */
    private static JsonObject channelHome(Store store, String place) {
        JsonObject o = ContentApi.rankings(store, place + "Rank");
        o.add("channelList", store.placed("channels", place));
        o.add("advertiseList", store.placed("advertises", place));
        o.add("hostLabelFloor", HomeApi.host(store, place));
        return o;
    }

    /** payvip005: cardType ("02" 1 month ... "05" 12 months) -> a new unpaid order and the pay ways. */
    private static JsonObject newOrder(Backend.Call c) {
        Store.User u = c.user();
        int[] card = CARDS.get(c.str("cardType"));
        if (card == null) {
            throw new Backend.Fail("会员卡类型不正确");
        }
        Store.Order o = new Store.Order();
        o.orderId = c.store.newId("VIP");
        o.staffId = u.staffId;
        o.cardType = c.str("cardType");
        o.months = card[0];
        o.realMoney = String.valueOf(card[1]);
        o.createTime = Store.now();
        c.store.orders.add(o);
        JsonArray ways = new JsonArray();
        ways.add(Backend.obj("id", "9011", "payWayName", "支付宝", "payImage", "{base}img/alipay.png", "select", false));
        ways.add(Backend.obj("id", "9008", "payWayName", "微信", "payImage", "{base}img/wechat.png", "select", false));
        JsonArray wayList = new JsonArray();
        wayList.add(Backend.obj("payWayList", ways));
        return Backend.ok("orderId", o.orderId, "realMoney", o.realMoney, "wayList", wayList);
    }

    /** payvip002: orderId, payWay, staffId, clientIp -> the parameters the pay stand-ins take. */
    private static JsonObject payParameters(Backend.Call c) {
        Store.User u = c.user();
        Store.Order order = null;
        for (Store.Order o : c.store.orders) {
            if (o.orderId.equals(c.str("orderId")) && o.staffId.equals(u.staffId)) {
                order = o;
            }
        }
        if (order == null) {
            throw new Backend.Fail("订单不存在");
        }
        // 9011 Alipay; 9008 WeChat (VIP, points, smart reading), 9012 WeChat (reading coins)
        if (!c.str("payWay").equals("9011") && !c.str("payWay").equals("9008") && !c.str("payWay").equals("9012")) {
            throw new Backend.Fail("不支持的支付方式");
        }
        order.payWay = c.str("payWay");
        Map<String, String> form = new LinkedHashMap<>();
        form.put("partner", "stand-in");
        form.put("seller_id", "stand-in");
        form.put("out_trade_no", order.orderId);
        form.put("subject", "VIP会员" + order.months + "个月");
        form.put("total_fee", String.valueOf(Integer.parseInt(order.realMoney) / 100.0));
        form.put("notify_url", "{base}payvip/notify");
        form.put("prepayid", "prepay_" + order.orderId);
        form.put("partnerid", "stand-in");
        return Backend.ok("formData", form, "cerPassword", "", "wxAppId", "stand-in", "wxApiKey", "");
    }

    /**
     * vipcode001: code, mobile -> a member code of the data file (memberCodes, each with its months,
     * usable once) makes the account of that phone a member: from today, or on from the end of a
     * membership it still has; the end day counts, as in {@link Store.User#vipDays()}.
     */
    private static JsonObject activate(Backend.Call c) {
        Store.User u = c.store.findUser(c.str("mobile").trim());
        if (u == null) {
            throw new Backend.Fail("该手机号未注册");
        }
        String code = c.str("code").trim();
        JsonObject card = null;
        for (JsonElement e : c.store.array("memberCodes")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                card = e.getAsJsonObject();
            }
        }
        if (card == null || !c.store.usedMemberCodes.add(code)) {
            throw new Backend.Fail("会员码无效或已使用");
        }
        Calendar end = Calendar.getInstance();
        if (u.vipDays() > 0) {
            end.setTimeInMillis(Long.parseLong(u.vipEndTime));
            end.add(Calendar.DAY_OF_MONTH, 1);
        } else {
            u.vipStartTime = String.valueOf(end.getTimeInMillis());
        }
        end.add(Calendar.MONTH, card.get("months").getAsInt());
        end.add(Calendar.DAY_OF_MONTH, -1);
        u.ifVip = "1";
        u.vipEndTime = String.valueOf(end.getTimeInMillis());
        return Backend.ok("message", "激活成功，会员有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
    }
}
