/*
 * Checks the member centre and its payment flow against the test backend for signed-in users. The
 * centre shows membership and audit state and opens the pay screen for a plan. The pay screen
 * creates an order and leaves it unpaid when Alipay or WeChat report no payment. The problems
 * button opens a web page that receives the user's token. Each test logs in first, so the screens'
 * requests are made as that user, and backend state is read through backend.store().
 */
package com.obnerio.ZYZSAPP.com.vip;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.app.RWSApplication;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.vip.activity.CommonProblemActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.PayActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VipActivityTest extends BackendTestBase {

    /**
     * Used both in waits on the backend's replies and in plain assertions.
     */
    private static String text(VipActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void memberCentreShowsTheStateAndOpensAPlan() throws InterruptedException {
        loginAs("13800000011", "abc12345");
        // The stored user's auditStatus is changed before the centre is built, so the status
        // request already carries it.
        backend.store().findUser("13800000011").auditStatus = "0";
        final VipActivity activity = Robolectric.buildActivity(VipActivity.class, new Intent()).setup().get();
        waitFor("staff003", () -> "未开通VIP会员".equals(text(activity, R.id.tv_vip_opening)));
        waitFor("staff205", () -> "审核中".equals(text(activity, R.id.tv_vip_examine)));
        assertEquals("开通", text(activity, R.id.tv_vip_renew_30));
        assertEquals("0", SharedPreferenceUtil.getInstance(activity).getIfVIP());

        Thread.sleep(600); // taps less than 0.5 s after the last one are dropped as double taps
        activity.findViewById(R.id.ll_vip_pay_30).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        // The 30-day plan passes money "03", the value the next test opens PayActivity with.
        assertEquals("03", next.getStringExtra("money"));
        // Opening a plan also sets the application's type, read back here.
        assertEquals("four", RWSApplication.getApplication().getType());
    }

    @Test
    public void alipayAnsweredUnpaidLeavesTheOrderOpen() {
        loginAs("13800000012", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("money", "03");
        final PayActivity activity = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        final TextView money = activity.findViewById(R.id.tv_pay_money);
        // The pay screen shows 30.0 for money "03" and creates one order on opening, before any
        // pay tap.
        waitFor("payvip005", () -> "30.0".equals(money.getText().toString()));
        assertEquals(1, backend.store().orders.size());
        assertEquals("03", backend.store().orders.get(0).cardType);

        activity.findViewById(R.id.tv_pay).performClick();
        waitFor("pay result", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A failed Alipay result leaves the order unpaid and the member flag at 0.
        assertEquals("unpaid", backend.store().orders.get(0).status);
        assertEquals("0", SharedPreferenceUtil.getInstance(activity).getIfVIP());

        // WeChat: no client on this phone, so nothing is paid either
        RecyclerView ways = activity.findViewById(R.id.rv_pay);
        // rv_pay is laid out by hand so that position 1, WeChat, has a holder to click.
        ways.measure(0, 0);
        ways.layout(0, 0, 1080, 600);
        ways.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.tv_pay).performClick();
        // The WeChat attempt still reaches the backend and changes the order's payWay, but the
        // status stays unpaid because no client is installed.
        waitFor("payvip002 by WeChat", () -> backend.store().orders.get(0).payWay.equals("9008"));
        assertEquals("unpaid", backend.store().orders.get(0).status);
        assertEquals("0", SharedPreferenceUtil.getInstance(activity).getIfVIP());
    }

    @Test
    public void problemsButtonOpensTheCommonProblemsPage() throws InterruptedException {
        // loginAs returns the session token, which the problems page passes to its page script.
        String token = loginAs("13800000013", "abc12345");
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, new Intent()).setup().get();
        Thread.sleep(600); // taps less than 0.5 s after the last one are dropped as double taps
        activity.findViewById(R.id.tv_vip_problem).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonProblemActivity.class.getName(), next.getComponent().getClassName());

        CommonProblemActivity problems = Robolectric.buildActivity(CommonProblemActivity.class, next).setup().get();
        WebView webView = problems.findViewById(R.id.base_web_view);
        // Reporting progress 100 through the WebView's chrome client triggers the script call that
        // loads the last URL, which carries the token as its second argument.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals("javascript:getProblomRes('null','" + token + "')", shadowOf(webView).getLastLoadedUrl());
    }
}
