/*
 * Checks the video channel against the test backend. The first label's items load, selecting the
 * second label replaces the list with its three items, and tapping the first row starts the video
 * detail screen with that row's id and name. firstTitle() lays the list out and reads the first
 * row's title; it returns an empty string while no row exists, so the conditions it feeds stay
 * false instead of throwing.
 */
package com.obnerio.ZYZSAPP.com.video;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoActivityTest extends BackendTestBase {

    @Test
    public void channelShowsLabelsAndItemsAndOpensTheTappedVideo() throws InterruptedException {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, new Intent()).setup().get();
        final RecyclerView list = activity.findViewById(R.id.video_recycler_view);
        final TabLayout tabs = activity.findViewById(R.id.video_activity_tab_layout);
        waitFor("cms102", () -> list.getAdapter().getItemCount() > 0);
        assertTrue(tabs.getTabCount() > 1);

        assertEquals("心肺复苏操作规范", firstTitle(list));

        // the second label: cms105 page 1 replaces the list
        tabs.getTabAt(1).select();
        waitFor("cms105", () -> "针灸基础十讲".equals(firstTitle(list)));
        assertEquals(3, list.getAdapter().getItemCount());

        Thread.sleep(600); // taps less than 0.5 s after the last one are dropped as double taps
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoDetialActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g2003", next.getStringExtra("gds_id"));
        assertEquals("针灸基础十讲", next.getStringExtra("gds_name"));
    }

    private static String firstTitle(RecyclerView list) {
        // measure(0, 0) passes unspecified sizes, and the fixed 1080 by 1920 layout then binds the
        // rows that fit, so position 0 has a holder once items exist.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(R.id.tv_video_title)).getText().toString();
    }
}
