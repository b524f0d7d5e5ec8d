/*
 * Checks that the Chinese-medicine screen, built with no intent, opens with its two tabs in order
 * (by initial, then by category) and with the letter bar as the first child of its frame.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.master.framework.widget.locationcitychange.MyLetterAlistView;
import com.obnerio.ZYZSAPP.com.BackendTestBase;
import com.obnerio.ZYZSAPP.com.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChineseMedicineActivityTest extends BackendTestBase {

    @Test
    public void opensOnTheInitialsPageWithItsLetterBar() {
        ChineseMedicineActivity activity = Robolectric.buildActivity(ChineseMedicineActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tab_chinesemedicine);
        assertEquals("按首字母", tabs.getTabAt(0).getText().toString());
        assertEquals("按分类", tabs.getTabAt(1).getText().toString());
        ViewGroup letters = activity.findViewById(R.id.framelayout);
        // The initials page shows its letter bar from the start, without a tab being selected.
        assertTrue(letters.getChildAt(0) instanceof MyLetterAlistView);
    }
}
