/*
 * Tests the account security screen and the screens it opens: binding and unbinding WeChat, and
 * changing the phone, e-mail and password. accountScreen logs in one fixed user and starts the
 * account screen. Each test taps a row, starts the requested screen with follow, fills its fields,
 * and clears the captcha with passCaptcha before reading SMS codes from the backend. Results are
 * checked in the backend store, in the saved preferences, and through the toast or the finishing
 * state of the screen. The WeChat test account that one test sets in ShareSDK is cleared after
 * every test.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.login.WebActivity;
import com.obnerio.ZYZSAPP.com.me.activity.AccountSafeActivity;
import com.obnerio.ZYZSAPP.com.me.activity.ModifyEmailActivity;
import com.obnerio.ZYZSAPP.com.me.activity.ModifyPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.ModifyPswActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends MeTestSupport {

    /**
     * The masked-phone check and every store lookup rely on this exact number.
     */
    private static final String PHONE = "13800000001";

    @After
    public void signOutOfWechat() {
        ShareSDK.setTestAccount(Wechat.NAME, null);
    }

    private AccountSafeActivity accountScreen() {
        // The login must come first, since the account screen shows the signed-in user's data.
        loginAs(PHONE, "abc123");
        return start(AccountSafeActivity.class);
    }

    /** Passes the captcha page the way its JavaScript does, which asks the opener for an SMS code. */
    private void passCaptcha(Activity opener) throws Exception {
        // The captcha page has to be the next screen started from the opener, or follow fails.
        WebActivity captcha = follow(opener, WebActivity.class);
        WebView web = captcha.findViewById(R.id.web_view);
        // The page registers its JavaScript interface under jsBridge, and reflection calls its
        // getData, so the test needs no compile-time access to the bridge's class.
        Object bridge = ((ShadowWebView) shadowOf(web)).getJavascriptInterface("jsBridge");
        // The JSON carries the ticket and randstr fields that getData receives from a solved
        // captcha.
        bridge.getClass().getMethod("getData", String.class).invoke(bridge, "{\"ticket\":\"t-1\",\"randstr\":\"r-1\"}");
        // Runs the main-thread work the bridge call posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wechatIsBoundAndUnbound() {
        Map<String, String> wx = new HashMap<>();
        wx.put(PlatformDb.USER_ID, "wx-open-1");
        wx.put(PlatformDb.USER_NAME, "微信用户甲");
        wx.put("unionid", "wx-union-1");
        ShareSDK.setTestAccount(Wechat.NAME, wx);
        AccountSafeActivity account = accountScreen();
        // The phone shows with its middle four digits masked: 13800000001 becomes 138****0001.
        assertEquals("138****0001", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());
        Store.User user = backend.store().findUser(PHONE);
        LinearLayout bound = account.findViewById(R.id.lin_container);

        // Tapping the WeChat row binds the ShareSDK account, and the bound list then gains one row
        // showing its nickname.
        tap(account, R.id.rv_wx);
        waitFor("the bound account to show", () -> bound.getChildCount() == 1);
        assertEquals("微信用户甲", ((TextView) bound.getChildAt(0).findViewById(R.id.tv_wx)).getText().toString());
        assertEquals("wx-open-1", user.socials.get(0).openID);

        // Tapping the bound row asks for confirmation in a dialog; the unbinding only happens
        // after the confirm button.
        tap(bound.getChildAt(0).findViewById(R.id.rv_wx));
        tapInDialog(R.id.tv_dialog_single_button_confirm);
        waitFor("the account to go", () -> bound.getChildCount() == 0);
        assertTrue(user.socials.isEmpty());
    }

    @Test
    public void phoneIsChangedWithTheSmsCode() throws Exception {
        AccountSafeActivity account = accountScreen();
        tap(account, R.id.rv_phone);
        ModifyPhoneActivity modify = follow(account, ModifyPhoneActivity.class);
        type(modify, R.id.et_num, "13900000002");
        tap(modify, R.id.tv_ver_code);
        passCaptcha(modify);
        waitForToast("获取验证码成功");
        // Right after the code is sent, the label shows the full 60 seconds.
        assertEquals("重新发送(60s)", ((TextView) modify.findViewById(R.id.tv_ver_code)).getText().toString());

        type(modify, R.id.et_ver_code, backend.smsCode("13900000002"));
        tap(modify, R.id.bt_action);
        waitForToast("操作成功");
        // Finding the user by the new number shows the store changed the mobile; the preferences
        // must follow.
        assertEquals("13900000002", backend.store().findUser("13900000002").mobile);
        assertEquals("13900000002", prefs().getMobile());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void aWrongSmsCodeChangesNothing() throws Exception {
        AccountSafeActivity account = accountScreen();
        tap(account, R.id.rv_phone);
        ModifyPhoneActivity modify = follow(account, ModifyPhoneActivity.class);
        type(modify, R.id.et_num, "13900000002");
        tap(modify, R.id.tv_ver_code);
        passCaptcha(modify);
        waitForToast("获取验证码成功");
        String code = backend.smsCode("13900000002");
        // Picks a six-digit code sure to differ from the real one: if the backend issued 111111,
        // 222222 is used instead.
        String wrong = code.equals("111111") ? "222222" : "111111";

        type(modify, R.id.et_ver_code, wrong);
        tap(modify, R.id.bt_action);
        // Any later toast other than the code-request success counts as the refusal, so its
        // wording is not pinned here.
        waitFor("the refusal", () -> toast() != null && !"获取验证码成功".equals(toast()));
        assertEquals(PHONE, backend.store().findUser(PHONE).mobile);
        assertEquals(PHONE, prefs().getMobile());
    }

    @Test
    public void emailIsChangedAndABadOneRefused() {
        AccountSafeActivity account = accountScreen();
        tap(account, R.id.rv_email);
        ModifyEmailActivity modify = follow(account, ModifyEmailActivity.class);

        // The format check refuses this locally, so the toast can be read at once without waiting.
        type(modify, R.id.et_one, "not-an-address");
        tap(modify, R.id.bt_action);
        assertEquals("请输入正确的邮箱地址", toast());

        type(modify, R.id.et_one, "me@example.com");
        tap(modify, R.id.bt_action);
        waitForToast("操作成功");
        assertEquals("me@example.com", backend.store().findUser(PHONE).email);
        assertEquals("me@example.com", prefs().getEmail());
        assertTrue(modify.isFinishing());
    }

    @Test
    public void passwordIsSetWithTheSmsCodeAndTheCountdownTicksOncePerSecond() throws Exception {
        AccountSafeActivity account = accountScreen();
        tap(account, R.id.rv_psw);
        ModifyPswActivity modify = follow(account, ModifyPswActivity.class);
        TextView resend = modify.findViewById(R.id.tv_ver_code);
        tap(resend);
        passCaptcha(modify);
        waitFor("the countdown", () -> "重新发送(60s)".equals(resend.getText().toString()));
        // Advancing the main looper by exactly one second must move the label from 60 to 59,
        // proving one tick per second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新发送(59s)", resend.getText().toString());

        type(modify, R.id.et_ver_code, backend.smsCode(PHONE));
        // Seven characters falls short of the 8 to 16 the rule demands, so this attempt is refused
        // before sending.
        type(modify, R.id.et_psw, "abc1234");
        tap(modify, R.id.bt_action);
        assertEquals("密码为8-16位字母和数字的组合", toast());
        type(modify, R.id.et_psw, "newpass123");
        tap(modify, R.id.bt_action);
        waitFor("the screen to close", modify::isFinishing);
        Store.User user = backend.store().findUser(PHONE);
        assertEquals("newpass123", backend.store().password(user));
        // set while signed in: the session goes on
        assertEquals(user, backend.store().userByToken(prefs().getToken()));
    }
}
