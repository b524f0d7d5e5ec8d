/*
 * Robolectric tests of the loading dialog and the no-network toast that AllAlbumActivity gets from
 * its base activity. Events go out through EventPoster and arrive on the main looper, so each test
 * drains the looper before it checks the dialog or the toasts. The tests cover three things: a
 * request-end or no-network event closes the dialog, one no-network event gives a single toast
 * even with two activities open, and destroying the activity takes the dialog down.
 */
package com.master.framework.base;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.master.framework.application.BaseApplication;
import com.master.framework.http.EventPoster;
import com.master.framework.http.RequestParams;
import com.master.framework.widget.AlbumPreview.activity.AllAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BaseActivityTest {

    @Test
    public void showsTitleAndClosesLoadingDialogWhenRequestEnds() {
        AllAlbumActivity activity = Robolectric.buildActivity(AllAlbumActivity.class).setup().get();
        assertEquals("选择相册", ((TextView) activity.findViewById(com.obnerio.ZYZSAPP.com.R.id.tv_title)).getText().toString());

        activity.showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RequestParams params = new RequestParams();
        // The request is tagged with the activity's class as its poster, and the end event carries
        // that tag.
        params.posterClass = AllAlbumActivity.class;
        EventPoster.postRequestEndSuccessEvent(params);
        // The event is delivered through the main looper, so the dialog is still showing until the
        // looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        activity.showLoadingDialog();
        // The same params are reused. A no-network event must both close the dialog and show the
        // network_error string as a toast.
        EventPoster.postNoNetworkEvent(params);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(activity.getString(com.obnerio.ZYZSAPP.com.R.string.network_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsTheNoNetworkToastOnceWithTwoActivitiesOpen() {
        Robolectric.buildActivity(AllAlbumActivity.class).setup();
        // With two live activities, both see the event, yet only one toast may appear.
        Robolectric.buildActivity(AllAlbumActivity.class).setup();
        EventPoster.postNoNetworkEvent(new RequestParams());
        shadowOf(Looper.getMainLooper()).idle();
        // Counts every toast shown during this test, so a second toast from the other activity
        // would make this 2.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void dismissesTheLoadingDialogWhenDestroyed() {
        ActivityController<AllAlbumActivity> controller = Robolectric.buildActivity(AllAlbumActivity.class).setup();
        controller.get().showLoadingDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Runs the full lifecycle down to destroy without dismissing the dialog by hand; the
        // dialog must not outlive the activity.
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
