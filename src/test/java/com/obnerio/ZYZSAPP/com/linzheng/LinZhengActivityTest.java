/*
 * Opens LinZhengActivity against the test backend and checks that the menu grid, ranking list and
 * topic list fill from the server. It also checks that picking another topic tab loads that
 * topic's list, and which screen each tap starts with which extras. Items are found by their shown
 * text through ViewFinder.text, which the waits treat as null until the text appears. A second
 * test checks that the loading dialog closes when the backend is down.
 */
package com.obnerio.ZYZSAPP.com.linzheng;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static com.obnerio.ZYZSAPP.com.ViewFinder.pauseBetweenTaps;
import static com.obnerio.ZYZSAPP.com.ViewFinder.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LinZhengActivityTest extends BackendTestBase {

    @Test
    public void channelShowsMenuRankingAndTopicsAndOpensWhatIsTapped() throws Exception {
        // HomeFragment opens it for todo "linzheng" with no extras.
        LinZhengActivity activity = Robolectric.buildActivity(LinZhengActivity.class, new Intent()).setup().get();
        // The three lists load separately, so each one is awaited by a text it should hold.
        waitFor("menu", () -> text(activity, R.id.linzheng_recycler_grid_menu, "中医古籍") != null);
        waitFor("topic items", () -> text(activity, R.id.linzheng_recycler_view_news, "金匮要略") != null);
        TabLayout ranking = activity.findViewById(R.id.linzheng_tab_layout_1);
        assertEquals("古籍排行", ranking.getTabAt(0).getText().toString());
        waitFor("ranking items", () -> text(activity, R.id.linzheng_recycler_view_top_5, "伤寒论") != null);

        // Another topic tab loads its first page (cms105).
        TabLayout topics = activity.findViewById(R.id.linzheng_tab_layout_2);
        // Tab index 1 is the second topic; its list is awaited by a title of its own.
        topics.getTabAt(1).select();
        waitFor("second topic", () -> text(activity, R.id.linzheng_recycler_view_news, "伤寒论精讲") != null);

        // The text found is a child of the clickable item, so its parent is clicked.
        // pauseBetweenTaps runs before each of the three taps.
        pauseBetweenTaps();
        ((View) text(activity, R.id.linzheng_recycler_grid_menu, "中医古籍").getParent()).performClick();
        // getNextStartedActivity removes the intent, so each later check sees only the start
        // caused by the next tap.
        Intent column = shadowOf(activity).getNextStartedActivity();
        assertEquals(AncientBookActivity.class.getName(), column.getComponent().getClassName());
        // The menu item passes its category id and title as string extras.
        assertEquals("4", column.getStringExtra("category_id"));
        assertEquals("中医古籍", column.getStringExtra("title"));

        pauseBetweenTaps();
        ((View) text(activity, R.id.linzheng_recycler_view_top_5, "伤寒论").getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // A ranking item opens the book detail, carrying its goods id.
        assertEquals("g4002", detail.getStringExtra("gds_id"));

        pauseBetweenTaps();
        activity.findViewById(R.id.linzheng_search_view).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionTheLoadingDialogCloses() {
        // With the backend stopped the loads fail, yet the dialog must still close.
        // getLatestDialog is the last dialog shown, which the test takes to be the loading one.
        backend.stop();
        Robolectric.buildActivity(LinZhengActivity.class, new Intent()).setup();
        waitFor("the loading dialog to close", () -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
