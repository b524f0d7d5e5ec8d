/*
 * Loads banner images through Glide, using the application context so each request follows the
 * app's lifecycle rather than a screen's.
 */
package com.obnerio.ZYZSAPP.com.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context.getApplicationContext()).load(path).into(imageView);

    }
}
