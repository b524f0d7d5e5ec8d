/*
 * Turns touches on a ScrollView into three callbacks: a single tap calls the TouchListener, and a
 * mostly horizontal fling calls the left or right listener. A GestureDetector sees each touch
 * event first, and the normal ScrollView handling runs only when the detector does not consume the
 * event. Any listener may be left null; the gesture is then still consumed, but nothing is called.
 */
package com.obnerio.ZYZSAPP.com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;

/**
 * 盖在阅读页上的透明层：单击报 click()，横向滑动超过 50px 报向左或向右
 */
public class MyScrollView extends ScrollView {

    public interface TouchListener {
        void click();
    }

    private TouchListener touchListener;
    private ToLeftListener leftListener;
    private ToRightListener rightListener;
    private GestureDetector detector;

    public MyScrollView(Context context) {
        this(context, null);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture. It also
                // means the ScrollView's own onTouchEvent never gets the down event.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (touchListener != null) {
                    touchListener.click();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // A fling is ignored when it is shorter than 50 px or more vertical than
                // horizontal. For example, dx = -80 with dy = 30 goes left, while dx = 40 is
                // dropped.
                if (Math.abs(dx) < 50 || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (dx < 0 && leftListener != null) {
                    leftListener.toLeft();
                } else if (dx > 0 && rightListener != null) {
                    rightListener.toRight();
                }
                // Returns true even when no listener is set, so the fling is still consumed.
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return detector.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    public void setOnClickItemListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setToLeftListener(ToLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setToRightListener(ToRightListener rightListener) {
        this.rightListener = rightListener;
    }
}
