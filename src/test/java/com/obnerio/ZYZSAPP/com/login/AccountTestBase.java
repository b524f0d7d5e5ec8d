package com.obnerio.ZYZSAPP.com.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the account tests share: open the screen an intent names, type, pass the captcha page the
 * way its bridge does, and read what the user sees (toasts, the next screen) and the stored session.
 */
public abstract class AccountTestBase extends BackendTestBase {

    /** SharedPreferenceUtil is a singleton that outlives a test: each test starts and ends signed out. */
    @Before
    @After
    public void signedOut() {
        settings().setIsLogin(false);
        settings().setToken("");
        settings().setStaffId("");
    }

    protected <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** The next screen the activity starts, waiting for the backend's reply that starts it. */
    protected Intent next(final Activity from, Class<?> expected) {
        waitFor("a screen started by " + from.getClass().getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Leaves the screen for the one it started: it stops, as under an opaque screen. */
    protected <T extends Activity> ActivityController<T> moveOn(ActivityController<?> from, Class<T> cls) {
        Intent intent = next(from.get(), cls);
        from.pause().stop();
        return open(cls, intent);
    }

    protected void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The captcha screen the activity opened: its page hands a ticket to the bridge, and it closes. */
    protected void passCaptcha(ActivityController<?> under) {
        Intent intent = next(under.get(), WebActivity.class);
        under.pause();
        ActivityController<WebActivity> web = open(WebActivity.class, intent);
        web.get().new JsBridge().getData("{\"ticket\":\"t-" + System.nanoTime() + "\",\"randstr\":\"r1\"}");
        web.pause().stop().destroy();
        under.resume();
    }

    protected void waitForToast(final String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    protected SharedPreferenceUtil settings() {
        return SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
    }
}
