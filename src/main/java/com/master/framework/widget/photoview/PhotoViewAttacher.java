/*
 * Adds pinch zoom, drag and single-tap reporting to an ImageView by driving its image matrix.
 * baseMatrix fits the drawable into the view, centred; suppMatrix holds the user's zoom and pan on
 * top of it; apply() combines the two into drawMatrix and hands that to the view. The constructor
 * switches the view to matrix scaling and routes its touches to onTouch, which feeds both gesture
 * detectors. update() has to run again whenever the drawable or the view size changes. Zoom stays
 * between 1 and MAX_SCALE times the fitted size, and returning to 1 drops any pan.
 */
package com.master.framework.widget.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给ImageView加上双指缩放、拖动和单击回调。图片先按屏幕居中适配,再在其上缩放(1~3倍)
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    /**
     * Fit of the drawable to the view; rebuilt only in update().
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan applied after the fit; a reset turns it back into the identity.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * baseMatrix followed by suppMatrix; also used to map the drawable bounds when converting
     * taps.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public interface OnPhotoTapListener {
        /**
         * @param x 点击处在图片宽度中的比例(0~1)
         * @param y 点击处在图片高度中的比例(0~1)
         */
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = scale();
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale to 1..3. At a current scale of 2.5 and a factor of
                // 1.5, the target is 3, so the step applied is 3/2.5=1.2 about the pinch focus.
                float target = Math.max(1f, Math.min(MAX_SCALE, current * factor));
                suppMatrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                // At the fitted size the reset also removes any translation, so the image snaps
                // back to centred.
                if (target <= 1f) {
                    suppMatrix.reset();
                }
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector go on to report scrolls and taps for
                // this gesture.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags only while zoomed. dx and dy are the previous position minus the current
                // one, so negating them moves the image with the finger.
                if (scale() > 1f) {
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    RectF rect = displayRect();
                    float x = 0, y = 0;
                    // Gives fractions of the displayed image: with the image drawn from x=100 to
                    // x=500, a tap at x=300 gives 0.5. Taps outside the image give values outside
                    // 0..1, and with no drawable both stay 0.
                    if (rect != null && rect.width() > 0 && rect.height() > 0) {
                        x = (e.getX() - rect.left) / rect.width();
                        y = (e.getY() - rect.top) / rect.height();
                    }
                    photoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView, x, y);
                }
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        this.photoTapListener = listener;
    }

    /**
     * 图片或视图大小改变后重新适配
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        int vw = imageView.getWidth(), vh = imageView.getHeight();
        // Fits only when both the view and the drawable have positive sizes; CENTER keeps the
        // aspect ratio and centres the drawable.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        } else if (vw == 0 || vh == 0) {
            // Before layout the view is 0 wide or high, so a posted runnable runs update again,
            // but only if the width is positive by then.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    if (imageView.getWidth() > 0) {
                        update();
                    }
                }
            });
        }
        // Applied even when no fit was made, leaving both matrices at identity.
        apply();
    }

    private float scale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        // The horizontal scale term works as the zoom level because suppMatrix only ever gets
        // uniform scaling and translation.
        return values[Matrix.MSCALE_X];
    }

    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable bounds through the last applied matrix, giving where the image sits in
        // view coordinates.
        drawMatrix.mapRect(rect);
        return rect;
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, asks parents such as a ViewPager not to take over drags, so panning wins
        // over page swipes.
        if (scale() > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consumes every touch so the detectors see the whole gesture.
        return true;
    }
}
