/*
 * Exercises the e-book screens against the test backend: the reader's call into its page, its
 * font, theme and collect controls, and restoring a saved page on resume. It also covers the
 * manifest routing of the e-book and resource deep links and the detail screen for a signed-out
 * user. Each check reads the last URL the shadow WebView was given, so only the most recent
 * JavaScript call is visible.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EbookActivityTest extends BackendTestBase {

    @Test
    public void readerLoadsTheBookPageAndCollectsIt() {
        String token = loginAs("13800000041", "abc12345");
        Intent intent = new Intent().putExtra("gds_id", "g4001").putExtra("gds_name", "黄帝内经");
        // loginAs runs first so that the token it returns is the one embedded in the getBooks call
        // below.
        final EbookActivity activity = Robolectric.buildActivity(EbookActivity.class, intent).setup().get();
        final WebView webView = activity.findViewById(R.id.ebook_web_view);
        // the reader page gets the book, the token, the member flag, the font size and the theme
        String call = shadowOf(webView).getLastLoadedUrl();
        // At first open, the arguments after the member flag are 16, an empty string and #f8f8ed,
        // in that order.
        assertTrue(call, call.startsWith("javascript:getBooks('g4001','" + token + "','N','16','','#f8f8ed',"));

        // bigger text and the dark theme are pushed to the page and kept
        activity.findViewById(R.id.ebook_iv_size).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rg_ebook_text_size).getVisibility());
        activity.findViewById(R.id.rb_ebook_text_big).performClick();
        assertEquals("javascript:exchangeFontSize('20')", shadowOf(webView).getLastLoadedUrl());
        // The big option maps to 20 in both the JavaScript call and the stored font size, so the
        // page and the preference agree.
        assertEquals(20, SharedPreferenceUtil.getInstance(activity).getFontSize());
        activity.findViewById(R.id.ebook_iv_bg_color).performClick();
        activity.findViewById(R.id.rb_ebook_4).performClick();
        assertEquals("javascript:settingTheme('#000')", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.ebook_iv_collection).performClick();
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g4001", backend.store().collections.get(0).gdsId);
    }

    /** The page the reader saved is the one asked for when the screen comes back. */
    @Test
    public void returningToTheReaderKeepsTheSavedPage() {
        loginAs("13800000042", "abc12345");
        Intent intent = new Intent().putExtra("gds_id", "g4001").putExtra("gds_name", "黄帝内经");
        ActivityController<EbookActivity> reader = Robolectric.buildActivity(EbookActivity.class, intent).setup();
        // WebInterface is an inner class, so it is created on the running reader, and savePageNum
        // acts on that instance directly without going through the WebView.
        reader.get().new WebInterface().savePageNum("12");
        // Pausing and resuming alone must make the reader call getBooks again, and that call has
        // to carry the saved page.
        reader.pause().resume();
        String call = shadowOf((WebView) reader.get().findViewById(R.id.ebook_web_view)).getLastLoadedUrl();
        // The page number 12 appears as its own quoted argument, bounded by commas, in the new
        // getBooks call.
        assertTrue(call, call.contains(",'12','"));
    }

    @Test
    public void readLinkOfTheDetailPageOpensTheReaderOnThatBook() {
        // the link the e-book detail page's 阅读 opens; the system routes it by the manifest
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zyzsapp://ebook?gdsId=g4003&gdsName=" + Uri.encode("金匮要略")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Resolution uses MATCH_DEFAULT_ONLY, so the manifest filter for this scheme and host must
        // include the default category as well as browsable.
        assertEquals(EbookActivity.class.getName(), pm.resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Intent resource = new Intent(Intent.ACTION_VIEW, Uri.parse("zyzsapp://resource?gdsId=g1001")).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(ResourceDetailFromWebActivity.class.getName(), pm.resolveActivity(resource, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // The resolved link is made explicit for EbookActivity, so the built screen gets the same
        // Uri that the system would deliver.
        link.setClassName(RuntimeEnvironment.getApplication(), EbookActivity.class.getName());
        EbookActivity reader = Robolectric.buildActivity(EbookActivity.class, link).setup().get();
        String call = shadowOf((WebView) reader.findViewById(R.id.ebook_web_view)).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:getBooks('g4003',"));
        // The encoded gdsName in the Uri comes back decoded as the screen title.
        assertEquals("金匮要略", ((TextView) reader.findViewById(R.id.ebook_tv_title)).getText().toString());
    }

    @Test
    public void bookDetailCountsTheVisitAndTellsASignedOutReaderNoMembership() {
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setIsLogin(false);
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setIfVIP(null);
        Intent intent = new Intent().putExtra("gds_id", "g4002").putExtra("gds_name", "伤寒论");
        final EBookDetailActivity activity = Robolectric.buildActivity(EBookDetailActivity.class, intent).setup().get();
        final WebView webView = activity.findViewById(R.id.base_web_view);
        String call = shadowOf(webView).getLastLoadedUrl();
        // For a signed-out reader with the VIP flag cleared, the last argument is N and the book
        // id sits among the middle arguments.
        assertTrue(call, call.startsWith("javascript:getBookDetail('Android',") && call.contains(",'g4002',") && call.endsWith("','N')"));
        // The visit is recorded as a g4002 key in the backend's browses map.
        waitFor("browse001", () -> backend.store().browses.containsKey("g4002"));
    }
}
