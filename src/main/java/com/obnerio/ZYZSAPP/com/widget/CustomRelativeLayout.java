/*
 * Turns quick taps on a RelativeLayout into left or right click callbacks. It intercepts every
 * touch, so its children never get events. A down starts a timer and resets the moved distances,
 * and each move adds the distance since the last event. An up counts as a tap only if it comes
 * within 100 ms with under 20 px moved on each axis.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomRelativeLayout extends RelativeLayout {

    private ClickLeftListener leftListener;
    private ClickRightListener rightListener;
    private int width = 0;

    float downX = 0,downY = 0,moveX = 0,moveY = 0;
    long currentMS = 0;


    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLeftCickListener(ClickLeftListener leftCickListener){
        this.leftListener = leftCickListener;
    }
    public void setRightCickListener(ClickRightListener rightCickListener){
        this.rightListener = rightCickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                moveX = 0;
                moveY = 0;
                currentMS = System.currentTimeMillis();
                // Returning true on down keeps the move and up events coming to this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                moveX += Math.abs(event.getX() - downX);
                moveY += Math.abs(event.getY() - downY);
                // The down point moves on each step, so moveX and moveY add up the distance of
                // every step.
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                // 短时间内抬起视为点击
                if(System.currentTimeMillis() - currentMS < 100 && ( moveX < 20 && moveY < 20)){
                    width = getWidth();
                    int i = width / 10;
                    // The width is split into tenths with integer division: a 1085 px view gives
                    // 108, so x below 864 goes left and the rest goes right.
                    if (event.getX() < i * 8) { //点击左侧 80% 区域
                        // Both listeners must be set before a tap, because they are called without
                        // a null check.
                        leftListener.clickLeft();
                    }else{ //点击右侧 20% 区域
                        this.rightListener.clickRight();
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
