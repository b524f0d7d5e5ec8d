/*
 * Drives the password recovery and password change screens against the test backend. Each test
 * seeds or logs in a user, types into the screen's fields, clicks its buttons and, where a code is
 * needed, clears the captcha page with passCaptcha. It then checks the stored password, the toast,
 * or the screen that opens next. The SMS test waits for the countdown label before it reads the
 * code the backend recorded for the number.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.ChangePasswordActivity;
import com.obnerio.ZYZSAPP.com.common.activity.FindPasswordActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a lost password by SMS (FindPasswordActivity) or e-mail (FindPswordEmailActivity), and changing it. */
public class RecoverPasswordTest extends AccountTestBase {

    @Test
    public void smsCodeSetsANewPassword() {
        // The user starts with abc12345, so the final assertion passes only if recovery replaced
        // that password.
        Store.User u = backend.store().addUser("13800000006", "abc12345");
        ActivityController<FindPasswordActivity> find = open(FindPasswordActivity.class, null);
        type(find.get(), R.id.et_num, "13800000006");
        find.get().findViewById(R.id.tv_ver_code).performClick();
        passCaptcha(find);
        // Matching the prefix with 60 pins the label to a freshly started countdown while ignoring
        // the rest of the text.
        waitFor("the countdown", () -> ((TextView) find.get().findViewById(R.id.tv_ver_code)).getText().toString().startsWith("重新发送(60"));
        // backend.smsCode gives whatever code the backend issued for this number, so the test
        // needs no fixed code.
        type(find.get(), R.id.et_ver_code, backend.smsCode("13800000006"));
        type(find.get(), R.id.et_psw, "newpass123");
        find.get().findViewById(R.id.bt_next).performClick();

        // The screen closing is the only sign of success awaited before the store is checked.
        waitFor("the screen to close", () -> find.get().isFinishing());
        assertEquals("newpass123", backend.store().password(u));
    }

    @Test
    public void emailGetsTheResetMail() {
        Store.User u = backend.store().addUser("13800000007", "abc12345");
        // The address is set directly on the stored user, so the address typed below belongs to a
        // registered account.
        u.email = "reader@example.com";
        ActivityController<FindPswordEmailActivity> find = open(FindPswordEmailActivity.class, null);
        type(find.get(), R.id.et_one, "reader@example.com");
        find.get().findViewById(R.id.bt_action).performClick();
        passCaptcha(find);

        next(find.get(), LoginAccountActivity.class);
        assertTrue(find.get().isFinishing());
        // smsCode is keyed by the address here, which shows the backend recorded a code for the
        // mailbox.
        assertNotNull(backend.smsCode("reader@example.com"));
    }

    @Test
    public void badEmailIsRefused() {
        ActivityController<FindPswordEmailActivity> find = open(FindPswordEmailActivity.class, null);
        // Without an @ the address is malformed, and the refusal is immediate: no waitFor is
        // needed, and no screen, not even the captcha page, is started.
        type(find.get(), R.id.et_one, "reader.example.com");
        find.get().findViewById(R.id.bt_action).performClick();

        assertEquals(string(R.string.error_ema_format), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(find.get()).getNextStartedActivity());
    }

    /** A changed password ends the session and sends the user to log in again. */
    @Test
    public void changedPasswordLogsOut() {
        loginAs("13800000008", "abc12345");
        ActivityController<ChangePasswordActivity> change = open(ChangePasswordActivity.class, null);
        type(change.get(), R.id.et_old_password, "abc12345");
        type(change.get(), R.id.et_new_password, "newpass123");
        // The confirmation matches the new password, so the only outcome under test is the change
        // followed by logout.
        type(change.get(), R.id.et_ensure_password, "newpass123");
        change.get().findViewById(R.id.bt_change_password_ensure).performClick();

        next(change.get(), LoginAccountActivity.class);
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // The session flag itself is cleared, not just the screen changed.
        assertFalse(settings().getIsLogin());
        assertEquals("newpass123", backend.store().password(backend.store().findUser("13800000008")));
    }
}
