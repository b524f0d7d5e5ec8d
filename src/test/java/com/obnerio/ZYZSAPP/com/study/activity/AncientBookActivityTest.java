/*
 * Opens the classic-book column the way a channel menu does, with a category id and a title in the
 * intent, and checks it against the test backend. The tests cover items grouped by initial and
 * reached through the letter bar, items filtered by a chosen category, and an in-column search
 * whose result opens the e-book detail screen with the keyword. open() builds each test's activity
 * from the same extras.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.obnerio.ZYZSAPP.com.ViewFinder.pauseBetweenTaps;
import static com.obnerio.ZYZSAPP.com.ViewFinder.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AncientBookActivityTest extends BackendTestBase {

    /**
     * These keys are the ones StudyActivityTest checks the channel menu sends.
     */
    private AncientBookActivity open() {
        // As the clinical channel's menu opens it.
        Intent intent = new Intent();
        intent.putExtra("category_id", "4");
        intent.putExtra("title", "中医古籍");
        return Robolectric.buildActivity(AncientBookActivity.class, intent).setup().get();
    }

    @Test
    public void columnListsByInitialAndByCategory() {
        AncientBookActivity activity = open();
        waitFor("items by initial", () -> text(activity, R.id.rv_initials, "本草纲目") != null);
        // The initials list carries letter header rows, such as B, among its items.
        assertEquals("B", text(activity, R.id.rv_initials, "B").getText().toString());

        // Lifting the finger on "S" in the letter bar (a blank slot, then B, J, S) lists that letter.
        View bar = ((ViewGroup) activity.findViewById(R.id.framelayout)).getChildAt(0);
        // The bar has four equal slots, so 3.5/4 of its height is the middle of the fourth slot,
        // S: for a 400-pixel bar, y = 350 lies in the slot from 300 to 400.
        float y = bar.getHeight() * 3.5f / 4;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        // (The letters above S may be prepended again once the list rests at its top.)
        waitFor("letter S", () -> text(activity, R.id.rv_initials, "神农本草经") != null);

        TabLayout tabs = activity.findViewById(R.id.tab_ancient);
        tabs.getTabAt(1).select();
        waitFor("categories", () -> text(activity, R.id.rv_classify_vertical, "本草类") != null);
        text(activity, R.id.rv_classify_vertical, "本草类").performClick();
        waitFor("category items", () -> text(activity, R.id.search_result_recycler_view, "神农本草经") != null);
        // The category's list holds only that category's items, so 伤寒论 is absent.
        assertNull(text(activity, R.id.search_result_recycler_view, "伤寒论"));
    }

    @Test
    public void searchInsideTheColumnOpensTheEBookWithTheKeyword() throws Exception {
        AncientBookActivity activity = open();
        EditText et = activity.findViewById(R.id.et_search);
        et.setText("伤寒");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The condition needs 金匮要略 gone as well as 伤寒论 present, so it cannot pass on the
        // unfiltered list before the search reply replaces it.
        waitFor("results", () -> text(activity, R.id.search_result_recycler_view, "金匮要略") == null
                && text(activity, R.id.search_result_recycler_view, "伤寒论") != null);

        pauseBetweenTaps();
        ((View) text(activity, R.id.search_result_recycler_view, "伤寒论").getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g4002", next.getStringExtra("gds_id"));
        assertEquals("伤寒", next.getStringExtra("key_word"));

        activity.onBackPressed();
        // Back from the results leaves no fragment transaction on the back stack.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
