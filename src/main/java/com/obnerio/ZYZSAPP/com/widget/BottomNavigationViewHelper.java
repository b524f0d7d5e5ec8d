/*
 * Makes a BottomNavigationView label every item, not only the checked one, by switching off
 * shifting mode. It does this through reflection on the menu view's private mShiftingMode field
 * and on each item view. A missing field or denied access is only printed, and the bar keeps its
 * shifting mode.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

/**
 * describe：防止底部导航数量大于3 底部导航文字显示不全
 */


public class BottomNavigationViewHelper {

    /**
     * 当 BottomNavigationBar 显示3个以上item时，BottomNavigationBar 默认为 shifting 模式（只有选中的item会显示文字），
     * 这种不是我们想要的效果，我们想要的是当显示3个以上item时，不论选中或是未选中都显示文字描述
     * @param navigationView
     */
    public static void disableShiftMode(BottomNavigationView navigationView) {
        // Assumes the navigation view's first child is its menu view; the cast throws otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the accessibility flag after the write; the field keeps its new false
            // value.
            shiftingMode.setAccessible(false);
            // Treats every child of the menu view as an item view; each one gets shifting turned
            // off and its checked state set again.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                //noinspection RestrictedApi
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                //noinspection RestrictedApi
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {

            e.printStackTrace();
        } catch (IllegalAccessException e) {

            e.printStackTrace();
        }
    }
}
