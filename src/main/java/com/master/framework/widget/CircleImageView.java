/*
 * Draws the image's drawable as a circle that fills the shorter side of the padded content area,
 * scaled so the image covers the circle and centred on it, with an optional stroked ring. onDraw
 * replaces ImageView's drawing: each frame it converts the drawable to a bitmap through BitMapUtil
 * and paints it through a BitmapShader. The setters only store values and invalidate.
 */
package com.master.framework.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.master.framework.util.BitMapUtil;

/**
 * 圆形图片(居中裁剪),可带描边
 */
public class CircleImageView extends ImageView {
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderColor = Color.BLACK;
    private int borderWidth = 0;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn without a drawable or when padding leaves no room.
        if (drawable == null || w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = BitMapUtil.drawable2Bitmap(drawable);
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // The scale makes the bitmap's shorter side equal the diameter: a 400x300 bitmap in a
        // 150x150 area gets 0.5, giving 200x150, and the translate centres it, so the circle crops
        // 25 px on each side.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        bitmapPaint.setShader(shader);
        // The image circle shrinks by the full border width, while the ring's stroke is centred on
        // (size - borderWidth)/2, e.g. size 100 and border 4 give an image radius of 46 and a ring
        // spanning 46 to 50.
        canvas.drawCircle(cx, cy, size / 2f - borderWidth, bitmapPaint);
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawCircle(cx, cy, (size - borderWidth) / 2f, borderPaint);
        }
    }
}
