/*
 * Walks the study channel, opened with no extras, against the test backend. Its menu, topic list
 * and ranking load, and another topic tab swaps the list. Taps on a menu entry, a ranking row and
 * the search bar each start a different screen. Each tap waits out the double-tap guard through
 * pauseBetweenTaps, and each started intent is read back from Robolectric rather than launched.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obnerio.ZYZSAPP.com.ViewFinder.pauseBetweenTaps;
import static com.obnerio.ZYZSAPP.com.ViewFinder.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class StudyActivityTest extends BackendTestBase {

    @Test
    public void channelShowsMenuRankingAndTopicsAndOpensWhatIsTapped() throws Exception {
        // HomeFragment opens it for todo "study" with no extras.
        StudyActivity activity = Robolectric.buildActivity(StudyActivity.class, new Intent()).setup().get();
        waitFor("menu", () -> text(activity, R.id.study_recycler_grid_menu, "医学教材") != null);
        waitFor("topic items", () -> text(activity, R.id.study_recycler_view_news, "心电图入门") != null);
        // The first page is of the size the screen pages by (15): all 11 topics, the 11th too.
        RecyclerView news = activity.findViewById(R.id.study_recycler_view_news);
        assertEquals(11, news.getAdapter().getItemCount());
        TabLayout ranking = activity.findViewById(R.id.study_tab_layout_1);
        assertEquals("教材排行", ranking.getTabAt(0).getText().toString());
        waitFor("ranking items", () -> text(activity, R.id.study_recycler_view_top_5, "内科学（第9版）") != null);

        // Another topic tab loads its first page (cms105).
        TabLayout topics = activity.findViewById(R.id.study_tab_layout_2);
        // Selecting tab 1 replaces the topic list with that topic's first page.
        topics.getTabAt(1).select();
        waitFor("second topic", () -> text(activity, R.id.study_recycler_view_news, "温病条辨") != null);

        pauseBetweenTaps();
        ((View) text(activity, R.id.study_recycler_grid_menu, "医学教材").getParent()).performClick();
        Intent column = shadowOf(activity).getNextStartedActivity();
        assertEquals(AncientBookActivity.class.getName(), column.getComponent().getClassName());
        // These are the extras AncientBookActivityTest's open() sets by hand, here with category 1
        // for the textbook entry.
        assertEquals("1", column.getStringExtra("category_id"));
        assertEquals("医学教材", column.getStringExtra("title"));

        pauseBetweenTaps();
        ((View) text(activity, R.id.study_recycler_view_top_5, "内科学（第9版）").getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResourceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A ranking row opens the resource detail screen, not the e-book one, with the item's id.
        assertEquals("g1001", detail.getStringExtra("gds_id"));

        pauseBetweenTaps();
        activity.findViewById(R.id.study_search_view).performClick();
        // The search bar starts SearchActivity, which that screen's own tests open with no extras.
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
