/*
 * Vertical letter index strip drawn by hand: its height is split into equal slots, one per string,
 * and a touch picks a slot from its y position. The chosen field links both paths: onTouchEvent
 * sets it while a finger moves, onDraw paints that slot in the highlight colour, and release or
 * cancel resets it to -1.
 */
package com.obnerio.ZYZSAPP.com.study.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

/**
 * 竖排字母索引条：按下、滑动时回调 state 0，抬起时回调 state 1（最终选中的字母）
 */
public class LetterAlistView extends View {
    private List<String> letters;
    private OnTouchingLetterChangedListener listener;
    /**
     * A value of -1 means no slot is highlighted.
     */
    private int chosen = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterAlistView(Context context, List<String> letters) {
        super(context);
        this.letters = letters;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) return;
        // Slot height; a 260 px view with 26 letters gives 10 px per slot.
        float each = (float) getHeight() / letters.size();
        // Text is sized to 70 percent of the smaller of slot height and view width, so it shrinks
        // in a narrow strip.
        paint.setTextSize(Math.min(each * 0.7f, getWidth() * 0.7f));
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == chosen ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            canvas.drawText(letters.get(i), getWidth() / 2f, each * i + each * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) return false;
        // Example: y = 35 in a 260 px view with 26 letters gives 35 / 260 * 26 = 3.5, which
        // truncates to slot 3; the clamp below handles moves above or below the view.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        int action = event.getAction();
        // An empty placeholder slot keeps the previous choice; if nothing was chosen, the event is
        // still consumed but nothing is reported.
        if (letters.get(index).length() == 0) index = chosen; // 空白占位不回调
        if (index < 0) return true;
        if (action == MotionEvent.ACTION_UP) {
            chosen = -1;
            if (listener != null) listener.onTouchingLetterChanged(letters.get(index), 1);
        } else if (action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (index != chosen) {
            chosen = index;
            if (listener != null) listener.onTouchingLetterChanged(letters.get(index), 0);
        }
        invalidate();
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String letter, int state);
    }
}
