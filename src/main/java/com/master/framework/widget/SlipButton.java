/*
 * An on/off switch drawn from three drawables: a background for each state, stretched over the
 * whole view, and a square knob as tall as the view, placed at the left when off and at the right
 * when on. Each click flips the state and redraws. The preferred size is the intrinsic size of the
 * off background, or of the on background if no off one is set.
 */
package com.master.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滑动开关:开/关两张底图,滑块在左(关)或右(开);点击切换
 */
public class SlipButton extends View {
    private Drawable switchBtnBg;
    private Drawable switchCloseBg;
    private Drawable switchOpenBg;
    private boolean open;

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                open = !open;
                invalidate();
            }
        });
    }

    public void setSwitchBtnBg(Drawable drawable) {
        switchBtnBg = drawable;
        // Setters request layout because onMeasure reads the backgrounds' intrinsic size.
        requestLayout();
    }

    public void setSwitchCloseBg(Drawable drawable) {
        switchCloseBg = drawable;
        requestLayout();
    }

    public void setSwitchOpenBg(Drawable drawable) {
        switchOpenBg = drawable;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable bg = switchCloseBg != null ? switchCloseBg : switchOpenBg;
        int w = bg != null ? bg.getIntrinsicWidth() : 0;
        int h = bg != null ? bg.getIntrinsicHeight() : 0;
        // With neither background set the preferred size is 0x0, so only an exact size from the
        // layout makes the view visible.
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable bg = open ? switchOpenBg : switchCloseBg;
        if (bg != null) {
            bg.setBounds(0, 0, getWidth(), getHeight());
            bg.draw(canvas);
        }
        if (switchBtnBg != null) {
            // The knob is square with side equal to the height, e.g. in a 100x40 view that is on,
            // it spans 60 to 100.
            int size = getHeight();
            int left = open ? getWidth() - size : 0;
            switchBtnBg.setBounds(left, 0, left + size, size);
            switchBtnBg.draw(canvas);
        }
    }
}
