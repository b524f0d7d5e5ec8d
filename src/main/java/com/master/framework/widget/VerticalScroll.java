/*
 * Stacks its children vertically, each as tall as this view, and lets a finger drag scroll between
 * them, clamped at the first and last child.
 */
package com.master.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class VerticalScroll extends ViewGroup {

    private Scroller scroller;
    private float startY;
    private float heightScrollY;
    private int height;


    public VerticalScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        height = getMeasuredHeight();
        // Largest scroll offset, reached when the last child fills the view; e.g. 3 children at
        // 800 px give 1600.
        heightScrollY = height * (getChildCount() - 1);
        t = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // Each child takes the full width and one view height, placed one below another from
            // the top.
            view.layout(0, t, r - l, t + height);
            t += height;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        VelocityTracker velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float endY = event.getY();
                // Positive when the finger moves up; startY is reset on each move, so dy is only
                // the step since the last event. Example: at scroll 1500 of 1600, a 200 px step is
                // cut to 100.
                float dy = startY - endY;
                int scY = getScrollY();
                if (dy > 0) {
                    if (scY + dy > heightScrollY) {
                        dy = heightScrollY - scY;
                    }
                } else {
                    if (scY + dy < 0) {
                        dy = 0 - scY;
                    }
                }
                scrollBy(0, (int) dy);
                startY = endY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        velocityTracker.recycle();
        postInvalidate();
        // Consumes every event so that the later move events of the gesture keep arriving here.
        return true;
    }
}
