/*
 * A dialog that shows an animated image and one line of text, built from dialog_loading with the
 * CustomDialog style. show starts the frame animation held as the image's background. close stops
 * it and dismisses only if the dialog is still showing, so close can be called more than once.
 */
package com.master.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.master.framework.R;

/**
 * 加载中对话框:帧动画加一行提示文字
 */
public class LoadingDialog extends Dialog {

    private TextView loadingText;
    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading);
        ImageView loadingImage = (ImageView) findViewById(R.id.loadingIv);
        loadingText = (TextView) findViewById(R.id.loadingTv);
        // The loadingIv background in the layout must be an AnimationDrawable, or this cast
        // throws.
        animation = (AnimationDrawable) loadingImage.getBackground();
    }

    public void setLoadingMessage(String message) {
        loadingText.setText(message);
    }

    @Override
    public void show() {
        super.show();
        animation.start();
    }

    /**
     * 停止动画并关闭
     */
    public void close() {
        animation.stop();
        if (isShowing()) {
            dismiss();
        }
    }
}
