// Stand-in for Flexbox's FlexboxLayoutManager (com.google.android.flexbox; only an AndroidX build
// is served, the app needs one for the support RecyclerView 27): lays the items out left to right
// in rows, starting a new row when the next item does not fit (FlexWrap.WRAP); with
// AlignItems.STRETCH each item takes its row's height. Scrolls vertically.
package com.google.android.flexbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Flexbox's FlexboxLayoutManager, whose layout follows the direction and justify-content it
 * is given and keeps only the views that are on screen, this stub binds every adapter item on each
 * layout pass and always places the items in left-to-right rows starting at the left edge.
 */
public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int flexWrap = FlexWrap.WRAP;
    private int flexDirection = FlexDirection.ROW;
    private int alignItems = AlignItems.STRETCH;
    private int justifyContent = JustifyContent.FLEX_START;
    private int scrollY;
    private int contentHeight;

    public FlexboxLayoutManager() {
        // Support RecyclerView 27 measures by the flag this sets, not by isAutoMeasureEnabled():
        // without it a wrap_content list is 0 px tall.
        setAutoMeasureEnabled(true);
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
        // The value is stored but onLayoutChildren never reads it, so column or reversed
        // directions have no effect here, unlike Flexbox.
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        // The value is stored but never read, so items always start at the left.
        this.justifyContent = justifyContent;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;
        List<View> row = new ArrayList<>();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            if (flexWrap == FlexWrap.WRAP && x > left && x + w > right) {
                finishRow(row, rowHeight);
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }
            layoutDecoratedWithMargins(child, x, y - scrollY, x + w, y - scrollY + h);
            row.add(child);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        finishRow(row, rowHeight);
        contentHeight = y + rowHeight + getPaddingBottom();
        scrollY = Math.max(0, Math.min(scrollY, contentHeight - getHeight()));
    }

    /** With STRETCH, gives each item of the row the row's full height. */
    private void finishRow(List<View> row, int rowHeight) {
        if (alignItems == AlignItems.STRETCH) {
            for (View child : row) {
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
                int h = rowHeight - lp.topMargin - lp.bottomMargin;
                if (getDecoratedMeasuredHeight(child) < h) {
                    int decor = getDecoratedMeasuredHeight(child) - child.getMeasuredHeight();
                    child.measure(View.MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(h - decor, View.MeasureSpec.EXACTLY));
                    int top = getDecoratedTop(child) - lp.topMargin;
                    int l = getDecoratedLeft(child) - lp.leftMargin;
                    layoutDecoratedWithMargins(child, l, top, l + getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin, top + rowHeight);
                }
            }
        }
        row.clear();
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int max = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(scrollY + dy, max));
        int delta = target - scrollY;
        scrollY = target;
        offsetChildrenVertical(-delta);
        return delta;
    }
}
