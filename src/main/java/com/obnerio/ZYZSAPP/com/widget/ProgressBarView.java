/*
 * Draws a fixed-size horizontal bar: a rounded outline the full track width and, when progress is
 * positive, a filled rounded bar covering progress / totalProgress of the track. onMeasure ignores
 * the parent's constraints and sets 200 by 20 dp, with a 198 by 16 dp track. Setting progress or
 * the total does not redraw, so refreshView must follow.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.obnerio.ZYZSAPP.com.R;

public class ProgressBarView extends View {

    private int mViewWidth;
    private int mViewHeight;
    private Paint mPaintOuter;
    private float mLineWidth;
    private float mLineHeight;
    private int mColorPaint;
    private int paintStrokeWidth = 2;
    private int totalProgress;
    private int progress;
    private int paddingLeft;
    private Paint mPaintInner;

    public ProgressBarView(Context context) {
        this(context,null);
        initView();
    }

    public ProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainStyledAttrs(attrs);
        initView();
    }

    public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor creates the paints that onDraw uses.
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void obtainStyledAttrs(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.dial_attr);
        if (ta != null) {
            ta.recycle();
        }
    }

    private void initView() {
        initPaint();
    }

    private void initPaint() {
        mPaintOuter =new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaintOuter.setStrokeWidth(paintStrokeWidth);
        int color = getResources().getColor(R.color.color_E53128);
        mPaintOuter.setColor(color);
        mPaintOuter.setStyle(Paint.Style.STROKE);
        mPaintOuter.setStrokeCap(Paint.Cap.ROUND);

        mPaintInner =new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        mPaintInner.setStrokeWidth(mLineHeight);
        int innerColor = getResources().getColor(R.color.color_E53128);
        mPaintInner.setColor(innerColor);
        mPaintInner.setStyle(Paint.Style.FILL);
        mPaintInner.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getTotalProgress() {
        return totalProgress;
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The dp values are converted at screen density; at 3.0 the track is 594 by 48 px inside a
        // 600 by 60 px view.
        mViewWidth = dp2px(getContext(),200);
        mViewHeight = dp2px(getContext(),20);
        mLineWidth = dp2px(getContext(),198);
        mLineHeight = dp2px(getContext(),16);
        paddingLeft = 3;

        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    /**
     * 强制刷新，让onDraw方法在ui线程中执行
     */
    public void refreshView() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawDial(canvas);
    }

    /**
     * 绘制进度条
     *
     * @param canvas
     */
    private void drawDial(Canvas canvas) {
        // The track is centred vertically with a corner radius of half its height, so its ends are
        // semicircles; in a 60 px view with a 48 px track, it runs from 6 to 54.
        RectF oval=new RectF(0, mViewHeight/2-mLineHeight/2, mLineWidth, mViewHeight/2+mLineHeight/2);
        canvas.drawRoundRect(oval,mLineHeight/2,mLineHeight/2,mPaintOuter);
    if(progress > 0){
     float usedLineWidth = getProgressLineWidth();
        Log.d("tag","usedLineWidth == " + usedLineWidth);
        Log.d("tag","LineWidth == " + mLineWidth);
     // Clamping keeps progress above the total from drawing past the track.
     if(usedLineWidth >= mLineWidth){
         usedLineWidth = mLineWidth;
     }
     // A fill that rounds to 0 px is not drawn: progress 1 of 2000 on a 594 px track gives 0.297,
     // rounded to 0. Any other fill is drawn at least 30 px wide.
     if(usedLineWidth == 0) return;
     if(usedLineWidth <= 30){
         usedLineWidth = 30;
     }
     RectF rectOval=new RectF(0, mViewHeight/2-mLineHeight/2, usedLineWidth, mViewHeight/2+mLineHeight/2);
     canvas.drawRoundRect(rectOval,mLineHeight/2,mLineHeight/2,mPaintInner);
     }
    }


    /**
     * 获取已用时进度
     * @return
     */
    private float getProgressLineWidth(){
        // Rounds to whole pixels: 30 of 100 on a 594 px track gives 178.2, stored as 178. A total
        // of zero with positive progress gives infinity, which Math.round turns into
        // Integer.MAX_VALUE and drawDial then caps at the full track.
        float percentage = Math.round(progress/(float)totalProgress * mLineWidth  );
        return percentage;
    }


    public int sp2px(Context context, float spValue) {

        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (spValue * fontScale + 0.5f);

    }

    /**
     * 根据手机的分辨率从 dp(虚拟像素) 的单位 转成为 px(像素)
     */

    public int dp2px(Context context, int dpValue) {

        // The cast truncates the float from applyDimension: 198 dp at density 2.625 is 519.75,
        // giving 519 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());

    }
}
