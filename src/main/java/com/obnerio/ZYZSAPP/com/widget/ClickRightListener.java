/*
 * Callback that CustomRelativeLayout fires for a quick tap in its rightmost fifth.
 */
package com.obnerio.ZYZSAPP.com.widget;

/**
 * 右滑记录点击事件监听
 */

public interface ClickRightListener {
    void clickRight();
}
