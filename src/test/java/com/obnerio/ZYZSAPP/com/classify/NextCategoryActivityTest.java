/*
 * Drives NextCategoryActivity the way the category list opens it, with a name and category id 4,
 * then taps one sub-category header and follows the started intent into SearchActivity. The chain
 * checks that the header's own id, not the parent's, travels as the category_id extra, and that
 * the search screen built from that same intent lists that category's items with an empty keyword
 * box.
 */
package com.obnerio.ZYZSAPP.com.classify;

import android.content.Intent;
import android.widget.EditText;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.obnerio.ZYZSAPP.com.ViewFinder.pauseBetweenTaps;
import static com.obnerio.ZYZSAPP.com.ViewFinder.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NextCategoryActivityTest extends BackendTestBase {

    @Test
    public void subCategoryTapSearchesInThatCategory() throws Exception {
        // As CategoryFragment opens it.
        Intent intent = new Intent();
        intent.putExtra("name", "中医古籍");
        intent.putExtra("category_id", "4");
        // Both headers must be in the grid before the tap, so the first waitFor covers the
        // asynchronous load of the sub-categories.
        NextCategoryActivity activity = Robolectric.buildActivity(NextCategoryActivity.class, intent).setup().get();
        waitFor("grid", () -> text(activity, R.id.recycler_view_next_category, "本草类") != null);
        assertTrue(text(activity, R.id.recycler_view_next_category, "伤寒类") != null);

        pauseBetweenTaps();
        // The sub-categories of 中医古籍 are its headers here (they have none below them); a header searches too.
        text(activity, R.id.recycler_view_next_category, "本草类").performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // 本草类 under category 4 carries id 42, and that id alone is passed on to the search.
        assertEquals("42", search.getStringExtra("category_id"));

        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        SearchActivity results = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // The name stays out of the keyword (extra "不传name"), so the whole category is listed.
        assertEquals("", ((EditText) results.findViewById(R.id.et_search)).getText().toString());
        waitFor("results", () -> text(results, R.id.search_result_recycler_view, "本草纲目") != null);
        // A book from the sibling header 伤寒类 must stay out of the results, which shows the listing
        // is limited to category 42.
        assertNull(text(results, R.id.search_result_recycler_view, "伤寒论"));
    }
}
