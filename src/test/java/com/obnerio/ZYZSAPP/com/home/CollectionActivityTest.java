/*
 * Seeds the backend store with collections for one user, then drives CollectionActivity's list
 * through paging, opening rows, long-press removal, refresh and a return from the background. Row
 * counts come from the adapter, so each waitFor condition watches the list reach 10, 11 or 12 rows
 * as pages arrive or rows go.
 */
package com.obnerio.ZYZSAPP.com.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.TestActivity;
import com.obnerio.ZYZSAPP.com.h5.BookH5Activity;
import com.obnerio.ZYZSAPP.com.home.activity.CollectionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.obnerio.ZYZSAPP.com.ViewFinder.picture;
import static org.junit.Assert.assertEquals;

/**
 * My collection: pages from the server, pull to refresh, load more, open by type, long press to
 * remove after confirming.
 */
public class CollectionActivityTest extends HomeTestSupport {

    /**
     * Twelve ids, two more than the first page's ten, so loading more adds exactly two rows.
     */
    private static final String[] ITEMS = {"g1001", "g1002", "g1003", "g1004", "g4001", "g4002", "g4003",
            "g2002", "g2003", "g2004", "g2005", "g2001"};

    private int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void pagesOpensAndRemovesCollectedItems() throws Exception {
        loginAs("13800000001", "abc123");
        Store.User user = backend.store().findUser("13800000001");
        for (int i = 0; i < ITEMS.length; i++) {
            Store.Collection col = new Store.Collection();
            col.staffId = user.staffId;
            col.gdsId = ITEMS[i];
            // The i-th id gets day-of-month 10 plus i, so g2001, last in ITEMS, is the newest;
            // g2005, g2004, g2003, g2002 and g4003 follow it in the list.
            col.collectionTime = "2026-01-" + (10 + i) + " 10:00:00";
            backend.store().collections.add(col);
        }
        CollectionActivity screen = start(CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_collection);
        SmartRefreshLayout refresh = screen.findViewById(R.id.collection_refresh_layout);
        waitFor("the first page", () -> rows(list) == 10);

        refresh.autoLoadMore();
        waitFor("the second page", () -> rows(list) == 12);
        // Row 0 is g2001, the newest, and its title and collection time come from the store entry
        // seeded for it.
        assertEquals("心肺复苏操作规范", ((TextView) row(list, 0).findViewById(R.id.item_tv_title)).getText().toString());
        assertEquals("2026-01-21 10:00:00", ((TextView) row(list, 0).findViewById(R.id.item_tv_time)).getText().toString());

        // an e-book's row shows its cover
        assertEquals(backend.baseUrl() + "img/g4003.png", picture(row(list, 5).findViewById(R.id.item_iv_play)));

        tap(row(list, 0));
        assertEquals("g2001", started(screen, TestActivity.class).getStringExtra("gds_id"));
        // Row 5 is g4003, an e-book, so it opens BookH5Activity, while row 0 opened TestActivity.
        tap(row(list, 5));
        assertEquals("g4003", started(screen, BookH5Activity.class).getStringExtra("gds_id"));

        // A long press only opens the confirm dialog, so the test idles and then reads the latest
        // dialog; nothing is removed until its confirm button is tapped.
        row(list, 0).performLongClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.tv_dialog_single_button_confirm));
        waitFor("the row to go", () -> rows(list) == 11);
        // Removal reaches the store too: 11 of the 12 seeded entries remain.
        assertEquals(11, backend.store().collections.size());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());

        refresh.autoRefresh();
        // A refresh replaces the list with the first page instead of adding to it, so 11 rows
        // become 10.
        waitFor("the first page again", () -> rows(list) == 10);
    }

    @Test
    public void comingBackAfterTheSecondPageShowsEachItemOnce() {
        loginAs("13800000001", "abc123");
        for (String gdsId : ITEMS) {
            Store.Collection col = new Store.Collection();
            col.staffId = backend.store().findUser("13800000001").staffId;
            col.gdsId = gdsId;
            // All entries share one time here, so only the row counts are checked, not the order.
            col.collectionTime = "2026-01-10 10:00:00";
            backend.store().collections.add(col);
        }
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv_collection);
        waitFor("the first page", () -> rows(list) == 10);
        ((SmartRefreshLayout) controller.get().findViewById(R.id.collection_refresh_layout)).autoLoadMore();
        waitFor("the second page", () -> rows(list) == 12);

        // another screen was on top; back here the list starts again from page 1
        controller.pause().stop().restart().start().resume();
        waitFor("the first page again", () -> rows(list) == 10);
    }
}
