package com.obnerio.ZYZSAPP.backend;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Backend stand-in (the real server can't be had): the data the stand-in keeps for one run. Users,
 * sessions and SMS codes, the user's own records (messages, notes, comments, collections, feedback,
 * orders), and the content catalogue read from backend/content.json. Field names of the records are
 * the reply field names. Tests read and set it through Backend.store().
 */
public class Store {

    /** A user account; its non-transient fields are the profile fields of the replies. */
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
        /** Social accounts bound to this user: platCode -> openID. */
        public transient Map<String, String> social = new LinkedHashMap<>();
        public transient boolean disabled;

        /** Days of VIP left, 0 when not VIP. */
        public int vipDays() {
            if (!"1".equals(ifVip) || vipEndTime.isEmpty()) {
                return 0;
            }
            try {
                long end = new SimpleDateFormat("yyyy-MM-dd").parse(vipEndTime.substring(0, 10)).getTime();
                long days = (end - System.currentTimeMillis()) / 86400000L + 1;
                return (int) Math.max(0, days);
            } catch (Exception e) {
                return 0;
            }
        }
    }

    final List<User> users = new ArrayList<>();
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
    long smsLifeMillis = 5 * 60 * 1000L;

    final JsonObject content;

    Store() {
        InputStream in = Store.class.getResourceAsStream("/backend/content.json");
        if (in == null) {
            throw new IllegalStateException("backend/content.json is not on the class path");
        }
        content = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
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
        return u;
    }

    /** The user whose login name, phone number or e-mail is this, or null. */
    public synchronized User findUser(String login) {
        if (login == null || login.isEmpty()) {
            return null;
        }
        for (User u : users) {
            if (login.equals(u.staffCode) || login.equals(u.mobile) || login.equalsIgnoreCase(u.email)) {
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
