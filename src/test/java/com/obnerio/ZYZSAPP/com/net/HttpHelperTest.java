/*
 * Checks the shared HttpHelper against the in-memory backend. A signed-in post to staff003 must
 * deliver its parsed reply to the success callback on the main thread. A login post to staff207
 * with the backend stopped must deliver a non-empty message to the failure callback, also on the
 * main thread. The callbacks only record into the fields below, and each test polls until either
 * the reply or the failure is set, then checks the rest.
 */
package com.obnerio.ZYZSAPP.com.net;

import android.os.Looper;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;

import org.junit.Test;

import java.util.concurrent.Callable;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpHelperTest extends BackendTestBase {
    /**
     * Filled by whichever callback fires; the polling loops stop once either reply or failure is
     * non-null.
     */
    private SettingResponseBean reply;
    private String failure;
    /**
     * Recorded inside the callback that fires, by comparing the current looper with the main
     * looper.
     */
    private boolean onMainThread;
    /**
     * Captured from onSubscribe; the first test asserts it was handed over.
     */
    private Disposable disposable;

    @Test
    public void replyOfTheBackendComesBackOnTheMainThread() {
        loginAs("13800001111", "abc12345");
        // Setting the email on the backend user gives the reply a value that can only come from
        // this user's record.
        backend.store().findUser("13800001111").email = "reader@example.com";

        HttpHelper.getInstance().executePost("staff003", new SettingRequestBean(), SettingResponseBean.class,
                new HttpServer<SettingResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSucess(SettingResponseBean bean) {
                        onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        reply = bean;
                    }

                    @Override
                    public void onFailed(String message) {
                        failure = message;
                    }
                });
        waitFor("the staff003 reply", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply != null || failure != null;
            }
        });

        assertNotNull(disposable);
        assertNull(failure);
        assertTrue(onMainThread);
        // staff003 answers only a signed-in user, so the stored token went along
        assertEquals("ok", reply.getSuccess());
        assertEquals("13800001111", reply.getStaffCode());
        assertEquals("reader@example.com", reply.getEmail());
    }

    @Test
    public void networkFailureReachesTheFailureCallback() {
        // With the backend stopped, the request cannot connect, which must route to ondFail.
        backend.stop();

        HttpHelper.getInstance().loginExecutePost("staff207", new SettingRequestBean(), SettingResponseBean.class,
                new HttpServerNew<SettingResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(SettingResponseBean bean) {
                        reply = bean;
                    }

                    @Override
                    public void ondFail(String message) {
                        onMainThread = Looper.myLooper() == Looper.getMainLooper();
                        failure = message;
                    }
                });
        waitFor("the failure callback", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply != null || failure != null;
            }
        });

        assertNull(reply);
        assertTrue(onMainThread);
        assertTrue(failure.length() > 0);
    }
}
