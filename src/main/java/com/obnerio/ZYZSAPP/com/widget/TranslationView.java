/*
 * Takes every touch for a RelativeLayout: intercepting returns true, so children never see events,
 * and onTouchEvent returns true, so the whole gesture is consumed here. The onLayout override does
 * not position any child views.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TranslationView extends RelativeLayout {

    private int width = 0;

    public TranslationView(Context context) {
        super(context);
    }

    public TranslationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on down keeps the move and up events coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
