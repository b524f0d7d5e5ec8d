/*
 * Draws a vertical picker that shows visibleItems rows of adapter text, with the current item on
 * the middle row between two divider lines. Dragging accumulates dragOffset. Each whole row height
 * crossed moves currentItem by one through setCurrentItem, which clamps the index to the adapter
 * range and notifies the listeners. Lifting the finger drops the leftover offset so the rows
 * settle back. Row height comes from the text size that setViewAdapter takes from the adapter.
 */
package com.master.framework.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.master.framework.widget.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮:上下拖动选择一项,中间一行为当前项;当前项改变时通知监听
 */
public class WheelView extends View {
    private ArrayWheelAdapter<?> adapter;
    /**
     * Number of rows the measured height makes room for; the current item is drawn at the vertical
     * centre either way.
     */
    private int visibleItems = 5;
    /**
     * Index into the adapter; starts at 0 and stays within 0..count-1 once set through
     * setCurrentItem.
     */
    private int currentItem;
    private float lastY;
    /**
     * Pixel shift of the rows from their resting places; after each move it stays smaller than one
     * row height.
     */
    private float dragOffset;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Notified in the order they were added, on every change of currentItem.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter size is in sp, so it is converted to pixels with the display metrics.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, adapter.getTextSize(),
                getResources().getDisplayMetrics()));
        // Lays out again because the row height, and with it the measured height, depends on the
        // text size.
        requestLayout();
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one the call does nothing and no listener fires.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Out-of-range requests land on the nearest end: -3 becomes 0, and 12 with 10 items
        // becomes 9.
        index = Math.max(0, Math.min(count - 1, index));
        // Listeners fire only on a real change, with the old and new index.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    private int itemHeight() {
        // Row height is 2.2 times the text size: 18sp at density 2 gives 36-pixel text and a
        // 79-pixel row.
        return (int) (textPaint.getTextSize() * 2.2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for whole rows plus padding; resolveSize lets an exact or smaller parent limit win.
        int height = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        int h = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - h / 2f, getWidth(), centerY - h / 2f, linePaint);
        canvas.drawLine(0, centerY + h / 2f, getWidth(), centerY + h / 2f, linePaint);
        // Draws one row beyond half the visible count on each side, so rows entering during a drag
        // are drawn; with 5 visible, items current-3 to current+3 are drawn.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            CharSequence text = adapter.getItemText(i);
            // Indexes outside the adapter return null, which leaves those rows blank at the ends
            // of the list.
            if (text == null) {
                continue;
            }
            float y = centerY + (i - currentItem) * h + dragOffset;
            textPaint.setColor(i == currentItem ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            // Shifts the baseline so that the text's vertical centre lies on y.
            canvas.drawText(text.toString(), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents such as scroll views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // Counts whole rows crossed, truncated toward zero. With 79-pixel rows, an offset
                // of 170 gives 2 steps and leaves 12. A downward drag (positive offset) moves to
                // earlier items.
                int steps = (int) (dragOffset / itemHeight());
                if (steps != 0) {
                    dragOffset -= steps * itemHeight();
                    setCurrentItem(currentItem - steps);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The remainder is dropped rather than animated, so the rows jump back to rest.
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
