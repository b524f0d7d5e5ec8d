/*
 * Drives account-and-password login through the helpers of AccountTestBase against the test
 * backend. Each test seeds a user in the backend store, then uses logIn to fill the screen and tap
 * login. It then checks the screen started, the toast shown, or the session kept in the shared
 * preferences and in the store. The weak-password and no-phone tests use moveOn to stop the login
 * screen and finish on the follow-up screen.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.widget.EditText;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account + password login (LoginAccountActivity) and the steps the server may ask for after it. */
public class LoginAccountTest extends AccountTestBase {

    /**
     * The agreement box is clicked only when agree is true, because a click toggles it; the
     * controller is returned for the checks that follow.
     */
    private ActivityController<LoginAccountActivity> logIn(String account, String password, boolean agree) {
        ActivityController<LoginAccountActivity> login = open(LoginAccountActivity.class, null);
        type(login.get(), R.id.et_num, account);
        type(login.get(), R.id.et_password, password);
        if (agree) {
            login.get().findViewById(R.id.ck_login_check).performClick();
        }
        login.get().findViewById(R.id.bt_login).performClick();
        return login;
    }

    @Test
    public void passwordLogsIn() {
        Store.User u = backend.store().addUser("13800000002", "abc12345");
        ActivityController<LoginAccountActivity> login = logIn("13800000002", "abc12345", true);

        // next waits for the reply that starts MainActivity. The login screen must then be
        // finishing, and the stored token must map back to the same staff id in the store.
        next(login.get(), MainActivity.class);
        assertTrue(login.get().isFinishing());
        assertEquals(u.staffId, backend.store().userByToken(settings().getToken()).staffId);
        assertEquals(u.staffId, settings().getStaffId());
    }

    @Test
    public void wrongPasswordIsClearedAndToldOf() {
        backend.store().addUser("13800000002", "abc12345");
        ActivityController<LoginAccountActivity> login = logIn("13800000002", "abc99999", true);

        waitForToast("用户名或密码错误");
        // After the failure the password field is emptied and no login is recorded.
        assertEquals("", ((EditText) login.get().findViewById(R.id.et_password)).getText().toString());
        assertFalse(settings().getIsLogin());
    }

    @Test
    public void agreementNotTickedSendsNothing() {
        backend.store().addUser("13800000002", "abc12345");
        ActivityController<LoginAccountActivity> login = logIn("13800000002", "abc12345", false);

        // The agreement toast is read without waiting, so it must already be shown by the click,
        // and no screen may have been started.
        assertEquals(string(R.string.tips_login_check_agreement), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login.get()).getNextStartedActivity());
    }

    /** A weak password (910) must be replaced on WeakPasswordActivity before the login ends. */
    @Test
    public void weakPasswordIsReplacedFirst() {
        // 123456 is the password the server treats as weak here; afterwards the store must hold
        // the replacement.
        Store.User u = backend.store().addUser("13800000002", "123456");
        ActivityController<LoginAccountActivity> login = logIn("13800000002", "123456", true);

        ActivityController<WeakPasswordActivity> weak = moveOn(login, WeakPasswordActivity.class);
        type(weak.get(), R.id.et_one, "abc12345");
        weak.get().findViewById(R.id.bt_action).performClick();

        next(weak.get(), MainActivity.class);
        assertEquals("abc12345", backend.store().password(u));
        assertTrue(settings().getIsLogin());
    }

    /** An account without a phone (884) is checked by phone and SMS code on PhoneAuthActivity. */
    @Test
    public void accountWithoutPhoneIsCheckedByPhone() {
        Store.User u = backend.store().addUser("reader01", "abc12345");
        // An empty mobile makes this the account without a phone.
        u.mobile = "";
        ActivityController<LoginAccountActivity> login = logIn("reader01", "abc12345", true);

        ActivityController<PhoneAuthActivity> auth = moveOn(login, PhoneAuthActivity.class);
        type(auth.get(), R.id.et_num, "13800000003");
        // Asking for the SMS code opens the captcha first. passCaptcha answers it, and the code is
        // then awaited in the backend before it is typed.
        auth.get().findViewById(R.id.tv_ver_code).performClick();
        passCaptcha(auth);
        waitFor("the SMS code", () -> backend.smsCode("13800000003") != null);
        type(auth.get(), R.id.et_ver_code, backend.smsCode("13800000003"));
        auth.get().findViewById(R.id.bt_next).performClick();

        next(auth.get(), MainActivity.class);
        // u is the store's own object, so the phone bound on PhoneAuthActivity shows up in
        // u.mobile.
        assertEquals("13800000003", u.mobile);
        assertTrue(settings().getIsLogin());
    }
}
