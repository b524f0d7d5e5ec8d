/*
 * Single-method interface that receives the pressed view and its list position.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.view.View;

/**
 * 列表条目长按回调：返回 true 表示长按已被处理。
 */
public interface CustomLongTounchListener {
    boolean longClick(View v, int position);
}
