/*
 * Drives the main screen's mine tab under Robolectric against the test backend from
 * HomeTestSupport. Both tests reach the tab through mineTab. One test first changes a logged-in
 * user's fields in the backend store, then waits for the labels the server replies fill. The other
 * checks the labels shown with no session and which screen each entry starts.
 */
package com.obnerio.ZYZSAPP.com.home;

import android.view.View;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.activity.CoinActivity;
import com.obnerio.ZYZSAPP.com.home.activity.CollectionActivity;
import com.obnerio.ZYZSAPP.com.home.activity.MainActivity;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.UserEditActivity;
import com.obnerio.ZYZSAPP.com.widget.VipDaysView;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The mine tab: profile, VIP state, unread count, reading coins and points from the server; the
 * entries that need a session send a logged-out user to the login.
 */
public class MineFragmentTest extends HomeTestSupport {

    /**
     * The guide flag is cleared before MainActivity starts, so the start already sees it; only
     * then is the bottom bar's mine item tapped.
     */
    private MainActivity mineTab() {
        prefs().setIsFirstGuide(false);
        MainActivity main = start(MainActivity.class);
        tap(main.findViewById(R.id.bottom_item_mine));
        return main;
    }

    /**
     * The cast to TextView fails if the id names another kind of view.
     */
    private String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountFromTheServer() throws Exception {
        // The store user is changed in place after loginAs, so the server's answers carry these
        // values; the nickname also goes into the stored preferences.
        loginAs("13800000001", "abc123");
        Store.User user = backend.store().findUser("13800000001");
        user.nickName = "老王";
        prefs().setNickName("老王");
        // The balance is kept in hundredths: 1234 is expected on screen as 12.34.
        user.balance = 1234;
        user.score = 20;
        backend.store().addMessage(user, "通知", "新消息");
        // A member for 30 days from today: set here, by the test alone (billing never pays).
        // The server answers times as millisecond stamps.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting today and parsing it back drops the time of day, giving local midnight. End
        // is the last millisecond before the 30th midnight after it, so both the remaining and the
        // total days come to 30.
        long today = day.parse(day.format(new Date())).getTime();
        long end = today + 30 * 86400000L - 1;
        user.ifVip = "1";
        user.vipStartTime = String.valueOf(today);
        user.vipEndTime = String.valueOf(end);
        // The birthday also travels as a millisecond stamp, and the edit screen must show it back
        // as 1990-05-01.
        user.custBirthday = String.valueOf(day.parse("1990-05-01").getTime());

        MainActivity main = mineTab();
        // The VIP label is filled by a server reply, so it is awaited before the other labels are
        // read at once.
        waitFor("the VIP state", () -> "专业版会员".equals(text(main, R.id.tv_mine_viper)));
        assertEquals("老王", text(main, R.id.tv_mine_name));
        // The expiry label is the end stamp formatted as a day, followed by the suffix.
        assertEquals(day.format(new Date(end)) + "到期", text(main, R.id.tv_mine_vip_info));
        assertEquals("查看", text(main, R.id.iv_mine_go_icon));
        assertEquals("剩余30天", text(main, R.id.tv_vip_days_remaining));
        VipDaysView bar = main.findViewById(R.id.iv_vip_day);
        assertEquals(30, bar.getRemainingDays());
        assertEquals(30, bar.getTotalDays());
        // the bar lies under the VIP info, clear of 专业版会员
        View info = main.findViewById(R.id.tv_mine_vip_info);
        // getLocationInWindow writes x then y; the bar's top must sit at or below the bottom edge
        // of the info label.
        int[] infoAt = new int[2], barAt = new int[2];
        info.getLocationInWindow(infoAt);
        bar.getLocationInWindow(barAt);
        assertTrue(barAt[1] >= infoAt[1] + info.getHeight());
        // Balance, points and unread count are each awaited rather than read at once, so the test
        // does not depend on which reply lands first.
        waitFor("the balance", () -> "12.34".equals(text(main, R.id.money)));
        waitFor("the points", () -> "20".equals(text(main, R.id.jifen_text)));
        waitFor("the unread count", () -> "2".equals(text(main, R.id.tv_msg_count)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_msg_count).getVisibility());

        tap(main.findViewById(R.id.rv_personal_info));
        // The editor is started with what started returns for the launch from the tab, then its
        // birthday label is checked.
        UserEditActivity editor = start(UserEditActivity.class, started(main, UserEditActivity.class));
        assertEquals("1990-05-01", ((TextView) editor.findViewById(R.id.tv_birthday)).getText().toString());

        // With a session the collection entry opens CollectionActivity directly.
        tap(main.findViewById(R.id.tv_sc));
        started(main, CollectionActivity.class);
    }

    @Test
    public void loggedOutItAsksToLogInBeforeTheGatedEntries() {
        // With no loginAs the tab shows the logged-out labels.
        MainActivity main = mineTab();
        assertEquals("请登录", text(main, R.id.tv_mine_name));
        assertEquals("非会员", text(main, R.id.tv_mine_viper));
        assertEquals("开通", text(main, R.id.iv_mine_go_icon));

        // Here only the collection entry leads to the login; the coin and personal info entries
        // still open their own screens.
        tap(main.findViewById(R.id.tv_sc));
        started(main, LoginPhoneActivity.class);
        tap(main.findViewById(R.id.rv_coin));
        started(main, CoinActivity.class);
        tap(main.findViewById(R.id.rv_personal_info));
        started(main, UserEditActivity.class);
    }
}
