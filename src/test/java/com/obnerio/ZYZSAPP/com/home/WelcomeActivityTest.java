/*
 * Starts WelcomeActivity under Robolectric in four session states: none, live, live with the
 * server stopped, and a token the server does not know. Each test checks which screen it starts.
 * The logged-out start must also be reported, landing in the store's opens list with the app field
 * set to Android.
 */
package com.obnerio.ZYZSAPP.com.home;

import android.content.Intent;

import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.home.activity.WelcomeActivity;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The splash reports the start and routes by the stored session after about a second.
 */
public class WelcomeActivityTest extends HomeTestSupport {

    /**
     * Polls until the splash has started a screen, then takes that intent off the queue. Peek
     * leaves the intent in place for the wait, while get consumes it. The splash must already be
     * finishing by then.
     */
    private Intent routed(WelcomeActivity splash) {
        waitFor("the splash to route", () -> shadowOf(splash).peekNextStartedActivity() != null);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void withoutASessionTheSplashReportsTheStartAndOpensTheLogin() {
        WelcomeActivity splash = start(WelcomeActivity.class);
        Intent next = routed(splash);
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
        waitFor("the start report", () -> backend.store().opens.size() == 1);
        assertEquals("Android", backend.store().opens.get(0).get("app").getAsString());
    }

    @Test
    public void aLiveSessionOpensTheMainScreen() {
        loginAs("13800000001", "abc123");
        Intent next = routed(start(WelcomeActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionALiveSessionStillLeavesTheSplash() {
        loginAs("13800000001", "abc123");
        // Stopping the backend after login leaves the stored session in place, so routing rests on
        // it alone.
        backend.stop();
        Intent next = routed(start(WelcomeActivity.class));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSessionTheServerNoLongerKnowsOpensTheLogin() {
        loginAs("13800000001", "abc123");
        // Only the stored token is replaced, so the session looks live locally but the server does
        // not accept it.
        prefs().setToken("expired-token");
        Intent next = routed(start(WelcomeActivity.class));
        assertEquals(LoginPhoneActivity.class.getName(), next.getComponent().getClassName());
    }
}
