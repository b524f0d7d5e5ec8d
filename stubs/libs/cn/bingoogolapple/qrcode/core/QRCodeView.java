// Stand-in for BGAQRCode's QRCodeView (cn.bingoogolapple.qrcode.core, a camera scanner, not
// served here): a plain dark view with the scanner's calls. There is no camera here, so it never
// scans by itself and the Delegate is only called by whoever holds one.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    protected Delegate mDelegate;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#222222"));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    // No camera here: opening, closing and recognising do nothing.
    public void startCamera() {
    }

    public void stopCamera() {
    }

    /** Shows the framed scan area (here: the whole view). */
    public void showScanRect() {
    }

    public void startSpot() {
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }
}
