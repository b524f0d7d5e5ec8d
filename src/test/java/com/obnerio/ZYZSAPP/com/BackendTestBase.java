package com.obnerio.ZYZSAPP.com;

import android.os.Looper;
import android.view.View;

import com.master.framework.db.DataBaseManager;
import com.obnerio.ZYZSAPP.backend.Backend;
import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the backend: a fresh backend stand-in runs on a free loopback port
 * for each test and the app's Constants.BASE_URL points at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestBase {
    protected Backend backend;
    private String savedBaseUrl;

    /**
     * The app keeps its settings file (SharedPreferenceUtil) and its database (DataBaseManager) in
     * static fields, which on a phone live as long as the process but here outlive a test's
     * application: they are made to open this test's own. The double-tap guard's clock starts anew.
     */
    @Before
    public void freshStatics() throws Exception {
        for (String name : new String[]{"saveInfo", "saveEditor"}) {
            Field f = SharedPreferenceUtil.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        Field db = DataBaseManager.class.getDeclaredField("instance");
        db.setAccessible(true);
        db.set(null, null);
        Field lastClick = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Before
    public void startBackend() {
        backend = Backend.start();
        savedBaseUrl = Constants.BASE_URL;
        Constants.BASE_URL = backend.baseUrl();
    }

    /** The app ends with its test, as the system ends it: its daily countdown stops. */
    @After
    public void terminateApp() {
        RuntimeEnvironment.getApplication().onTerminate();
    }

    @After
    public void stopBackend() {
        Constants.BASE_URL = savedBaseUrl;
        backend.stop();
    }

    /**
     * Runs the main looper until the condition holds (replies come back through it from an IO
     * thread); fails with what after about 10 seconds.
     */
    protected void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError("waiting for " + what + ": " + e, e);
        }
    }

    /**
     * Makes the user in the backend (or finds it, checking the password), opens a session and
     * stores it in the app's settings the way a login does. Returns the token.
     */
    protected String loginAs(String phone, String password) {
        Store store = backend.store();
        Store.User user = store.findUser(phone);
        if (user == null) {
            user = store.addUser(phone, password);
        } else if (!password.equals(store.password(user))) {
            throw new AssertionError("wrong password for " + phone);
        }
        String token = store.login(user);
        SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        sp.setToken(token);
        sp.setMobile(user.mobile);
        sp.setStaffId(user.staffId);
        sp.setIsLogin(true);
        sp.setUserId(user.staffId);
        sp.setNickName(user.nickName);
        sp.setCustUrl(user.custUrl);
        sp.setSpareName(user.staffCode);
        sp.setIfVIP(user.ifVip);
        sp.setVIPStartTime(user.vipStartTime);
        sp.setVIPEndTime(user.vipEndTime);
        return token;
    }

    /**
     * A user's tap. The app's double-tap guard (NoDoubleClickUtils) counts real time, so it is reset
     * first: the tests tap faster than a person.
     */
    protected void tap(View v) {
        try {
            Field f = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
