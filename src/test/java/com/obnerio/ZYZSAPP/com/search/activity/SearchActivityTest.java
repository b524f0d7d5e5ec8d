/*
 * Drives the search screen end to end under Robolectric against the test backend. Typing shows
 * suggestions, and the search key or a tapped hot word fills the results and stores the keyword;
 * the history list can then be cleared or read back newest first. Before each test, open() resets
 * the database singleton and builds a fresh activity, and search() and touch() feed input the way
 * the keyboard and a finger would. history() reads the stored rows straight from the table, so
 * tests check both the screen and the database. One test stops and restarts the backend to check
 * paging after a failed load.
 */
package com.obnerio.ZYZSAPP.com.search.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.master.framework.db.DataBaseManager;
import com.obnerio.ZYZSAPP.backend.Backend;
import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.search.bean.HistoryBean;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.obnerio.ZYZSAPP.com.ViewFinder.pauseBetweenTaps;
import static com.obnerio.ZYZSAPP.com.ViewFinder.root;
import static com.obnerio.ZYZSAPP.com.ViewFinder.text;
import static com.obnerio.ZYZSAPP.com.ViewFinder.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchActivityTest extends BackendTestBase {
    private SearchActivity activity;

    @Before
    public void open() throws Exception {
        // The database helper is a process-wide singleton: give each test the fresh app's database.
        java.lang.reflect.Field instance = DataBaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so null is passed as the target; the next getInstance call then
        // builds a new helper for the current application instead of reusing the previous test's.
        instance.set(null, null);
        // The app opens its settings at start, before any screen.
        SharedPreferenceUtil.getInstance(RuntimeEnvironment.getApplication());
        // Opened from the search bar of the study channel: no extras.
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
    }

    private List<HistoryBean> history() {
        // Reads the table through the same singleton the screen writes to; tests read get(0) only
        // where exactly one keyword has been saved.
        return DataBaseManager.getInstance(activity).selectAll(HistoryBean.class);
    }

    private void search(String keyword) {
        EditText et = activity.findViewById(R.id.et_search);
        et.setText(keyword);
        // Sends the keyboard's search action straight to the box, so the screen's editor-action
        // handling runs as when the search key is pressed; an empty keyword goes through
        // unchanged.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A finger's tap on the middle of the view, delivered through the window as on a phone. */
    private void touch(View v) {
        View window = root(activity);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre in window coordinates: a view at (100, 200) of size 300 by 80 gives x = 250 and y
        // = 240, so the window's own hit-testing picks the view under that point.
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts its click to the main looper on ACTION_UP, so the looper is idled for the
        // click handler to run before the caller goes on.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void typingSuggestsAndSearchShowsResultsKeepsHistoryAndOpensEBook() throws Exception {
        waitFor("hot words", () -> text(activity, R.id.recycler_hot_search, "伤寒论") != null);
        EditText et = activity.findViewById(R.id.et_search);
        et.requestFocus();
        et.setText("伤寒");
        ListView tips = activity.findViewById(R.id.text_change_list);
        waitFor("suggestions", () -> tips.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertTrue(tips.getAdapter().getItem(0).toString().contains("伤寒"));

        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("results", () -> text(activity, R.id.search_result_recycler_view, "伤寒论精讲") != null);
        // Searching hides the suggestion list and stores the keyword as a history row.
        assertEquals(View.GONE, tips.getVisibility());
        assertEquals("伤寒", history().get(0).getSearchName());
        RecyclerView historyView = activity.findViewById(R.id.recycler_history_search);
        assertEquals(1, historyView.getAdapter().getItemCount());
        root(activity);
        assertTrue("the history rows are shown", historyView.getHeight() > 0);

        // 伤寒论 is an e-book (typeCode 4): its detail screen gets the id and the keyword.
        pauseBetweenTaps();
        // The row is found by its title text, but the click goes to the title's parent, the row
        // view. Robolectric records the started intent instead of opening the screen.
        TextView row = text(activity, R.id.search_result_recycler_view, "伤寒论");
        ((View) row.getParent()).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EBookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g4002", next.getStringExtra("gds_id"));
        assertEquals("伤寒", next.getStringExtra("key_word"));
    }

    @Test
    public void hotWordSearchesAndTrashClearsHistoryAfterConfirm() {
        waitFor("hot words", () -> text(activity, R.id.recycler_hot_search, "本草") != null);
        assertTrue("the hot words are shown", activity.findViewById(R.id.recycler_hot_search).getHeight() > 0);
        // touch() goes through the window's hit-testing rather than performClick, so the hot word
        // must be laid out where a finger could reach it, as the height check above makes sure.
        touch(text(activity, R.id.recycler_hot_search, "本草"));
        waitFor("results", () -> text(activity, R.id.search_result_recycler_view, "本草纲目") != null);
        assertEquals("本草", history().get(0).getSearchName());

        activity.onBackPressed();
        activity.findViewById(R.id.iv_clear_history).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // History is deleted only on the dialog's confirm button; both the table and the list's
        // adapter are then checked to be empty.
        dialog.findViewById(R.id.tv_dialog_single_button_confirm).performClick();
        assertTrue(history().isEmpty());
        RecyclerView historyView = activity.findViewById(R.id.recycler_history_search);
        assertEquals(0, historyView.getAdapter().getItemCount());
    }

    @Test
    public void searchWithNoMatchShowsTheEmptyView() {
        search("没有这个词");
        waitFor("empty view", () -> {
            View noData = activity.findViewById(R.id.iv_no_data);
            return noData != null && noData.getVisibility() == View.VISIBLE;
        });
        // A keyword is stored even when the search finds nothing.
        assertEquals("没有这个词", history().get(0).getSearchName());
    }

    @Test
    public void emptyKeywordSearchesEverythingButIsNotSaved() {
        search("");
        waitFor("results", () -> text(activity, R.id.search_result_recycler_view, "内科学（第9版）") != null);
        // An empty keyword returns every item, 内科学（第9版） among them, but adds no history row.
        assertTrue(history().isEmpty());
    }

    @Test
    public void historyListsTheNewestSearchFirstAcrossVisits() {
        // An earlier visit searched 本草 and then 伤寒: the table holds them oldest first.
        for (String key : new String[]{"本草", "伤寒"}) {
            HistoryBean bean = new HistoryBean();
            bean.setSearchName(key);
            DataBaseManager.getInstance(activity).insert(bean, HistoryBean.class);
        }
        // A second activity is built after the inserts, so the history it loads at creation holds
        // the two earlier rows.
        activity = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        search("针灸");
        search("金匮");
        List<String> shown = new ArrayList<>();
        for (TextView t : texts(root(activity).findViewById(R.id.recycler_history_search))) {
            shown.add(t.getText().toString());
        }
        // The two new searches come first, and the stored rows (table order 本草, 伤寒) are shown
        // reversed.
        assertEquals(Arrays.asList("金匮", "针灸", "伤寒", "本草"), shown);
    }

    @Test
    public void loadMoreThatFailsEndsAndTheNextOneAsksForTheSamePage() {
        // 23 items in pages of 15.
        search("");
        waitFor("first page", () -> text(activity, R.id.search_result_recycler_view, "内科学（第9版）") != null);
        RecyclerView results = activity.findViewById(R.id.search_result_recycler_view);
        assertEquals(15, results.getAdapter().getItemCount());
        SmartRefreshLayout refresh = activity.findViewById(R.id.search_result_refresh_layout);

        backend.stop(); // the network is gone
        // autoLoadMore returns true when it starts a load; with the backend stopped the request
        // fails, and the layout must still leave its loading state.
        assertTrue(refresh.autoLoadMore());
        waitFor("the load-more ends", () -> !refresh.isLoading());

        backend = Backend.start(); // and back
        // The restarted backend may listen at another address, so the app's base URL is pointed at
        // it before the next load.
        Constants.BASE_URL = backend.baseUrl();
        assertTrue(refresh.autoLoadMore());
        // Reaching 23 means the retry asked for page 2 again. Had the failed attempt moved on to
        // page 3, that page would start at item 31 and the count would stay at 15.
        waitFor("second page", () -> results.getAdapter().getItemCount() == 23);
    }
}
