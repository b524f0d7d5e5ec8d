/*
 * Wraps an array for WheelView, giving the item count, the text for each index and the text size
 * in sp that the wheel turns into row height.
 */
package com.master.framework.widget.wheel.adapter;

import android.content.Context;

/**
 * 数组数据的滚轮适配器
 */
public class ArrayWheelAdapter<T> {
    private final Context context;
    private final T[] items;
    /**
     * WheelView reads this only in setViewAdapter, so later changes don't reach a wheel already
     * holding this adapter.
     */
    private int textSize = 18;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    public CharSequence getItemText(int index) {
        if (index >= 0 && index < getItemsCount()) {
            T item = items[index];
            // Character sequences pass through unchanged; other items go through String.valueOf,
            // so a null element shows as the text "null".
            return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
        }
        return null;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public Context getContext() {
        return context;
    }
}
