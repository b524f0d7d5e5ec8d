/*
 * Opens ResourceDetailActivity signed in and signed out, and ResourceDetailFromWebActivity from a
 * zyzs link. It checks the JavaScript call each screen sends to its page and the collect toggle
 * against the backend store. In the signed-in case, the visit must reach the store before collect
 * is tapped.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResourceDetailActivityTest extends BackendTestBase {

    @Test
    public void detailCountsTheVisitAndCollectsThenUncollects() {
        String token = loginAs("13800000031", "abc12345");
        Intent intent = new Intent().putExtra("gds_id", "g1001").putExtra("gds_name", "内科学（第9版）").putExtra("todo", "ziyuanDetail");
        final ResourceDetailActivity activity = Robolectric.buildActivity(ResourceDetailActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.detail_web_view);
        // the detail page is fed the item, the user's token and the member flag
        assertEquals("javascript:getId('Android','robolectric','15','1.0.0','192.0.2.2','g1001','内科学（第9版）','"
                + backend.store().findUser("13800000031").staffId + "','" + token + "','N')", shadowOf(webView).getLastLoadedUrl());
        // The detail screen reports the visit in two ways, a browses entry and a click count for
        // g1001, and both must reach the store before the collect taps.
        waitFor("browse001 and gds122", () -> backend.store().browses.containsKey("g1001")
                && backend.store().clicks("g1001") > 0);

        // The same right icon toggles: the first tap collects and the second uncollects, and each
        // is confirmed by its own toast and by the store.
        activity.findViewById(R.id.iv_right).performClick();
        waitFor("collect", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("g1001", backend.store().collections.get(0).gdsId);

        activity.findViewById(R.id.iv_right).performClick();
        waitFor("uncollect", () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the second tap the store's collection list is empty again.
        assertTrue(backend.store().collections.isEmpty());
    }

    @Test
    public void collectWithoutSignInOpensTheLogin() {
        // Only the login flag is turned off, and the collect tap must then start
        // LoginPhoneActivity and add nothing to the store.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setIsLogin(false);
        Intent intent = new Intent().putExtra("gds_id", "g1002").putExtra("gds_name", "外科学（第9版）");
        ResourceDetailActivity activity = Robolectric.buildActivity(ResourceDetailActivity.class, intent).setup().get();
        activity.findViewById(R.id.iv_right).performClick();
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(backend.store().collections.isEmpty());
    }

    @Test
    public void webLinkPassesTheTokenToThePage() {
        String token = loginAs("13800000032", "abc12345");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("zyzs://detail?gdsId=g1003&gdsName=诊断学"));
        ResourceDetailFromWebActivity activity = Robolectric.buildActivity(ResourceDetailFromWebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.detail_web_view);
        // The chrome client is told the page reached 100% before the last URL is read; the
        // getDetail call is expected then, with the link's id, the staff id and the token.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("javascript:getDetail('g1003','" + backend.store().findUser("13800000032").staffId + "','" + token + "')",
                shadowOf(webView).getLastLoadedUrl());
    }
}
