/*
 * Opens ResourceDetailH5Activity through its static toThis, as the collection list does, and then
 * plays the page's side of the Android bridge. callBridge finds a bridge method by name, invokes
 * it and runs the main looper. That way the screens the bridge starts, or the finish it asks for,
 * are visible to the assertions right after each call.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourceDetailH5ActivityTest extends BackendTestBase {

    private static void callBridge(Object bridge, String name, Object... args) throws Exception {
        // Takes the first declared method with the given name, whatever its parameter list;
        // setAccessible lets it call a non-public one, and a name with no match fails the test.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                // Idling runs any work the bridge method posted to the main thread before the
                // caller checks started screens.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no bridge method " + name);
    }

    @Test
    public void detailPageLoadsTheResourceAndItsBridgeActs() throws Exception {
        // As the collection list opens a resource.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ResourceDetailH5Activity.toThis(caller, "g1001", "内科学（第9版）", "11", "内科学");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ResourceDetailH5Activity activity = Robolectric.buildActivity(ResourceDetailH5Activity.class, intent).setup().get();

        // The page's WebView is the first child of the detail_qq_web_view container, not the
        // container itself.
        WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.detail_qq_web_view)).getChildAt(0);
        // toThis maps its arguments into the route: g1001 fills the path, gdsId and d, 11 becomes
        // pageId, and the last argument becomes cateName.
        assertEquals("file:///android_asset/index.html#/gdsDetail/g1001?gdsId=g1001&d=g1001&pageId=11"
                + "&jumpName=cmsNoTopTab&cateName=内科学&form=1", shadowOf(page).getLastLoadedUrl());
        Object bridge = shadowOf(page).getJavascriptInterface("Android");

        callBridge(bridge, "shareNote", "{\"gdsId\":\"g1001\",\"gdsName\":\"内科学（第9版）\"}");
        Intent note = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostilActivity.class.getName(), note.getComponent().getClassName());
        assertEquals("g1001", note.getStringExtra("id"));

        callBridge(bridge, "openVip", "g1001");
        ShadowActivity.IntentForResult vip = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VipActivity.class.getName(), vip.intent.getComponent().getClassName());
        // openVip starts VipActivity for a result with request code 2, read here from the
        // for-result queue.
        assertEquals(2, vip.requestCode);

        callBridge(bridge, "back");
        assertTrue(activity.isFinishing());
    }
}
