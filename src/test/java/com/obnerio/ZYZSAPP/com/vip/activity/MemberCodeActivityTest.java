/*
 * Tests MemberCodeActivity under Robolectric against the backend that BackendTestBase provides,
 * driving the activity through the JavaScript bridge its web view registers as "Android". The
 * first test plays the activation page: it posts a code to the backend as the page would, reports
 * success through the bridge from another thread, then waits until the stored membership matches
 * the backend's record. The second test checks that a denied camera permission is requested first,
 * and that the scanner screen opens once it is granted.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.google.gson.JsonParser;
import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.code.CodeActivity;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MemberCodeActivityTest extends BackendTestBase {

    /**
     * setup() runs the activity through create, start and resume, so the web view has loaded its
     * page and registered the bridge before a test looks them up.
     */
    private MemberCodeActivity open() {
        return Robolectric.buildActivity(MemberCodeActivity.class, new Intent().putExtra("type", "1")).setup().get();
    }

    @Test
    public void activationReportedByThePageRereadsTheMembership() throws Exception {
        loginAs("13800000021", "abc12345");
        final SharedPreferenceUtil sp = SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        final MemberCodeActivity activity = open();
        WebView webView = activity.findViewById(R.id.base_web_view);
        assertEquals("file:///android_asset/index.html#/activate", shadowOf(webView).getLastLoadedUrl());
        final MemberCodeActivity.WebInterface bridge =
                (MemberCodeActivity.WebInterface) shadowOf(webView).getJavascriptInterface("Android");

        // the page posts the typed code; on "ok" it reports the activation from its own thread
        sp.setIfVIP("");
        // The VIP flag was emptied just above, so the wait below can only pass once the activity
        // has re-read the membership, not from a value left by the login.
        assertEquals("ok", activate("ABC123", "13800000021"));
        // The bridge is called off the test thread, as a page's JavaScript would call it. join()
        // makes sure the call has returned before waiting starts.
        Thread page = new Thread(() -> bridge.activationSuccess("13800000021"));
        page.start();
        page.join();
        // This polls rather than asserting at once, because the reread may finish after the bridge
        // call has returned.
        waitFor("staff003", () -> "1".equals(sp.getIfVIP()));
        Store.User user = backend.store().findUser("13800000021");
        assertEquals(user.vipEndTime, sp.getVIPEndTime());
        // A successful code activation must leave the user with at least 365 days of membership.
        assertTrue(user.vipDays() >= 365);
    }

    /**
     * What the #/activate page sends: a plain-text POST (no CORS preflight) of {code, mobile} to the
     * backend's vipcode001; returns the reply's success after checking a file:// page may read it.
     */
    private String activate(String code, String phone) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(backend.baseUrl() + "vipcode001").openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
        try (OutputStream out = http.getOutputStream()) {
            out.write(("{\"code\":\"" + code + "\",\"mobile\":\"" + phone + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("*", http.getHeaderField("Access-Control-Allow-Origin"));
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = http.getInputStream()) {
            byte[] chunk = new byte[4096];
            // read returns -1 at end of stream, which ends the loop.
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
        }
        // The reply is a JSON object whose success field the caller compares with "ok".
        return JsonParser.parseString(buf.toString("UTF-8")).getAsJsonObject().get("success").getAsString();
    }

    @Test
    public void scannerOpensOnceTheCameraIsAllowed() {
        // The camera starts out denied, so toQRcode has to ask for it rather than open the
        // scanner.
        setCameraAllowed(false);
        final MemberCodeActivity activity = open();
        WebView webView = activity.findViewById(R.id.base_web_view);
        MemberCodeActivity.WebInterface bridge =
                (MemberCodeActivity.WebInterface) shadowOf(webView).getJavascriptInterface("Android");
        bridge.toQRcode();
        // Robolectric records a permission request as a started activity carrying this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

        // The permission is granted in the package manager before the result arrives, so a recheck
        // inside the handler agrees with the granted result passed in with request code 5.
        setCameraAllowed(true);
        activity.onRequestPermissionsResult(5, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("code", next.getStringExtra("type"));
    }

    // the package manager counts a permission as held while the app's package lists it
    private static void setCameraAllowed(boolean allowed) {
        Application app = RuntimeEnvironment.getApplication();
        // Denying renames the listed camera permission, for example "android.permission.CAMERA"
        // becomes "denied.CAMERA", and allowing restores it. endsWith("CAMERA") matches both
        // forms, so calls can alternate. If the package lists no camera permission, the loop
        // changes nothing.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (info.requestedPermissions[i].endsWith("CAMERA")) {
                info.requestedPermissions[i] = allowed ? Manifest.permission.CAMERA : "denied.CAMERA";
            }
        }
        // The runtime grant on the application is set as well, so permission checks agree with the
        // package's list.
        if (allowed) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
    }
}
