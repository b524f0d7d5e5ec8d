package com.obnerio.ZYZSAPP.com.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads a photo from its file scaled down so that its longer side is at most 800 px.
 */
public class BitmapUtil {

    private static final int MAX_SIDE = 800;

    public static Bitmap compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (side / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
