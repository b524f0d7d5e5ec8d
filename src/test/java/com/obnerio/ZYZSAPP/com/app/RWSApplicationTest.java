package com.obnerio.ZYZSAPP.com.app;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.fenvoza.sso.SSOManager;
import com.master.framework.application.BaseApplication;
import com.master.framework.util.SharedPreferencesUtil;
import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceConversionUtil;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app starts as a phone starts it: the manifest's RWSApplication runs its onCreate.
 */
public class RWSApplicationTest extends BackendTestBase {

    @Test
    public void onCreateSavesSsoInfoReadsEmojiAndStartsX5() {
        final Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof RWSApplication);
        // The application's type starts as "one".
        assertEquals("one", RWSApplication.getApplication().getType());
        assertEquals(SSOManager.getAppInfo(), SharedPreferenceUtil.getInstance(app).getValidate());
        assertTrue(QbSdk.isTbsCoreInited());
        // The first service started by onCreate must be the X5 preload service.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(RWSApplication.AdvanceLoadX5Service.class.getName(), service.getComponent().getClassName());
        // The emoji table loads off the main thread. The wait ends once a bracketed code in a
        // string becomes exactly one ImageSpan.
        waitFor("the emoji table", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                SpannableString text = FaceConversionUtil.getInstace().getExpressionString(app, "好[微笑]");
                return text.getSpans(0, text.length(), ImageSpan.class).length == 1;
            }
        });
    }

    /** The version saved by an older install reads as older than the running one. */
    @Test
    public void anOlderSavedVersionIsSeenAsNew() {
        SharedPreferencesUtil.getInstance(RuntimeEnvironment.getApplication()).saveVersion("0.9.9");
        assertTrue(BaseApplication.isNewVersion());
    }

    /** The app under a clock the test moves: the timers it starts run on RxJava's computation scheduler. */
    public static class ClockedApplication extends RWSApplication {
        /**
         * Static so that tick and the app's scheduler handler share one clock.
         */
        static final TestScheduler clock = new TestScheduler();

        @Override
        public void onCreate() {
            // The handler must be in place before super.onCreate, because timers created there
            // take the computation scheduler at that moment.
            RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
                @Override
                public Scheduler apply(Scheduler scheduler) {
                    return clock;
                }
            });
            super.onCreate();
        }
    }

    @After
    public void realClock() {
        // Undoes the scheduler override so later tests run on real RxJava schedulers.
        RxJavaPlugins.reset();
    }

    @Test
    @Config(application = ClockedApplication.class)
    public void tenMinutesOfReadingADayEarnPoints() {
        // The user must be logged in for the reading points to go to this backend account.
        loginAs("13800000031", "abc12345");
        Store.User user = backend.store().findUser("13800000031");
        int before = user.score;
        final SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // The countdown is read back under today's date in this format, so the pattern must match
        // the one the app stores under.
        final String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());

        // After 300 seconds the countdown is still positive and the score is unchanged.
        tick(300);
        assertTrue("counting down", prefs.getTime(today) > 0);
        assertEquals(before, user.score);

        // 600 seconds in total ends the countdown. Marking the day done and adding the points
        // involve a backend reply, hence the wait rather than a direct check.
        tick(300);
        waitFor("today's reading marked done", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return prefs.getTime(today) == -1;
            }
        });
        // Ten minutes of reading earn exactly 5 points.
        assertEquals(before + 5, user.score);
    }

    /** Lets the clock run, a second at a time, as the app's countdown sees it on a phone. */
    private static void tick(int seconds) {
        // The clock moves one second at a time with the looper drained after each step. Work that
        // a tick posts to the main thread therefore runs before the next second.
        for (int i = 0; i < seconds; i++) {
            ClockedApplication.clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
