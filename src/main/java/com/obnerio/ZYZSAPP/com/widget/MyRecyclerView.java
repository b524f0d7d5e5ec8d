/*
 * Adds a swipe check to a RecyclerView's normal touch handling, using only the down and up points.
 * On up, the check needs more than 10 ms to have passed and the net horizontal distance to beat
 * the vertical. If so, a move of more than 40 px to the left fires the left listener, and more
 * than 40 px to the right fires the right one.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;

public class MyRecyclerView extends RecyclerView {

    float downX = 0,downY = 0,upX = 0,upY = 0,moveX = 0,moveY = 0;
    long currentMS = 0;
    private ToLeftListener leftListener = null;
    private ToRightListener rightListener = null;

    private Context context;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setToLeftListener(ToLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setToRightListener(ToRightListener rightListener) {
        this.rightListener = rightListener;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {


        return super.dispatchTouchEvent(ev);


    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // super runs first for every event, so scrolling and item touches still work before the
        // swipe check.
        boolean handled = super.onTouchEvent(e);

        switch (e.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                // Returning true on down keeps the rest of the gesture coming to this view.
                return true;
            case MotionEvent.ACTION_HOVER_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                upX = e.getX();
                upY = e.getY();
                // This is the net distance between down and up, not the path length: down x 300
                // and up x 240 give 60, which is over 40, so toLeft fires.
                moveX = Math.abs(upX - downX); // X轴距离
                moveY = Math.abs(upY - downY);
                if(System.currentTimeMillis() - currentMS > 10 && moveX > moveY) {
                    if (downX - upX > 40) {
                        leftListener.toLeft();
                    }
                    if (upX - downX > 40) {
                        rightListener.toRight();
                    }
                    // Up returns true once the axis test passes, even if neither 40 px threshold
                    // was crossed; both listeners must be set before that.
                    return true;
                }
                return false;
        }
        return handled;
    }
}
