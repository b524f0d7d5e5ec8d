package com.obnerio.ZYZSAPP.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Backend stand-in (the real server can't be had): accounts and sessions.
 * Codes: open001 (start report), staff207 (is the session good), pmphstaff001 (log in with password),
 * pmphstaff002 (register by phone), pmphstaff003 (send SMS code), pmphstaff004 (change password),
 * pmphstaff005 (set password with a code), pmphstaff006/pmphstaff007 (old social log-in and binding),
 * pmphstaff008 (register by e-mail), pmphstaff010 (log in with SMS code), pmphstaff011 (confirm one of
 * several accounts by password), pmphstaff012 (forced change of a weak password), pmphstaff013
 * (forced phone check), pmphstaff014 (send a code to find a password), pmphstaff015 (social log-in),
 * pmphstaff016 (bind social account), pmphstaff017 (new account on a phone that has some),
 * pmphstaff021/pmphstaff022 (unbind / list social accounts), pmphstaff024 (change phone).
 * Statuses as the login screens switch on them: "1" with ok/fail; 4 unknown user, 15 wrong password,
 * 32 locked, 103/834 disabled, 202 ticket expired, 821 bad new-user ticket, 831 wrong password in a
 * step, 832 unknown phone or address, 862/864 wrong/expired code, 884 phone check needed (with
 * strongCertify), 885 several accounts (with account and smsNewUser), 910 weak password (with
 * safeTicket), 1137 social account not bound.
 */
class AccountApi {

    /** Wrong passwords in a row that lock an account, and for how long. */
    static final int LOCK_AFTER = 5;
    static final long LOCK_MILLIS = 59 * 60 * 1000L;

    static void register(Backend b) {
        b.on("open001", c -> {
            c.store.opens.add(c.body);
            return Backend.ok();
        });
        b.on("staff207", c -> {
            c.user();
            return Backend.ok();
        });
        b.on("pmphstaff001", AccountApi::login);
        b.on("pmphstaff002", AccountApi::registerByPhone);
        b.on("pmphstaff003", AccountApi::sendCode);
        b.on("pmphstaff004", AccountApi::changePassword);
        b.on("pmphstaff005", AccountApi::resetPassword);
        b.on("pmphstaff006", AccountApi::socialBindOld);
        b.on("pmphstaff007", AccountApi::socialLoginOld);
        b.on("pmphstaff008", AccountApi::registerByEmail);
        b.on("pmphstaff010", AccountApi::loginBySms);
        b.on("pmphstaff011", AccountApi::confirmAccount);
        b.on("pmphstaff012", AccountApi::weakPassword);
        b.on("pmphstaff013", AccountApi::phoneCheck);
        b.on("pmphstaff014", AccountApi::findPasswordCode);
        b.on("pmphstaff015", AccountApi::socialLogin);
        b.on("pmphstaff016", AccountApi::bindSocial);
        b.on("pmphstaff017", AccountApi::newAccount);
        b.on("pmphstaff021", AccountApi::unbindSocial);
        b.on("pmphstaff022", c -> Backend.ok("socialAccountList", c.user().socials));
        b.on("pmphstaff024", AccountApi::changePhone);
    }

    /** A password is weak unless it has 8 to 16 visible characters with letters and digits. */
    static boolean weak(String password) {
        return password == null || !password.matches("[\\x21-\\x7e]{8,16}")
                || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*");
    }

    static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    /** The reply of a finished login: a new session token and the user's profile. */
    static JsonObject loggedIn(Store store, Store.User u, String message) {
        JsonObject o = UserApi.profile(u);
        o.addProperty("success", "ok");
        o.addProperty("message", message);
        o.addProperty("status", "1");
        o.addProperty("tocken", store.login(u));
        return o;
    }

    /** Ends a login that passed its checks: a weak password or a missing phone still stop it. */
    static JsonObject finish(Store store, Store.User u, String password, String message) {
        if (u.disabled) {
            throw new Backend.Fail("103", "该账号当前状态无法登录");
        }
        if (weak(password)) {
            JsonObject o = Backend.fail("密码强度过低，请修改密码");
            o.addProperty("status", "910");
            o.addProperty("safeTicket", store.ticket("weak", u.staffId));
            return o;
        }
        if (u.mobile.isEmpty()) {
            return needPhone(store, u);
        }
        return loggedIn(store, u, message);
    }

    static JsonObject needPhone(Store store, Store.User u) {
        JsonObject o = Backend.fail("请先进行手机认证");
        o.addProperty("status", "884");
        o.addProperty("strongCertify", store.ticket("phone", u.staffId));
        return o;
    }

    /** Checks the password of a user; counts wrong ones and locks the account after too many. */
    static void checkPassword(Store.User u, String password) {
        if (u.lockedUntil > System.currentTimeMillis()) {
            throw new Backend.Fail("32", "帐号已被锁定，请在59分钟之后再进行登录");
        }
        if (!password.equals(u.password)) {
            if (++u.wrongPasswords >= LOCK_AFTER) {
                u.wrongPasswords = 0;
                u.lockedUntil = System.currentTimeMillis() + LOCK_MILLIS;
                throw new Backend.Fail("32", "帐号已被锁定，请在59分钟之后再进行登录");
            }
            throw new Backend.Fail("15", "用户名或密码错误");
        }
        u.wrongPasswords = 0;
    }

    /** pmphstaff001: loginID (login screens) or loginCode (old screen) with password. */
    private static JsonObject login(Backend.Call c) {
        String login = c.str("loginID").isEmpty() ? c.str("loginCode") : c.str("loginID");
        String password = c.str("password");
        if (login.isEmpty() || password.isEmpty()) {
            throw new Backend.Fail("4", "请输入账号和密码");
        }
        Store.User u = c.store.findUser(login);
        if (u == null) {
            throw new Backend.Fail("4", "用户不存在");
        }
        if (u.disabled) {
            throw new Backend.Fail("834", "该用户已被禁用");
        }
        checkPassword(u, password);
        return finish(c.store, u, password, "登录成功");
    }

    /** pmphstaff003: a new code to the phone. */
    private static JsonObject sendCode(Backend.Call c) {
        String mobile = c.str("mobile");
        if (!isPhone(mobile)) {
            throw new Backend.Fail("0", "手机号格式不正确");
        }
        c.store.sendSms(mobile);
        return Backend.ok("message", "验证码已发送");
    }

    /** pmphstaff002: serialNumber (phone), staffCode, staffPassword, smsCode. */
    private static JsonObject registerByPhone(Backend.Call c) {
        String mobile = c.str("serialNumber");
        String name = c.str("staffCode").isEmpty() ? mobile : c.str("staffCode");
        if (!isPhone(mobile)) {
            throw new Backend.Fail("手机号格式不正确");
        }
        if (c.store.findUser(name) != null || c.store.findUser(mobile) != null) {
            throw new Backend.Fail("该手机号已注册");
        }
        if (c.str("staffPassword").isEmpty()) {
            throw new Backend.Fail("请输入密码");
        }
        c.store.checkSms(mobile, c.str("smsCode"));
        Store.User u = c.store.addUser(mobile, c.str("staffPassword"));
        u.staffCode = name;
        return Backend.ok("message", "注册成功", "tocken", c.store.login(u));
    }

    /** pmphstaff008: staffCode (user name), staffPassword, email, serialNumber (phone, may be empty). */
    private static JsonObject registerByEmail(Backend.Call c) {
        String name = c.str("staffCode");
        String email = c.str("email");
        if (name.isEmpty() || !email.contains("@")) {
            throw new Backend.Fail("请输入用户名和正确的邮箱");
        }
        if (c.store.findUser(name) != null || c.store.findUser(email) != null) {
            throw new Backend.Fail("该用户名或邮箱已注册");
        }
        String mobile = c.str("serialNumber");
        if (!mobile.isEmpty() && c.store.findUser(mobile) != null) {
            throw new Backend.Fail("该手机号已注册");
        }
        Store.User u = c.store.addUser(name, c.str("staffPassword"));
        u.mobile = isPhone(mobile) ? mobile : "";
        u.nickName = name;
        u.email = email;
        return Backend.ok("message", "注册成功");
    }

    /**
     * pmphstaff004: loginCode (name or staffId), oldPwd, newPwd; ends every session of the user.
     * The screen adds "请重新登录" to the message.
     */
    private static JsonObject changePassword(Backend.Call c) {
        Store.User u = c.store.findUser(c.str("loginCode"));
        if (u == null) {
            throw new Backend.Fail("用户不存在");
        }
        if (!c.str("oldPwd").equals(u.password)) {
            throw new Backend.Fail("原密码错误");
        }
        if (weak(c.str("newPwd"))) {
            throw new Backend.Fail("910", "新密码需为8-16位字母和数字的组合");
        }
        u.password = c.str("newPwd");
        c.store.logoutAll(u);
        return Backend.ok("message", "密码修改成功，");
    }

    /** pmphstaff014: a code to the phone or e-mail address of an account (addressType Mobile/Email). */
    private static JsonObject findPasswordCode(Backend.Call c) {
        String address = c.str("address").isEmpty() ? c.str("mobile") : c.str("address");
        if (c.store.findUser(address) == null) {
            throw new Backend.Fail("832", "用户未找到");
        }
        c.store.sendSms(address);
        return Backend.ok("message", "Email".equals(c.str("addressType")) ? "验证码已发送至邮箱" : "验证码已发送");
    }

    /** pmphstaff005: mobile, code, newPassword; the sessions stay (account safety calls it signed in). */
    private static JsonObject resetPassword(Backend.Call c) {
        String mobile = c.str("mobile");
        Store.User u = c.store.findUser(mobile);
        if (u == null) {
            throw new Backend.Fail("832", "用户未找到");
        }
        c.store.checkSms(mobile, c.str("code"));
        if (weak(c.str("newPassword"))) {
            throw new Backend.Fail("910", "新密码需为8-16位字母和数字的组合");
        }
        u.password = c.str("newPassword");
        u.lockedUntil = 0;
        return Backend.ok("message", "密码设置成功");
    }

    /** pmphstaff010: mobile, smsCode. A phone without an account gets a new one. */
    private static JsonObject loginBySms(Backend.Call c) {
        String mobile = c.str("mobile");
        if (!isPhone(mobile)) {
            throw new Backend.Fail("0", "手机号格式不正确");
        }
        c.store.checkSms(mobile, c.str("smsCode"));
        List<Store.User> users = c.store.usersByMobile(mobile);
        if (users.isEmpty()) {
            Store.User u = c.store.addUser(mobile, "");
            return loggedIn(c.store, u, "登录成功");
        }
        if (users.size() == 1) {
            Store.User u = users.get(0);
            if (u.disabled) {
                throw new Backend.Fail("103", "该账号当前状态无法登录");
            }
            return loggedIn(c.store, u, "登录成功");
        }
        JsonArray accounts = new JsonArray();
        for (Store.User u : users) {
            accounts.add(Backend.obj("userName", u.staffCode, "vipAvailableDays", u.vipDays(),
                    "safeTicket", c.store.ticket("account", u.staffId)));
        }
        JsonObject o = Backend.fail("该手机号存在多个账号");
        o.addProperty("status", "885");
        o.add("account", accounts);
        o.addProperty("smsNewUser", c.store.ticket("new", mobile));
        return o;
    }

    /** pmphstaff011: safeTicket of one of several accounts, with its password. */
    private static JsonObject confirmAccount(Backend.Call c) {
        String[] t = c.store.useTicket(c.str("safeTicket"));
        Store.User u = c.store.userById(t[1]);
        if (!c.str("password").equals(u.password)) {
            // the ticket stays good for another try
            c.store.tickets.put(c.str("safeTicket"), t);
            throw new Backend.Fail("831", "密码错误");
        }
        return finish(c.store, u, c.str("password"), "认证成功");
    }

    /** pmphstaff012: safeTicket of a weak-password login, newPassword. */
    private static JsonObject weakPassword(Backend.Call c) {
        String ticket = c.str("safeTicket");
        String[] t = c.store.useTicket(ticket);
        Store.User u = c.store.userById(t[1]);
        String password = c.str("newPassword");
        if (weak(password)) {
            c.store.tickets.put(ticket, t);
            throw new Backend.Fail("910", "新密码需为8-16位字母和数字的组合");
        }
        if (password.equals(u.password)) {
            c.store.tickets.put(ticket, t);
            throw new Backend.Fail("842", "新密码不能与原密码相同");
        }
        u.password = password;
        return finish(c.store, u, password, "密码修改成功");
    }

    /** pmphstaff013: strongCertify, mobile, smsCode: gives the account its phone and logs it in. */
    private static JsonObject phoneCheck(Backend.Call c) {
        String ticket = c.str("strongCertify");
        String[] t = c.store.useTicket(ticket);
        Store.User u = c.store.userById(t[1]);
        String mobile = c.str("mobile");
        try {
            c.store.checkSms(mobile, c.str("smsCode"));
        } catch (Backend.Fail f) {
            c.store.tickets.put(ticket, t);
            throw f;
        }
        u.mobile = mobile;
        return loggedIn(c.store, u, "认证成功");
    }

    /** pmphstaff017: smsNewUser ticket of a several-accounts phone: a new account on that phone. */
    private static JsonObject newAccount(Backend.Call c) {
        String[] t = c.store.tickets.remove(c.str("safeTicket"));
        if (t == null || !"new".equals(t[0])) {
            throw new Backend.Fail("821", "票据无效，请重新登录");
        }
        Store.User u = c.store.addUser(t[1], "");
        u.staffCode = t[1] + "_" + u.staffId;
        return loggedIn(c.store, u, "新账号创建成功");
    }

    static Store.User userBySocial(Store store, String platCode, String openID, String unionID) {
        for (Store.User u : store.users) {
            for (Store.SocialAccount s : u.socials) {
                if (s.platCode.equals(platCode) && (s.openID.equals(openID)
                        || (!unionID.isEmpty() && unionID.equals(s.unionID)))) {
                    return u;
                }
            }
        }
        return null;
    }

    static void bind(Store store, Store.User u, String platCode, String openID, String unionID, String userName) {
        Store.User other = userBySocial(store, platCode, openID, unionID);
        if (other != null && other != u) {
            throw new Backend.Fail("该社会化账号已绑定其他账号");
        }
        if (other == null) {
            Store.SocialAccount s = new Store.SocialAccount();
            s.platCode = platCode;
            s.openID = openID;
            s.unionID = unionID;
            s.userName = userName;
            u.socials.add(s);
        }
    }

    /** pmphstaff015: platCode, openID, unionID. */
    private static JsonObject socialLogin(Backend.Call c) {
        if (c.str("platCode").isEmpty() || c.str("openID").isEmpty()) {
            throw new Backend.Fail("-1000", "数据异常");
        }
        Store.User u = userBySocial(c.store, c.str("platCode"), c.str("openID"), c.str("unionID"));
        if (u == null) {
            throw new Backend.Fail("1137", "未查询到绑定的人卫助手账号信息，请先进行授权绑定！");
        }
        if (u.disabled) {
            throw new Backend.Fail("103", "该账号当前状态无法登录");
        }
        return u.mobile.isEmpty() ? needPhone(c.store, u) : loggedIn(c.store, u, "登录成功");
    }

    /** pmphstaff016: token of the signed-in user, platCode, openID, unionID, userName. */
    private static JsonObject bindSocial(Backend.Call c) {
        Store.User u = c.user();
        if (c.str("platCode").isEmpty() || c.str("openID").isEmpty()) {
            throw new Backend.Fail("社会化账号信息不完整");
        }
        bind(c.store, u, c.str("platCode"), c.str("openID"), c.str("unionID"), c.str("userName"));
        return Backend.ok("message", "绑定成功");
    }

    /** pmphstaff021: platCode, openID of a bound account of the signed-in user. */
    private static JsonObject unbindSocial(Backend.Call c) {
        Store.User u = c.user();
        boolean removed = u.socials.removeIf(s -> s.platCode.equals(c.str("platCode"))
                && (s.openID.equals(c.str("openID")) || c.str("openID").isEmpty()));
        if (!removed) {
            throw new Backend.Fail("未绑定该社会化账号");
        }
        return Backend.ok("message", "解绑成功");
    }

    /** pmphstaff024: mobile, smsCode: the signed-in user's new phone. */
    private static JsonObject changePhone(Backend.Call c) {
        Store.User u = c.user();
        String mobile = c.str("mobile");
        if (!isPhone(mobile)) {
            throw new Backend.Fail("手机号格式不正确");
        }
        Store.User other = c.store.findUser(mobile);
        if (other != null && other != u) {
            throw new Backend.Fail("该手机号已被其他账号使用");
        }
        c.store.checkSms(mobile, c.str("smsCode"));
        u.mobile = mobile;
        return Backend.ok("message", "手机号修改成功");
    }

    /** pmphstaff007 (old screen): platCode, platUID, publicPlatUID; noBindTactics "Report". */
    private static JsonObject socialLoginOld(Backend.Call c) {
        Store.User u = userBySocial(c.store, c.str("platCode"), c.str("platUID"), c.str("publicPlatUID"));
        if (u == null) {
            throw new Backend.Fail("1137", "该账号尚未绑定");
        }
        return loggedIn(c.store, u, "登录成功");
    }

    /**
     * pmphstaff006 (old screen): platCode, platUID, publicPlatUID with noBindTactics "BindExistUser"
     * (loginId, password) or "AutoCreate" (a new account).
     */
    private static JsonObject socialBindOld(Backend.Call c) {
        Store.User u;
        if ("BindExistUser".equals(c.str("noBindTactics"))) {
            u = c.store.findUser(c.str("loginId"));
            if (u == null) {
                throw new Backend.Fail("4", "用户不存在");
            }
            checkPassword(u, c.str("password"));
        } else if ("AutoCreate".equals(c.str("noBindTactics"))) {
            Store.User bound = userBySocial(c.store, c.str("platCode"), c.str("platUID"), c.str("publicPlatUID"));
            if (bound != null) {
                return loggedIn(c.store, bound, "登录成功");
            }
            u = c.store.addUser(c.str("platCode") + "_" + c.str("platUID"), "");
            u.mobile = "";
        } else {
            throw new Backend.Fail("不支持的绑定方式");
        }
        bind(c.store, u, c.str("platCode"), c.str("platUID"), c.str("publicPlatUID"), "");
        return loggedIn(c.store, u, "绑定成功");
    }
}
