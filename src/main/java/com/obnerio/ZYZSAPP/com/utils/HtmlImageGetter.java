/*
 * Supplies drawables for <img> tags while Html.fromHtml builds text: each tag gets an empty
 * drawable at once, which Glide later fills with the downloaded bitmap before the TextView is made
 * to lay out again.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Html.fromHtml 的图片获取器：<img> 先占位，Glide 取到图片后画进 TextView。
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        // Zero bounds mean the placeholder takes no space until the image arrives.
        drawable.setBounds(0, 0, 0, 0);
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                drawable.addLevel(1, 1, new BitmapDrawable(context.getResources(), bitmap));
                // The bounds follow the bitmap's pixel size, so a 600×400 image is laid out at
                // 600×400 px whatever the screen density.
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // Setting the same text again forces a new layout that picks up the drawable's new
                // bounds.
                textView.setText(textView.getText());
            }
        });
        return drawable;
    }
}
