/*
 * Implements a Glide BitmapTransformation that crops an image to a centred square and paints it as
 * a circle with a ring border drawn over its edge. The border width is converted from dp to pixels
 * once, in the constructor, and reused by every transform call.
 */
package com.obnerio.ZYZSAPP.com.home;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
   
    private Paint mBorderPaint;
    private float mBorderWidth;
   
    public GlideCircleTransform(int borderWidth,int borderColor) {
   
        // Scales dp to pixels by the system density, so a width of 2 at density 3 gives a 6-pixel
        // stroke.
        mBorderWidth = borderWidth * Resources.getSystem().getDisplayMetrics().density;
       
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(borderColor);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
       
    }
   
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }
   
    private  Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
       
        // The square side is the shorter edge minus half the border; for a 200×300 source with a
        // 6-pixel border, size is 197, x is 1 and y is 51, centring the crop.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
       
        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap of the right size when Glide has one, and otherwise allocates a
        // new one.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
       
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling draws the square image once, and the circle drawn next keeps only the round
        // part of it.
        paint.setShader(new BitmapShader(squaredBitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
       
        if(mBorderPaint != null){
            // The ring is inset by half the stroke width so the whole stroke stays inside the
            // bitmap; with r 98.5 and a 6-pixel border, it is drawn at 95.5.
            float borderRadius = r - mBorderWidth / 2;
            canvas.drawCircle(r, r, borderRadius, mBorderPaint);
        }
       
        return result;
    }
   
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
       
    }
} //end GlideCircleTransform
