package com.obnerio.ZYZSAPP.com.utils;

import android.view.View;

/**
 * 列表条目点击回调：adapter 把被点的 view 和它的位置交给页面。
 */
public interface CustomTounchListener {
    void click(View v, int position);
}
