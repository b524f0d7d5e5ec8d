/*
 * Callback for a tap on a carousel page, given the tapped view and its page index.
 */
package com.master.framework.widget.fragment;

import android.view.View;

/**
 * 轮播页点击
 */
public interface OnSlidePageClickListener {
    void onClick(View view, int position);
}
