/*
 * A ViewPager that treats an IllegalArgumentException thrown while deciding whether to intercept a
 * touch as "do not intercept", so paging keeps working alongside multi-touch zoom inside its
 * pages.
 */
package com.master.framework.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 容纳可缩放图片的ViewPager:多指缩放时拦截触摸会抛IllegalArgumentException,此处吞掉
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view.
            return false;
        }
    }
}
