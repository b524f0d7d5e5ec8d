/*
 * Exercises the video detail screen against the test backend. Its season list drives the player,
 * and the directory page switches episodes depending on the network type and membership. The intro
 * page shows details and related videos and lets a user collect the video, and the comment page
 * publishes text. open() builds the screen for an item and returns once seasonList holds entries,
 * and row() lays a list out at 1080 by 1920 to reach a bound row. Some tests change the backend's
 * stored items or log in before opening, so the screen's first requests already see that state.
 */
package com.obnerio.ZYZSAPP.com.video;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetialActivityTest extends BackendTestBase {

    /**
     * Tests of items with no seasons cannot use this, since the wait on seasonList would never
     * pass.
     */
    private VideoDetialActivity open(String gdsId, String gdsName) {
        Intent intent = new Intent().putExtra("gds_id", gdsId).putExtra("gds_name", gdsName);
        final VideoDetialActivity activity = Robolectric.buildActivity(VideoDetialActivity.class, intent).setup().get();
        waitFor("gds100", () -> activity.seasonList.size() > 0);
        return activity;
    }

    private static View row(VideoDetialActivity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // Exact specs make every row as wide as the list, which is how the header test reads a
        // width of 1080. The layout then binds the rows that fit; a position outside them has no
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void directoryPlaysTheChosenFreeEpisode() {
        // on Wi-Fi the player starts without its mobile-data prompt
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is set before the screen is built, so the network check made when a chosen episode
        // starts already sees it.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VideoDetialActivity activity = open("g2001", "心肺复苏操作规范");
        JzvdStd player = activity.findViewById(R.id.detail_video_player);
        // season 0 is set up in the player, not started
        assertEquals(activity.seasonList.get(0).getVideoUrl(), player.getCurrentUrl());
        assertEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
        assertEquals(View.GONE, activity.findViewById(R.id.detail_tv_hide).getVisibility());
        TextView duration = activity.findViewById(R.id.tv_detail_video_duration);
        // the intro page asks for the same detail on its own; its reply may come after the screen's
        waitFor("intro", () -> duration.length() > 0);
        assertEquals("45分钟", duration.getText().toString());

        ((ViewPager) activity.findViewById(R.id.video_detail_view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the directory, and the wait holds until its list has three
        // episodes.
        waitFor("directory", () -> activity.directoryFragment.videoList.size() == 3);
        row(activity, R.id.recycler_view_video_directory, 1).performClick();

        // Row 1 is a free episode: the player takes season 1's address and leaves the normal
        // state, so playback began.
        assertEquals(activity.seasonList.get(1).getVideoUrl(), player.getCurrentUrl());
        assertNotEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void onMobileDataTheChosenEpisodeWaitsForTheWifiTip() {
        // Robolectric's default active network is mobile data
        VideoDetialActivity activity = open("g2001", "心肺复苏操作规范");
        JzvdStd player = activity.findViewById(R.id.detail_video_player);

        ((ViewPager) activity.findViewById(R.id.video_detail_view_pager)).setCurrentItem(1);
        waitFor("directory", () -> activity.directoryFragment.videoList.size() == 3);
        row(activity, R.id.recycler_view_video_directory, 1).performClick();

        // On mobile data the player shows the library's not-Wi-Fi prompt; the address is already
        // switched to season 1, but playback has not begun.
        assertEquals(activity.getString(cn.jzvd.R.string.tips_not_wifi),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(activity.seasonList.get(1).getVideoUrl(), player.getCurrentUrl());
        assertEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
    }

    @Test
    public void nonMemberGetsTheVipDialogOnAMembersEpisode() {
        // The member flag is stored before the screen is built, so the screen reads the non-member
        // value from the start.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).setIfVIP("0");
        VideoDetialActivity activity = open("g2001", "心肺复苏操作规范");
        JzvdStd player = activity.findViewById(R.id.detail_video_player);
        // No dialog is shown on opening, so any dialog found later comes from the tap.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ((ViewPager) activity.findViewById(R.id.video_detail_view_pager)).setCurrentItem(1);
        waitFor("directory", () -> activity.directoryFragment.videoList.size() == 3);
        row(activity, R.id.recycler_view_video_directory, 2).performClick();

        // Row 2 needs membership: the tap shows the member dialog, keeps the player on season 0
        // and shows the isVip view.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(activity.seasonList.get(0).getVideoUrl(), player.getCurrentUrl());
        assertEquals(View.VISIBLE, activity.isVip.getVisibility());
    }

    @Test
    public void introShowsAVideoWithNoSeasons() {
        // An empty seasonList is set on g2004 in the backend's store before the screen asks for
        // it; open() is not used because its wait on seasonList would never pass.
        backend.store().item("g2004").add("seasonList", new JsonArray());
        Intent intent = new Intent().putExtra("gds_id", "g2004").putExtra("gds_name", "中医诊断学入门");
        VideoDetialActivity activity = Robolectric.buildActivity(VideoDetialActivity.class, intent).setup().get();
        RecyclerView related = activity.findViewById(R.id.recycler_view_detail_related_video);
        // the header and the related videos after it
        waitFor("gds100", () -> related.getAdapter().getItemCount() > 1);
        // The author line is filled even with no season to play.
        assertTrue(((TextView) activity.findViewById(R.id.tv_detail_video_author_name)).getText().toString().startsWith("主讲人："));
    }

    @Test
    public void aRelatedVideoWithoutADurationShowsNone() {
        // g2003 has the most clicks of the related videos, so it is the first row after the intro header
        backend.store().item("g2003").addProperty("videoTime", "");
        // g2003's videoTime is cleared before opening, so its related row is built from an empty
        // duration.
        VideoDetialActivity activity = open("g2001", "心肺复苏操作规范");
        RecyclerView related = activity.findViewById(R.id.recycler_view_detail_related_video);
        waitFor("gds100", () -> related.getAdapter().getItemCount() > 1);
        // In the related list the duration is shown in tv_play_num, and an empty videoTime leaves
        // it with no text.
        TextView duration = row(activity, R.id.recycler_view_detail_related_video, 1).findViewById(R.id.tv_play_num);
        assertEquals("", duration.getText().toString());
    }

    @Test
    public void introCollectsTheVideoForASignedInUser() {
        loginAs("13800000001", "abc12345");
        VideoDetialActivity activity = open("g2002", "无菌技术与换药");
        // the intro header spans the list, as its layout asks
        assertEquals(1080, row(activity, R.id.recycler_view_detail_related_video, 0).getWidth());
        activity.findViewById(R.id.iv_detail_video_collection).performClick();
        // The collect tap sends one request to the backend; the stored collection carries the item
        // and the signed-in user's staff id.
        waitFor("gds010", () -> backend.store().collections.size() == 1);
        Store.Collection collection = backend.store().collections.get(0);
        assertEquals("g2002", collection.gdsId);
        assertEquals(backend.store().findUser("13800000001").staffId, collection.staffId);
        waitFor("toast", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void commentNeedsTextAndIsPublishedForASignedInUser() throws InterruptedException {
        loginAs("13800000002", "abc12345");
        VideoDetialActivity activity = open("g2003", "针灸基础十讲");
        ((ViewPager) activity.findViewById(R.id.video_detail_view_pager)).setCurrentItem(2);
        View publish = activity.findViewById(R.id.tv_reply_comment_publish);
        EditText input = activity.findViewById(R.id.et_reply_comment_input);

        Thread.sleep(600); // taps less than 0.5 s after the last one are dropped as double taps
        publish.performClick();
        // With the input empty, the publish tap stops at a toast and sends nothing, as comments
        // holds just one entry after the second tap.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        Thread.sleep(600); // taps less than 0.5 s after the last one are dropped as double taps
        input.setText("讲得清楚");
        publish.performClick();
        waitFor("gds013", () -> "评论成功，待审核后发布".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.store().comments.size());
        assertEquals("讲得清楚", backend.store().comments.get(0).detail);
        assertEquals("g2003", backend.store().comments.get(0).gdsId);
        // A published comment clears the input box.
        assertEquals("", input.getText().toString());
    }
}
