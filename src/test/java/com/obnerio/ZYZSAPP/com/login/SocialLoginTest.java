/*
 * Exercises WeChat sign-in from the phone login screen. A WeChat test account is set in ShareSDK
 * before each test and removed after it, so the WeChat button always yields the same open ID,
 * union ID and nickname. wechatLogin carries the login screen to the binding screen. Each test
 * then binds that identity to a user in one of three ways: by SMS code, by account and password,
 * or by account and password followed by a phone check. Finally it checks the single social entry
 * stored on the user.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** WeChat sign-in through the ShareSDK stand-in, and the first-time binding of the WeChat account. */
public class SocialLoginTest extends AccountTestBase {

    /**
     * USER_ID and unionid set here are what the asserts later expect as the stored openID and
     * unionID.
     */
    @Before
    public void signInToWechat() {
        Map<String, String> account = new HashMap<>();
        account.put(PlatformDb.USER_ID, "wx-open-1");
        account.put(PlatformDb.USER_NAME, "微信读者");
        account.put(PlatformDb.USER_ICON, "");
        account.put("unionid", "wx-union-1");
        ShareSDK.setTestAccount(Wechat.NAME, account);
    }

    /**
     * The account lives in ShareSDK's static state, so clearing it keeps a signed-in WeChat
     * identity from reaching later tests.
     */
    @After
    public void signOut() {
        ShareSDK.setTestAccount(Wechat.NAME, null);
    }

    /** The WeChat account is not bound yet: the login opens SocialPhoneAuthActivity with its name. */
    private ActivityController<SocialPhoneAuthActivity> wechatLogin() {
        ActivityController<LoginPhoneActivity> login = open(LoginPhoneActivity.class, null);
        login.get().findViewById(R.id.tv_wechat).performClick();
        // An unbound identity lands on the phone binding screen, whose extras carry the WeChat
        // nickname under key.
        ActivityController<SocialPhoneAuthActivity> bind = moveOn(login, SocialPhoneAuthActivity.class);
        assertEquals("微信读者", bind.get().getIntent().getExtras().getString("key"));
        return bind;
    }

    /**
     * Asserting exactly one social account before returning it makes a duplicate binding fail the
     * test instead of passing unnoticed.
     */
    private Store.SocialAccount wechatOf(Store.User u) {
        assertEquals(1, u.socials.size());
        return u.socials.get(0);
    }

    @Test
    public void firstWechatLoginBindsByPhoneAndCode() {
        ActivityController<SocialPhoneAuthActivity> bind = wechatLogin();
        type(bind.get(), R.id.et_num, "13800000004");
        bind.get().findViewById(R.id.tv_ver_code).performClick();
        passCaptcha(bind);
        // Only the prefix is matched, so any number of remaining seconds passes.
        waitFor("the countdown", () -> ((TextView) bind.get().findViewById(R.id.tv_ver_code)).getText().toString().startsWith("重新发送"));
        type(bind.get(), R.id.et_ver_code, backend.smsCode("13800000004"));
        bind.get().findViewById(R.id.bt_next).performClick();

        next(bind.get(), MainActivity.class);
        // The user is found from the token the app saved, which proves the session belongs to the
        // newly bound account.
        Store.User u = backend.store().userByToken(settings().getToken());
        assertEquals("13800000004", u.mobile);
        assertEquals("wx-open-1", wechatOf(u).openID);
        assertEquals("wx-union-1", wechatOf(u).unionID);
    }

    @Test
    public void firstWechatLoginBindsByAccountAndPassword() {
        // The user exists beforehand, so the binding must attach WeChat to this user rather than
        // create another one.
        Store.User u = backend.store().addUser("13800000005", "abc12345");
        ActivityController<SocialPhoneAuthActivity> bind = wechatLogin();
        // tv_bind switches from binding by phone to binding an existing account by name and
        // password.
        bind.get().findViewById(R.id.tv_bind).performClick();
        ActivityController<SocialAccountAuActivity> account = moveOn(bind, SocialAccountAuActivity.class);
        type(account.get(), R.id.et_num, "13800000005");
        type(account.get(), R.id.et_password, "abc12345");
        account.get().findViewById(R.id.bt_login).performClick();

        next(account.get(), MainActivity.class);
        // platCode records the platform as Wechat alongside the open ID.
        assertEquals("Wechat", wechatOf(u).platCode);
        assertEquals("wx-open-1", wechatOf(u).openID);
    }

    /**
     * The bound account still needs a phone (884): PhoneAuthActivity opens over the stopped
     * SocialAccountAuActivity, whose captcha listener must leave that screen's captcha alone.
     */
    @Test
    public void boundAccountWithoutPhoneIsCheckedByPhoneFirst() {
        // A plain name as login plus a cleared mobile makes this an account without a phone.
        Store.User u = backend.store().addUser("reader02", "abc12345");
        u.mobile = "";
        ActivityController<SocialPhoneAuthActivity> bind = wechatLogin();
        bind.get().findViewById(R.id.tv_bind).performClick();
        ActivityController<SocialAccountAuActivity> account = moveOn(bind, SocialAccountAuActivity.class);
        type(account.get(), R.id.et_num, "reader02");
        type(account.get(), R.id.et_password, "abc12345");
        account.get().findViewById(R.id.bt_login).performClick();

        // Logging in to such an account opens PhoneAuthActivity instead of the main screen.
        ActivityController<PhoneAuthActivity> auth = moveOn(account, PhoneAuthActivity.class);
        type(auth.get(), R.id.et_num, "13800000012");
        auth.get().findViewById(R.id.tv_ver_code).performClick();
        passCaptcha(auth);
        // This waits for the code itself rather than the countdown label before reading it.
        waitFor("the SMS code", () -> backend.smsCode("13800000012") != null);
        type(auth.get(), R.id.et_ver_code, backend.smsCode("13800000012"));
        auth.get().findViewById(R.id.bt_next).performClick();

        next(auth.get(), MainActivity.class);
        assertEquals("13800000012", u.mobile);
        assertEquals("wx-open-1", wechatOf(u).openID);
        // Any further screen started from the stopped account screen, such as a second captcha
        // page, would show up here.
        assertNull(shadowOf(account.get()).getNextStartedActivity());
    }
}
