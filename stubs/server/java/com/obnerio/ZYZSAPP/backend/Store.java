package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in (the real server can't be had): the data the stand-in keeps for one run. Users,
 * sessions and SMS codes, the user's own records (messages, notes, comments, collections, feedback,
 * orders), the member codes used, and the content catalogue read from backend/content.json. Field names of the records are
 * the reply field names. Tests read and set it through Backend.store().
 */
public class Store {

    /**
     * A user account; its non-transient fields are the profile fields of the replies. The birthday
     * and the VIP start and end are millisecond stamps (as text, "" for none), as the app reads them.
     */
    public static class User {
        public String staffId;
        public String staffCode;
        public String mobile = "";
        public String email = "";
        public String nickName = "";
        public String custUrl = "";
        public String gender = "";
        public String custBirthday = "";
        public String workUnit = "";
        public String department = "";
        public String profession = "";
        public String title = "";
        public String strengths = "";
        public String school = "";
        public String major = "";
        public String education = "";
        public String provinceCode = "";
        public String cityCode = "";
        public String countyCode = "";
        public String cityName = "";
        public String datailedAddress = "";
        public String ifVip = "0";
        public String vipStartTime = "";
        public String vipEndTime = "";
        public transient String password;
        /** Points (积分) and reading-coin balance in cents. */
        public transient int score;
        public transient long balance;
        public transient boolean disabled;
        public transient List<SocialAccount> socials = new ArrayList<>();
        /** Trial audit state read by staff205: "0" under review, "1" audited, "" none. */
        public transient String auditStatus = "";
        /** Wrong passwords in a row, and until when the account is locked. */
        transient int wrongPasswords;
        transient long lockedUntil;

