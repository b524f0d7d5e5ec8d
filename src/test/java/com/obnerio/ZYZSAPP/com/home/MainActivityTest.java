/*
 * Starts MainActivity with and without the first-run flag. It checks the policy dialog, the bottom
 * bar's switch between the two H5 tabs, and what each tab's bridge starts. startAfterFirstRun
 * clears the first-guide flag before starting, which keeps the dialog away; each test after the
 * first uses it or sets the flag itself.
 */
package com.obnerio.ZYZSAPP.com.home;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.LoginActivity;
import com.obnerio.ZYZSAPP.com.h5.DetailsWebActivity;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.AgreementActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.PayStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: first-run policy dialog, the bottom bar over the two H5 tabs
 * and their bridges.
 */
public class MainActivityTest extends HomeTestSupport {

    private MainActivity startAfterFirstRun() {
        prefs().setIsFirstGuide(false);
        return start(MainActivity.class);
    }

    @Test
    public void firstRunAsksToAcceptThePolicy() throws Exception {
        // A fresh start, with the first-guide flag untouched, shows the policy dialog, which is
        // read here as the latest dialog.
        MainActivity main = start(MainActivity.class);
        Dialog policy = ShadowDialog.getLatestDialog();
        CheckBox box = policy.findViewById(R.id.cb_policy);
        TextView confirm = policy.findViewById(R.id.tv_policy_confirm);
        assertFalse(confirm.isEnabled());

        tap(policy.findViewById(R.id.tv_private_policy));
        Intent agreement = started(main, AgreementActivity.class);
        // The privacy link opens the agreement screen for article 505, and that screen loads the
        // bundled page's agreement route with the same id.
        assertEquals("505", agreement.getStringExtra("articleId"));
        WebView page = start(AgreementActivity.class, agreement).findViewById(R.id.base_web_view);
        assertEquals("file:///android_asset/index.html#/agreement?articleId=505", shadowOf(page).getLastLoadedUrl());
        // the page has that route and that article (its JavaScript doesn't run here)
        String html = new java.util.Scanner(main.getAssets().open("index.html"), "UTF-8").useDelimiter("\\A").next();
        assertTrue(html.contains("'/agreement': {") && html.contains("'505': ['隐私政策'"));

        tap(box);
        assertTrue(confirm.isEnabled());
        tap(box);
        assertFalse(confirm.isEnabled());
        // Three taps leave the box checked, so the confirm tap that follows is accepted; it closes
        // the dialog and clears the first-guide flag.
        tap(box);
        tap(confirm);
        assertFalse(policy.isShowing());
        assertFalse(prefs().getIsFirstGuide());

    }

    @Test
    public void homeTabLoadsItsPageAndItsBridgeOpensTheScreensItNames() {
        loginAs("13800000001", "abc123");
        MainActivity main = startAfterFirstRun();
        WebView web = main.findViewById(R.id.detail_web_view);
        assertEquals("file:///android_asset/index.html#/index/homePage", shadowOf(web).getLastLoadedUrl());

        // The homePage route is loaded first; the getInfoType call with the page data is waited
        // for only after the 100% report.
        loaded(web);
        waitFor("the page data", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:getInfoType("));
        String staffId = backend.store().findUser("13800000001").staffId;

        // hideBar and showBar are tried in turn, so each one is seen to change the bottom view's
        // visibility.
        callBridge(web, "hideBar");
        assertEquals(View.GONE, main.findViewById(R.id.main_bottom_view).getVisibility());
        callBridge(web, "showBar");
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_bottom_view).getVisibility());

        // shareNote's JSON gives PostilActivity two extras, gdsId as id and gdsName as title.
        callBridge(web, "shareNote", "{\"gdsId\":\"g1001\",\"gdsName\":\"内科学\"}");
        Intent note = started(main, PostilActivity.class);
        assertEquals("g1001", note.getStringExtra("id"));
        assertEquals("内科学", note.getStringExtra("title"));

        callBridge(web, "openWeb", "http://127.0.0.1/page");
        assertEquals("http://127.0.0.1/page", started(main, DetailsWebActivity.class).getStringExtra("url"));

        callBridge(web, "goLogin");
        started(main, LoginActivity.class);
        // The staff id only has to exist, which shows the login put the user in the store.
        assertNotNull(staffId);
    }

    @Test
    public void smartReadingTabPaysThroughTheServerAndShowsTheWeChatOutcome() {
        loginAs("13800000001", "abc123");
        Store.User user = backend.store().findUser("13800000001");
        Store.Order order = new Store.Order();
        order.orderId = "VIP9001";
        order.staffId = user.staffId;
        order.months = 1;
        order.realMoney = "1200";
        backend.store().orders.add(order);
        MainActivity main = startAfterFirstRun();

        // The bottom bar's category item moves the pager to page 1. That page's WebView is the
        // first child of the tenxun_web_view frame and loads stReading.
        tap(main.findViewById(R.id.bottom_item_category));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        WebView web = (WebView) ((FrameLayout) main.findViewById(R.id.tenxun_web_view)).getChildAt(0);
        assertEquals("file:///android_asset/index.html#/index/stReading", shadowOf(web).getLastLoadedUrl());
        loaded(web);

        callBridge(web, "weiPay", "{\"joinOrdId\":\"VIP9001\",\"formData\":{\"prepayid\":\"\",\"partnerid\":\"\"}}");
        // The order's payWay changing to 9008 marks that weiPay got its pay parameters from the
        // server, while the order's status stays unpaid.
        waitFor("the pay parameters", () -> "9008".equals(order.payWay));
        assertEquals("unpaid", order.status);

        // WeChat answers the payment with a broadcast; the server then tells the outcome.
        main.sendBroadcast(new Intent("pay").putExtra("PAYCODE", "-1"));
        // Idling delivers the pay broadcast, after which PayStatusActivity is started with the
        // code the server returned, here 9009 for PAYCODE -1.
        idle();
        Intent status = started(main, PayStatusActivity.class);
        assertEquals("VIP9001", status.getStringExtra("order"));
        assertEquals("9009", status.getStringExtra("code"));
    }

    @Test
    public void afterTheScreenIsRecreatedTheHomePageStillHidesTheBottomBar() {
        prefs().setIsFirstGuide(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // recreate builds a new MainActivity and controller.get() returns it, so hideBar goes
        // through the recreated screen's WebView and must act on that screen's own bottom bar.
        controller.recreate();
        MainActivity main = controller.get();
        callBridge(main.findViewById(R.id.detail_web_view), "hideBar");
        assertEquals(View.GONE, main.findViewById(R.id.main_bottom_view).getVisibility());
    }
}
