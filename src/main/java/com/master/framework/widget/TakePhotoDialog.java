/*
 * A bottom sheet with three buttons built in code: take a photo, pick from the gallery, and
 * cancel. Every button first dismisses the dialog. The first two then pass the listener a method
 * code and an unstarted Intent, leaving the caller to launch it and handle the result. showDialog
 * makes the window full width and pins it to the bottom before showing.
 */
package com.master.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.master.framework.R;

/**
 * 底部选择框:拍照(method 0,附相机Intent)、从相册选择(method 1,附相册Intent)、取消
 */
public class TakePhotoDialog extends Dialog {
    private final Activity activity;
    /**
     * Must not be null; the photo and gallery buttons call it unchecked.
     */
    private final OnDialogClickListener listener;

    public TakePhotoDialog(Activity activity, OnDialogClickListener listener) {
        super(activity, R.style.CustomDialog);
        this.activity = activity;
        this.listener = listener;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(button("拍照", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result's
                // extras.
                TakePhotoDialog.this.listener.clickListener(0, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            }
        }));
        root.addView(button("从相册选择", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                TakePhotoDialog.this.listener.clickListener(1, intent);
            }
        }));
        root.addView(button("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        setContentView(root);
    }

    private Button button(String text, View.OnClickListener onClick) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(Color.parseColor("#333333"));
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(onClick);
        return button;
    }

    /**
     * 宽度铺满、贴底显示
     */
    public void showDialog() {
        Window window = getWindow();
        // Removing the decor padding lets the content reach the screen edges once the width is
        // MATCH_PARENT.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // Touching outside dismisses the dialog like Cancel does, and the listener isn't called in
        // either case.
        setCanceledOnTouchOutside(true);
        show();
    }

    public interface OnDialogClickListener {
        void clickListener(int method, Intent data);
    }
}
