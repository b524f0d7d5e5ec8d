/*
 * Covers phone and SMS code login against the test backend. requestCode takes each test through
 * the agreement box, the phone number and the captcha, on to LoginVerCodeActivity. Typing the code
 * alone submits it, as no button is tapped afterwards. The resend tests advance the main looper's
 * clock past the countdown. The chooser tests seed several users on one phone, find the chooser
 * among the shown dialogs by its list view, and end on UserAuthActivity with the chosen account's
 * password.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone + SMS code login: LoginPhoneActivity, the captcha, LoginVerCodeActivity, the account chooser. */
public class LoginPhoneTest extends AccountTestBase {

    private static final String PHONE = "13800000001";

    /** Up to the code screen: agreement ticked, phone typed, captcha passed, code sent. */
    private ActivityController<LoginVerCodeActivity> requestCode() {
        ActivityController<LoginPhoneActivity> login = open(LoginPhoneActivity.class, null);
        login.get().findViewById(R.id.ck_login_check).performClick();
        type(login.get(), R.id.et_phone_num, PHONE);
        login.get().findViewById(R.id.bt_ver_code).performClick();
        passCaptcha(login);
        ActivityController<LoginVerCodeActivity> code = moveOn(login, LoginVerCodeActivity.class);
        // The code button must be disabled on arrival, which shows the countdown has started.
        assertFalse(code.get().findViewById(R.id.bt_ver_code).isEnabled());
        return code;
    }

    @Test
    public void smsCodeLogsIn() {
        ActivityController<LoginVerCodeActivity> code = requestCode();
        // Nothing is tapped: the code screen sends the code once it is typed.
        type(code.get(), R.id.et_num, backend.smsCode(PHONE));

        next(code.get(), MainActivity.class);
        assertTrue(code.get().isFinishing());
        assertTrue(settings().getIsLogin());
        assertEquals(PHONE, backend.store().userByToken(settings().getToken()).mobile);
    }

    /** After the first countdown a new code goes out through the captcha, and the count starts once. */
    @Test
    public void codeIsResentAfterTheCountdown() {
        ActivityController<LoginVerCodeActivity> code = requestCode();
        TextView button = code.get().findViewById(R.id.bt_ver_code);
        // idleFor advances the paused main looper by 61 seconds, past the first countdown, so the
        // button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(button.isEnabled());
        button.performClick();
        passCaptcha(code);

        waitFor("the countdown to restart", () -> !button.isEnabled());
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // One more second leaves 59s on the label, matching a 60-second count started once after
        // the resend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("重新获取验证码(59s)", button.getText().toString());
    }

    @Test
    public void wrongSmsCodeStaysOnTheScreen() {
        ActivityController<LoginVerCodeActivity> code = requestCode();
        String right = backend.smsCode(PHONE);
        // Picks a six-digit code different from the real one: 000000, or 111111 if 000000 is the
        // real code.
        type(code.get(), R.id.et_num, right.equals("000000") ? "111111" : "000000");

        waitForToast("短信验证码错误");
        assertFalse(code.get().isFinishing());
        assertFalse(settings().getIsLogin());
    }

