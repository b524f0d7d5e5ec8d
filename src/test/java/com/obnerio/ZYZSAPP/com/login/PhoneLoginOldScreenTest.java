/*
 * Exercises the older login and registration screens against the test backend. LoginActivity is
 * tried with phone and password after redrawing its captcha, with an empty phone, and with WeChat
 * and Weibo accounts that ShareSDK hands over. Each test supplies those accounts as test accounts,
 * and unbound ones lead to BindUserActivity. RegisterTwoActivity is tried on its phone tab with an
 * SMS code and on its email tab.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.BindUserActivity;
import com.obnerio.ZYZSAPP.com.common.activity.LoginActivity;
import com.obnerio.ZYZSAPP.com.common.activity.RegisterTwoActivity;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The common screens: LoginActivity (phone + password with the drawn captcha, WeChat with BindUserActivity) and RegisterTwoActivity. */
public class PhoneLoginOldScreenTest extends AccountTestBase {

    @After
    public void signOut() {
        // Test accounts are set through static calls, so both are cleared to null after each test;
        // a later test has none unless it sets one.
        ShareSDK.setTestAccount(Wechat.NAME, null);
        ShareSDK.setTestAccount(SinaWeibo.NAME, null);
    }

    @Test
    public void phoneAndPasswordLogIn() {
        Store.User u = backend.store().addUser("13800000009", "abc12345");
        ActivityController<LoginActivity> login = open(LoginActivity.class, null);
        type(login.get(), R.id.et_phone_num, "13800000009");
        type(login.get(), R.id.et_password, "abc12345");
        // tv_fresh redraws the captcha image, which must be present before login is tapped without
        // typing a code.
        login.get().findViewById(R.id.tv_fresh).performClick();
        assertNotNull(((ImageView) login.get().findViewById(R.id.iv_code)).getDrawable());
        login.get().findViewById(R.id.bt_login).performClick();

        next(login.get(), MainActivity.class);
        assertEquals(u.staffId, settings().getStaffId());
        assertEquals(u.staffId, backend.store().userByToken(settings().getToken()).staffId);
    }

    @Test
    public void emptyPhoneIsRefused() {
        ActivityController<LoginActivity> login = open(LoginActivity.class, null);
        type(login.get(), R.id.et_password, "abc12345");
        login.get().findViewById(R.id.bt_login).performClick();

        // The empty phone is refused on the screen itself: the input_phone_num toast shows and
        // nothing is started.
        assertEquals(string(R.string.input_phone_num), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }

    /** An unbound WeChat account is bound to an existing account, with its unionid. */
    @Test
    public void wechatBindsToAnExistingAccount() {
        // The PlatformDb keys carry the open id and nickname; unionid is a plain key in the same
        // map.
        Map<String, String> account = new HashMap<>();
        account.put(PlatformDb.USER_ID, "wx-open-2");
        account.put(PlatformDb.USER_NAME, "微信读者");
        account.put("unionid", "wx-union-2");
        ShareSDK.setTestAccount(Wechat.NAME, account);
        Store.User u = backend.store().addUser("13800000010", "abc12345");
        ActivityController<LoginActivity> login = open(LoginActivity.class, null);
        login.get().findViewById(R.id.iv_wechat).performClick();

        // The unbound WeChat account leads to BindUserActivity, where the existing account's phone
        // and password are entered.
        ActivityController<BindUserActivity> bind = moveOn(login, BindUserActivity.class);
        type(bind.get(), R.id.et_phone_num_bind, "13800000010");
        type(bind.get(), R.id.et_password_bind, "abc12345");
        bind.get().findViewById(R.id.btn_bind).performClick();

        next(bind.get(), MainActivity.class);
        // Binding adds exactly one social record to the store user, carrying the unionid from the
        // WeChat map.
        assertEquals(1, u.socials.size());
        assertEquals("wx-union-2", u.socials.get(0).unionID);
    }

    /** Weibo, tried after WeChat on the same screen, binds with no unionid of WeChat's. */
    @Test
    public void weiboAfterWechatCarriesNoUnionid() {
        // Both platforms are set before the screen opens. WeChat is tapped first, and its bind
        // intent is only consumed, never opened.
        Map<String, String> wechat = new HashMap<>();
        wechat.put(PlatformDb.USER_ID, "wx-open-3");
        wechat.put("unionid", "wx-union-3");
        ShareSDK.setTestAccount(Wechat.NAME, wechat);
        Map<String, String> weibo = new HashMap<>();
        weibo.put(PlatformDb.USER_ID, "wb-open-3");
        ShareSDK.setTestAccount(SinaWeibo.NAME, weibo);
        ActivityController<LoginActivity> login = open(LoginActivity.class, null);
        login.get().findViewById(R.id.iv_wechat).performClick();
        next(login.get(), BindUserActivity.class);

        // The second tap is on the same LoginActivity, so a value kept from WeChat would show up
        // in this intent.
        login.get().findViewById(R.id.iv_weibo).performClick();
        Intent bind = next(login.get(), BindUserActivity.class);
        // platCode names the platform, and publicPlatUID must be absent for Weibo.
        assertEquals("Weibo", bind.getStringExtra("platCode"));
        assertNull(bind.getStringExtra("publicPlatUID"));
    }

    @Test
    public void phoneRegistration() {
        ActivityController<RegisterTwoActivity> register = open(RegisterTwoActivity.class, null);
        // The pager must have its adapter after setup; idling the main looper then runs posted
        // work before typing.
        ViewPager pager = register.get().findViewById(R.id.vp_register);
        assertNotNull(pager.getAdapter());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(register.get(), R.id.et_phone_num, "13800000011");
        type(register.get(), R.id.et_password, "abc12345");
        // The code is awaited in the backend before being typed. Success is judged by the toast
        // and by the password the store keeps.
        register.get().findViewById(R.id.bt_send_code).performClick();
        waitFor("the SMS code", () -> backend.smsCode("13800000011") != null);
        type(register.get(), R.id.et_code, backend.smsCode("13800000011"));
        register.get().findViewById(R.id.bt_register).performClick();

        waitForToast("注册成功");
        assertEquals("abc12345", backend.store().password(backend.store().findUser("13800000011")));
    }

    @Test
    public void emailRegistration() {
        ActivityController<RegisterTwoActivity> register = open(RegisterTwoActivity.class, null);
        // The looper is idled before and after picking tab 1, so posted work runs before each next
        // step.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((TabLayout) register.get().findViewById(R.id.tb_register)).getTabAt(1).select();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        type(register.get(), R.id.et_ems_username, "reader_01");
        type(register.get(), R.id.et_ems_password, "abc12345");
        type(register.get(), R.id.et_ems_confirm_password, "abc12345");
        type(register.get(), R.id.et_ems_ems, "reader01@example.com");
        register.get().findViewById(R.id.bt_ems_register).performClick();

        waitForToast("注册成功");
        // After the email registration the screen finishes, and the store keeps the email under
        // the username.
        assertTrue(register.get().isFinishing());
        assertEquals("reader01@example.com", backend.store().findUser("reader_01").email);
    }
}
