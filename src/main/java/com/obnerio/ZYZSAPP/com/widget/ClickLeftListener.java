/*
 * Callback that CustomRelativeLayout fires for a quick tap in its left region.
 */
package com.obnerio.ZYZSAPP.com.widget;

/**
 * 左滑记录的点击事件 监听
 */

public interface ClickLeftListener {
    void clickLeft();
}
