/*
 * Runs the H5 screens against the test backend. Each screen loads a route of the bundled
 * index.html, is told the page finished loading, then receives bridge calls as the page would make
 * them. The two pay tests seed an order, send weiPay and let the WeChat entry screen answer
 * through weChatAnswers. They expect PayStatusActivity to be started from the paying screen, not
 * from the entry screen.
 */
package com.obnerio.ZYZSAPP.com.home;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.TestActivity;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.home.activity.CoinActivity;
import com.obnerio.ZYZSAPP.com.home.activity.InternationalActivity;
import com.obnerio.ZYZSAPP.com.home.activity.ReadingCurrencyActivity;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.PayStatusActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;
import com.obnerio.ZYZSAPP.com.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The H5 screens of the mine tab and the collection: points, reading coins, video detail and the
 * international page.
 */
public class H5PagesTest extends HomeTestSupport {

    /**
     * Looks up the user that the tests log in with, so loginAs must come before it; the order is
     * for one month at 1200 and is added straight to the store.
     */
    private Store.Order order(String id) {
        Store.Order o = new Store.Order();
        o.orderId = id;
        o.staffId = backend.store().findUser("13800000001").staffId;
        o.months = 1;
        o.realMoney = "1200";
        backend.store().orders.add(o);
        return o;
    }

    @Test
    public void pointsPagePaysByWeChatAndShowsTheOutcome() {
        loginAs("13800000001", "abc123");
        Store.Order order = order("VIP9002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoinActivity.class);
        CoinActivity coin = start(CoinActivity.class, intent);
        WebView web = coin.findViewById(R.id.h5_search_web_view);
        assertEquals("file:///android_asset/index.html#/integral", shadowOf(web).getLastLoadedUrl());
        loaded(web);

        callBridge(web, "weiPay", "{\"joinOrdId\":\"VIP9002\",\"formData\":{\"prepayid\":\"\",\"partnerid\":\"\"}}");
        // The application-wide type must read five before the WeChat step counts as sent; the
        // reading-coin page sets two and the video page's openVip sets three.
        waitFor("the WeChat request", () -> "five".equals(RWSApplication.getApplication().getType()));
        // The order's payWay is filled in, and its status still reads unpaid after the answer with
        // code 0 below.
        assertEquals("9008", order.payWay);
        weChatAnswers(0);
        Intent status = started(coin, PayStatusActivity.class);
        assertEquals("VIP9002", status.getStringExtra("order"));
        assertEquals("unpaid", order.status);

        callBridge(web, "back");
        assertTrue(coin.isFinishing());
    }

    /** WeChat hands its pay result to the app's entry screen, which closes. */
    private void weChatAnswers(int errCode) {
        // A fresh entry screen is started for each answer, and it must finish itself after onResp.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        // Idling lets the paying screen react to the answer, so started() on that screen then
        // finds PayStatusActivity.
        idle();
    }

    @Test
    public void readingCoinPagePaysByWeChatAndShowsTheOutcome() {
        loginAs("13800000001", "abc123");
        order("VIP9012");
        ActivityController<ReadingCurrencyActivity> controller = Robolectric.buildActivity(ReadingCurrencyActivity.class).setup();
        ReadingCurrencyActivity page = controller.get();
        WebView web = page.findViewById(R.id.h5_search_web_view);
        assertEquals("file:///android_asset/index.html#/readTheCurrency", shadowOf(web).getLastLoadedUrl());
        loaded(web);

        callBridge(web, "weiPay", "{\"joinOrdId\":\"VIP9012\",\"formData\":{\"prepayid\":\"\",\"partnerid\":\"\"}}");
        waitFor("the WeChat request", () -> "two".equals(RWSApplication.getApplication().getType()));
        weChatAnswers(-1);
        assertEquals("VIP9012", started(page, PayStatusActivity.class).getStringExtra("order"));
        // With error code -1 the reading-coin page still starts the status screen and also
        // finishes; destroy then ends its lifecycle in the controller.
        assertTrue(page.isFinishing());
        controller.destroy();
    }

    @Test
    public void videoDetailPageIsToldItsSourceAndOpensTheVipCentre() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        TestActivity.toThis(caller, "g2001", "心肺复苏操作规范", "0");
        Intent intent = shadowOf(caller).getNextStartedActivity();
        TestActivity page = start(TestActivity.class, intent);
        WebView web = page.findViewById(R.id.detail_web_view);
        assertEquals("file:///android_asset/index.html#/homepage/videoDetail?id=g2001&videoName=心肺复苏操作规范&form=1",
                shadowOf(web).getLastLoadedUrl());
        loaded(web);
        // After loading, the page is sent getFrom with 1 and an empty second argument, and that
        // call replaces the route URL as the last load.
        assertEquals("javascript:getFrom('1','')", shadowOf(web).getLastLoadedUrl());

        callBridge(web, "openVip", "");
        started(page, VipActivity.class);
        assertEquals("three", RWSApplication.getApplication().getType());
        callBridge(web, "back");
        assertTrue(page.isFinishing());
    }

    @Test
    public void internationalPageRecordsTheVisitAndGetsTheDevice() {
        String token = loginAs("13800000001", "abc123");
        InternationalActivity page = start(InternationalActivity.class);
        // The visit is counted once, under the key page in the browses map, before anything else
        // is checked.
        waitFor("the visit", () -> Integer.valueOf(1).equals(backend.store().browses.get("page")));
        WebView web = page.findViewById(R.id.inter_web_view);
        assertEquals("file:///android_asset/index.html#/international", shadowOf(web).getLastLoadedUrl());
        loaded(web);
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:getInternational('Android','"));
        // The call opens with Android and ends with the logged-in token; the arguments between
        // them are not checked.
        assertTrue(call, call.endsWith("','" + token + "')"));

        tap(page.findViewById(R.id.bt));
        started(page, EBookDetailActivity.class);
        tap(page.findViewById(R.id.inter_search_view));
        started(page, SearchActivity.class);
    }
}
