// Stand-in for BGAQRCode's ZBarView (cn.bingoogolapple.qrcode.zbar, the ZBar camera scanner, not
// served here): see QRCodeView; it never scans by itself.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {
    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
