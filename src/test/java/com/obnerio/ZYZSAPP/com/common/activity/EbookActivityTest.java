package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class EbookActivityTest extends BackendTestBase {

    @Test
    public void readerLoadsTheBookPageAndCollectsIt() {
        loginAs("13800000041", "abc12345");
        Intent intent = new Intent().putExtra("gds_id", "g4001").putExtra("gds_name", "黄帝内经");
        final EbookActivity activity = Robolectric.buildActivity(EbookActivity.class, intent).setup().get();
        final WebView webView = activity.findViewById(R.id.ebook_web_view);
        waitFor("page", () -> "file:///android_asset/index.html#/epub".equals(shadowOf(webView).getLastLoadedUrl()));

        activity.findViewById(R.id.ebook_iv_collection).performClick();
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g4001", backend.store().collections.get(0).gdsId);
    }

    @Test
    public void bookDetailLoadsItsPageAndCountsTheVisit() {
        Intent intent = new Intent().putExtra("gds_id", "g4002").putExtra("gds_name", "伤寒论");
        final EBookDetailActivity activity = Robolectric.buildActivity(EBookDetailActivity.class, intent).setup().get();
        final WebView webView = activity.findViewById(R.id.base_web_view);
        waitFor("page", () -> "file:///android_asset/index.html#/epubdetail".equals(shadowOf(webView).getLastLoadedUrl()));
        waitFor("browse001", () -> backend.store().browses.containsKey("g4002"));
    }
}
