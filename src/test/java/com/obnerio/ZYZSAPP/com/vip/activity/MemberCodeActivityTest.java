package com.obnerio.ZYZSAPP.com.vip.activity;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.code.CodeActivity;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MemberCodeActivityTest extends BackendTestBase {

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

        // the code was accepted by the server: the page reports it from its own thread
        sp.setIfVIP("");
        backend.store().findUser("13800000021").ifVip = "1";
        Thread page = new Thread(() -> bridge.activationSuccess("13800000021"));
        page.start();
        page.join();
        waitFor("staff003", () -> "1".equals(sp.getIfVIP()));
    }

    @Test
    public void scannerOpensOnceTheCameraIsAllowed() {
        setCameraAllowed(false);
        final MemberCodeActivity activity = open();
        WebView webView = activity.findViewById(R.id.base_web_view);
        MemberCodeActivity.WebInterface bridge =
                (MemberCodeActivity.WebInterface) shadowOf(webView).getJavascriptInterface("Android");
        bridge.toQRcode();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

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
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        for (int i = 0; i < info.requestedPermissions.length; i++) {
            if (info.requestedPermissions[i].endsWith("CAMERA")) {
                info.requestedPermissions[i] = allowed ? Manifest.permission.CAMERA : "denied.CAMERA";
            }
        }
        if (allowed) {
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        }
    }
}
