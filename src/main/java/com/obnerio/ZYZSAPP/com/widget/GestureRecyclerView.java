/*
 * Sends every touch of a RecyclerView, whether intercepted or direct, to one GestureDetector that
 * uses this view as its listener. Only onScroll acts. On the first scroll of a gesture it decides
 * whether the drag is mainly vertical, turning nested scrolling on, or mainly horizontal, turning
 * nested scrolling off and firing the left or right listener once the drag passes 20 px.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;

public class GestureRecyclerView extends RecyclerView implements GestureDetector.OnGestureListener {

    private Context context;
    private GestureDetector detector = new GestureDetector(this);
    private MotionEvent eDown = null;
    //记录上次位置
    private float lastX = 0;

    private ToLeftListener leftListener = null;
    private ToRightListener rightListener = null;

    public GestureRecyclerView(Context context) {
        super(context);
    }

    public GestureRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super is not called, so RecyclerView's own touch scrolling does not run from here.
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        this.eDown = e;
        // Returning false leaves the down unconsumed, so through onInterceptTouchEvent it still
        // reaches the child rows.
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if( e1 == null) this.eDown = e1;
        if(e1== null || e2 == null) return false;
        float x1 = e1.getX(); // 按下x坐标
        float x2 = e2.getX(); // 当前x坐标
        float y1 = e1.getY(); // 按下y坐标
        float y2 = e2.getY(); // 当前y坐标
        float absX = Math.abs(x1 - x2); // X轴距离
        float absY = Math.abs(y1 - y2); // Y轴距离
        // lastX holds the down x of the last gesture judged. Later scroll calls in the same
        // gesture share e1 and stop here, so a listener fires only if the first scroll event
        // already shows more than 20 px.
        if(x1 == lastX){
            setNestedScrollingEnabled(true);
            return false;
        }else{
            lastX = x1;
        }

        // A drag counts as horizontal unless the vertical travel exceeds twice the horizontal. For
        // example, dx 15 and dy 40 is vertical, while dx 30 and dy 40 is horizontal, and x1 - x2 =
        // 30 then fires toLeft.
        if (absX < (absY/2)) {
            setNestedScrollingEnabled(true);
            return false;
        } else {
            setNestedScrollingEnabled(false);

            if (x1 - x2 > 20) {
                // Both listeners must be set first, because they are called without a null check.
                leftListener.toLeft();
            }
            if (x2 - x1 > 20) {
                rightListener.toRight();
            }
            return true;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {
        return;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public void setToLeftListener(ToLeftListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setToRightListener(ToRightListener rightListener) {
        this.rightListener = rightListener;
    }
}