        /** Days of VIP left, 0 when not VIP. */
        public int vipDays() {
            if (!"1".equals(ifVip) || vipEndTime.isEmpty()) {
                return 0;
            }
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                long end = f.parse(f.format(new Date(Long.parseLong(vipEndTime)))).getTime();
                long today = f.parse(f.format(new Date())).getTime();
                // the end day counts: a VIP that ends today has 1 day left
                long days = Math.round((end - today) / 86400000.0) + 1;
                return (int) Math.max(0, days);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    /** A bound social account (WeChat, QQ, Weibo). */
    public static class SocialAccount {
        public String platCode;
        public String openID;
        public String unionID;
        public String userName;
    }

    /** A message to a user; readFlag "00" unread, "01" read. */
    public static class Message {
        public String msgInfoId;
        public String msgCode;
        public String msgName;
        public String msgContext;
        public String readFlag = "00";
        public String recTime;
        public String staffId;
    }

    /** A note (批注) a user wrote on an item. */
    public static class Note {
        public String noteId;
        public String noteTitle;
        public String noteData;
        public String noteTime;
        public String gdsId;
        public transient String staffId;
    }

    /** A comment on an item; status "1" approved, "2" pending, "3" rejected. */
    public static class Comment {
        public String commentId;
        public String gdsId;
        public String detail;
        public String commentTime;
        public String status = "1";
        public transient String staffId;
    }

    /** An item in a user's collection. */
    public static class Collection {
        public String gdsId;
        public String collectionTime;
        public transient String staffId;
    }

    /** Feedback; feedbackStatus "0" pending, "1" resolved, "2" in progress, "3" replied. */
    public static class Feedback {
        public String feedbackID;
        public String feedbackTitle;
        public String feedbackTime;
        public String feedbackStatus = "0";
        public String contactAddress;
        public String publishNo;
        public List<String> imageNames = new ArrayList<>();
        public transient String staffId;
    }

    /** A VIP order; it stays "unpaid": billing is a stand-in and nothing here pays it. */
    public static class Order {
        public String orderId;
        public String staffId;
        public String cardType;
        public int months;
        public String realMoney;
        public String payWay = "";
        public String status = "unpaid";
        public String createTime;
    }

    public final List<User> users = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Note> notes = new ArrayList<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Collection> collections = new ArrayList<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Member codes (memberCodes of the data file) already activated (vipcode001). */
    final java.util.Set<String> usedMemberCodes = new java.util.HashSet<>();
    /** Uploaded files (head images, feedback pictures) by name, served under /img/. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** Click counts (gds121/gds122), share counts (gds123) and browse counts (browse001) by item id. */
    public final Map<String, Integer> clicks = new HashMap<>();
    public final Map<String, Integer> shares = new HashMap<>();
    public final Map<String, Integer> browses = new HashMap<>();
    /** How often each keyword was searched (cms106). */
    public final Map<String, Integer> searches = new HashMap<>();
    /** Days on which points were given: staffId + sourceType + date. */
    final java.util.Set<String> pointDays = new java.util.HashSet<>();
    /** Start reports (open001) as sent. */
    public final List<JsonObject> opens = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    /** Phone number or e-mail address -> last code sent, and when. */
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Long> smsTimes = new HashMap<>();
    /** One-use tickets of the login steps (safeTicket, strongCertify, smsNewUser) -> what they stand for. */
    final Map<String, String[]> tickets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;

    /** How long an SMS code stays good. */
    public long smsLifeMillis = 5 * 60 * 1000L;

    public final JsonObject content;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/backend/content.json");
        if (in == null) {
            throw new IllegalStateException("backend/content.json is not on the class path");
        }
        content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- the content catalogue ----

    JsonArray array(String name) {
        JsonElement e = content.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The item with this id as the data file holds it, or null. */
    public JsonObject item(String gdsId) {
        for (JsonElement e : array("items")) {
            if (e.getAsJsonObject().get("gdsId").getAsString().equals(gdsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject category(String categoryId) {
        for (JsonElement e : array("categories")) {
            if (e.getAsJsonObject().get("categoryId").getAsString().equals(categoryId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** True when the category is this one or lies under it. */
    boolean inCategory(String categoryId, String root) {
        for (JsonObject c = category(categoryId); c != null; c = category(c.get("parentId").getAsString())) {
            if (c.get("categoryId").getAsString().equals(root)) {
                return true;
            }
        }
        return false;
    }

    /** The item as lists show it: its list fields with the current click count and category name. */
    JsonObject summary(JsonObject item) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                o.add(e.getKey(), e.getValue());
            }
        }
        String id = item.get("gdsId").getAsString();
        o.addProperty("clickRate", String.valueOf(clicks(id)));
        JsonObject c = category(item.get("categoryId").getAsString());
        o.addProperty("categoryName", c == null ? "" : c.get("categoryName").getAsString());
        return o;
    }

    public int clicks(String gdsId) {
        Integer n = clicks.get(gdsId);
        if (n == null) {
            JsonObject item = item(gdsId);
            n = item == null ? 0 : Integer.parseInt(item.get("clickRate").getAsString());
        }
        return n;
    }

    /** The label with this id, or null. */
    JsonObject label(String labelId) {
        for (JsonElement e : array("labels")) {
            if (e.getAsJsonObject().get("labelId").getAsString().equals(labelId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The labels of a place (home, video, study, linzheng, drarelix, studyRank, linzhengRank). */
    List<JsonObject> labels(String place) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array("labels")) {
            if (e.getAsJsonObject().get("place").getAsString().equals(place)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * The items of a label as list summaries: its listed items, or for a ranking label the items of
     * its category by click count, most clicked first.
     */
    JsonArray labelItems(JsonObject label) {
        JsonArray out = new JsonArray();
        if (label == null) {
            return out;
        }
        if (label.has("items")) {
            for (JsonElement id : label.getAsJsonArray("items")) {
                out.add(summary(item(id.getAsString())));
            }
            return out;
        }
        List<JsonObject> ranked = new ArrayList<>();
        for (JsonElement e : array("items")) {
            JsonObject item = e.getAsJsonObject();
            if (inCategory(item.get("categoryId").getAsString(), label.get("categoryId").getAsString())) {
                ranked.add(summary(item));
            }
        }
        ranked.sort((a, b) -> Integer.parseInt(b.get("clickRate").getAsString())
                - Integer.parseInt(a.get("clickRate").getAsString()));
        for (JsonObject o : ranked) {
            out.add(o);
        }
        return out;
    }

    /** Channels or advertisements (name "channels" / "advertises") of a place. */
    JsonArray placed(String name, String place) {
        JsonArray out = new JsonArray();
        for (JsonElement e : array(name)) {
            if (e.getAsJsonObject().get("place").getAsString().equals(place)) {
                out.add(e);
            }
        }
        return out;
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- users and sessions ----

    /** Makes a user with this phone number and password (the registration's work). */
    public synchronized User addUser(String mobile, String password) {
        User u = new User();
        u.staffId = newId("");
        u.staffCode = mobile;
        u.mobile = mobile;
        u.password = password;
        u.nickName = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        users.add(u);
        addMessage(u, "注册成功", "欢迎注册，您的账号为" + u.staffCode + "。");
        return u;
    }

    /** Sends a message to the user. */
    public synchronized Message addMessage(User u, String name, String text) {
        Message m = new Message();
        m.msgInfoId = newId("M");
        m.msgCode = "SYS";
        m.msgName = name;
        m.msgContext = text;
        m.recTime = now();
        m.staffId = u.staffId;
        messages.add(m);
        return m;
    }

    /** The user whose login name, phone number or e-mail is this, or null. */
    public synchronized User findUser(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (login.equals(u.staffCode) || login.equals(u.mobile) || login.equalsIgnoreCase(u.email)
                    || login.equals(u.staffId)) {
                return u;
            }
        }
        return null;
    }

    /** All users with this phone number. */
    public synchronized List<User> usersByMobile(String mobile) {
        List<User> out = new ArrayList<>();
        for (User u : users) {
            if (mobile != null && mobile.equals(u.mobile)) {
                out.add(u);
            }
        }
        return out;
    }

    public String password(User u) {
        return u.password;
    }

    public synchronized User userById(String staffId) {
        for (User u : users) {
            if (u.staffId.equals(staffId)) {
                return u;
            }
        }
        return null;
    }

    /** Opens a session for the user and returns its token. */
    public synchronized String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.staffId);
        return token;
    }

    public synchronized User userByToken(String token) {
        return token == null ? null : userById(tokens.get(token));
    }

    /** Ends every session of the user (after a password change). */
    synchronized void logoutAll(User u) {
        tokens.values().removeIf(id -> id.equals(u.staffId));
    }

    // ---- SMS codes ----

    /** Sends a new random 6-digit code to the phone (or address): printed to the log and kept. */
    synchronized String sendSms(String to) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(to, code);
        smsTimes.put(to, System.currentTimeMillis());
        System.out.println("[backend] SMS to " + to + ": code " + code);
        return code;
    }

    public synchronized String smsCode(String to) {
        return smsCodes.get(to);
    }

    /** Checks a code; a right one is used up. Throws Fail with the caller's statuses otherwise. */
    synchronized void checkSms(String to, String code) {
        String sent = smsCodes.get(to);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            throw new Backend.Fail("862", "短信验证码错误");
        }
        if (System.currentTimeMillis() - smsTimes.get(to) > smsLifeMillis) {
            throw new Backend.Fail("864", "短信验证码过期");
        }
        smsCodes.remove(to);
    }

    // ---- tickets of the login steps ----

    synchronized String ticket(String... what) {
        String t = UUID.randomUUID().toString();
        tickets.put(t, what);
        return t;
    }

    /** What a ticket stands for; throws the "ticket expired" status 202 when unknown. */
    synchronized String[] useTicket(String t) {
        String[] what = t == null ? null : tickets.remove(t);
        if (what == null) {
            throw new Backend.Fail("202", "验证票据失效，请重新请求");
        }
        return what;
    }
}
