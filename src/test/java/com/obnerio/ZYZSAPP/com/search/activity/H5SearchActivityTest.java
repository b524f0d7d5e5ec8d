/*
 * Opens the search page the way the category list does. Checks that the web view loads the bundled
 * page's search route carrying the category flag, id and encoded name. Also checks that the page's
 * back call through the Android script bridge finishes the screen.
 */
package com.obnerio.ZYZSAPP.com.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class H5SearchActivityTest extends BackendTestBase {

    @Test
    public void categorySearchPageOpensOnTheCategoryAndGoesBack() throws Exception {
        // As the category list opens it.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        H5SearchActivity.toH5Search(caller, true, "4", "中医古籍");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        H5SearchActivity activity = Robolectric.buildActivity(H5SearchActivity.class, intent).setup().get();

        WebView page = activity.findViewById(R.id.h5_search_web_view);
        // The category name is URI-encoded in the fragment, so the Chinese text arrives escaped.
        assertEquals("file:///android_asset/index.html#/h5Search?category=true&categoryId=4&categoryName="
                + android.net.Uri.encode("中医古籍"), shadowOf(page).getLastLoadedUrl());

        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        Method back = bridge.getClass().getDeclaredMethod("back");
        // setAccessible lets the reflective call through even when the bridge class is not public.
        back.setAccessible(true);
        back.invoke(bridge);
        assertTrue(activity.isFinishing());
    }
}