    @Test
    public void agreementNotTickedSendsNothing() {
        ActivityController<LoginPhoneActivity> login = open(LoginPhoneActivity.class, null);
        type(login.get(), R.id.et_phone_num, PHONE);
        login.get().findViewById(R.id.bt_ver_code).performClick();

        // The click is refused before any captcha, and the box stays unticked afterwards.
        assertEquals(string(R.string.tips_login_check_agreement), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertFalse(((CheckBox) login.get().findViewById(R.id.ck_login_check)).isChecked());
    }

    /** Two accounts on one phone (885): the one tapped in the chooser is confirmed by its password. */
    @Test
    public void chosenAccountOfSeveralLogsInByPassword() {
        Store.User first = backend.store().addUser(PHONE, "first123");
        Store.User second = backend.store().addUser(PHONE, "second123");
        second.staffCode = "second";
        // both are members (set by the test alone), the first for longer
        first.ifVip = second.ifVip = "1";
        first.vipEndTime = String.valueOf(System.currentTimeMillis() + 60 * 86400000L);
        second.vipEndTime = String.valueOf(System.currentTimeMillis() + 30 * 86400000L);
        ActivityController<LoginVerCodeActivity> code = requestCode();
        type(code.get(), R.id.et_num, backend.smsCode(PHONE));

        waitFor("the account chooser", () -> chooser() != null);
        Dialog chooser = chooser();
        View decor = chooser.getWindow().getDecorView();
        // The dialog's window is measured and laid out 480 px wide so the ListView builds its
        // rows; getChildCount counts only laid-out rows.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        ListView list = chooser.findViewById(R.id.list);
        assertEquals(2, list.getChildCount());
        assertEquals("该手机号下有多个会员账号，请选择要登录的账号",
                ((TextView) chooser.findViewById(R.id.tv_tips)).getText().toString());
        // Row index 1 is picked through its tv_take view and confirmed with bt_action; the rest of
        // the test expects that row to be the second user.
        list.getChildAt(1).findViewById(R.id.tv_take).performClick();
        chooser.findViewById(R.id.bt_action).performClick();

        ActivityController<UserAuthActivity> auth = moveOn(code, UserAuthActivity.class);
        type(auth.get(), R.id.et_one, "second123");
        auth.get().findViewById(R.id.bt_next).performClick();

        next(auth.get(), MainActivity.class);
        assertEquals(second.staffId, backend.store().userByToken(settings().getToken()).staffId);
        // The first account's staff id must not be the one stored.
        assertFalse(first.staffId.equals(settings().getStaffId()));
    }

    /** A later 885 reply with another list: its chooser lists those accounts and confirms the one it marks. */
    @Test
    public void secondChooserOffersTheNewAccounts() {
        backend.store().addUser(PHONE, "first123");
        backend.store().addUser(PHONE, "second123");
        ActivityController<LoginVerCodeActivity> code = requestCode();
        type(code.get(), R.id.et_num, backend.smsCode(PHONE));
        waitFor("the account chooser", () -> chooser() != null);
        // This list is not laid out, so the row is picked by position through performItemClick,
        // and the chooser is then cancelled.
        ListView list = chooser().findViewById(R.id.list);
        list.performItemClick(null, 1, 1);
        chooser().findViewById(R.id.cancel).performClick();

        // A third user is added after the first chooser, so the next code reply lists three
        // accounts.
        Store.User third = backend.store().addUser(PHONE, "third123");
        third.ifVip = "1";
        third.vipEndTime = String.valueOf(System.currentTimeMillis() + 30 * 86400000L);
        // Waiting past the countdown enables the code button again for a second request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        code.get().findViewById(R.id.bt_ver_code).performClick();
        passCaptcha(code);
        waitFor("a new code", () -> backend.smsCode(PHONE) != null);
        type(code.get(), R.id.et_num, backend.smsCode(PHONE));

        waitFor("the second chooser", () -> chooser() != null);
        Dialog chooser = chooser();
        // The adapter count is checked because this list is not laid out. bt_action is tapped with
        // no row picked, and the login must end as the third user.
        assertEquals(3, ((ListView) chooser.findViewById(R.id.list)).getAdapter().getCount());
        chooser.findViewById(R.id.bt_action).performClick();
        ActivityController<UserAuthActivity> auth = moveOn(code, UserAuthActivity.class);
        type(auth.get(), R.id.et_one, "third123");
        auth.get().findViewById(R.id.bt_next).performClick();

        next(auth.get(), MainActivity.class);
        assertEquals(third.staffId, backend.store().userByToken(settings().getToken()).staffId);
    }

    /**
     * Returns the first showing dialog that holds the chooser's list, or null. getShownDialogs can
     * include dialogs since dismissed, hence the isShowing check.
     */
    private Dialog chooser() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.list) != null) {
                return d;
            }
        }
        return null;
    }
}
