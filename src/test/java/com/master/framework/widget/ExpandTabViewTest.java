/*
 * Builds an ExpandTabView with two labelled tabs and one drawable per tab. It checks that the
 * default tab shows its drawable on the right and uses the selected text color.
 */
package com.master.framework.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.master.framework.application.BaseApplication;
import com.obnerio.ZYZSAPP.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ExpandTabViewTest {

    /** Tabs given with drawables show them, and the default tab starts selected. */
    @Test
    public void tabsWithDrawablesShowThemAndTheDefaultSelection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ExpandTabView tabs = new ExpandTabView(activity);
        // The default position is given before setValue, and the test checks that it takes effect
        // on the tabs setValue makes.
        tabs.setDefaultSelectPosition(1);
        Drawable arrow = new ColorDrawable(0xFF2196F3);
        // Labels and drawables pair by index: tab 0 gets a fully transparent ColorDrawable and tab
        // 1 gets arrow.
        tabs.setValue(new ArrayList<>(Arrays.asList("地区", "科室")), new ArrayList<>(Arrays.asList(new ColorDrawable(0), arrow)));

        // Index 2 of getCompoundDrawables is the right-hand drawable. assertSame requires the very
        // object passed in, not a copy.
        assertSame(arrow, tabs.getSelectedButton(1).getCompoundDrawables()[2]);
        // The selected tab's text must use the expand_tab_button_selected color resource.
        assertEquals(activity.getResources().getColor(R.color.expand_tab_button_selected),
                tabs.getSelectedButton(1).getCurrentTextColor());
    }
}
