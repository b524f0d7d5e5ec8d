/*
 * Checks the share sheet opened from the member centre. The link button copies
 * ShareUtil.downLoadUrl to the clipboard and closes the sheet, and the Moments button shows a
 * toast and closes the sheet when WeChat is not installed. openSheet() waits out the double-tap
 * guard, taps the share icon and returns the popup Robolectric recorded last, so each call yields
 * the sheet just opened.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.PopupWindow;

import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareUtilTest extends BackendTestBase {

    private PopupWindow openSheet(VipActivity activity) throws InterruptedException {
        Thread.sleep(600); // taps less than 0.5 s after the last one are dropped as double taps
        activity.findViewById(R.id.iv_vip_share).performClick();
        // The popup is read from the application's shadow, which keeps the most recently shown
        // one.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void shareSheetCopiesTheDownloadLinkAndNeedsTheApps() throws InterruptedException {
        VipActivity activity = Robolectric.buildActivity(VipActivity.class, new Intent()).setup().get();

        PopupWindow sheet = openSheet(activity);
        sheet.getContentView().findViewById(R.id.lianjie).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(ShareUtil.downLoadUrl, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());

        // no WeChat on this phone: Moments says so and the sheet closes
        sheet = openSheet(activity);
        sheet.getContentView().findViewById(R.id.weixin_peng).performClick();
        // Queued main-thread work runs here, before the toast and the sheet state are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
