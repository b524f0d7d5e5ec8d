/*
 * Decodes image files scaled down by a power-of-two sample size so that both sides fit a bound.
 * Each method first decodes only the bounds, then picks the shift and decodes again from a freshly
 * opened stream. The one-argument form also rotates the result according to the EXIF orientation.
 * It also holds static selection state shared by every caller in the process.
 */
package com.master.framework.widget.AlbumPreview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class BitmapHandle {
    /**选中图片的list**/
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<>(); //选中图片的临时列表
    public static int max = 0;

    /**
     * The bound is fixed at 1000 pixels per side.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        // 读取图片时的角度旋转问题
        ExifInterface exifInterface = null;
        // If EXIF cannot be read, the exception is only printed and the decode continues without
        // rotation.
        try {
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Only the three pure rotations are mapped. A missing tag (-1), the normal orientation and
        // the mirrored values all keep 0.
        int digree = 0;
        if (exifInterface != null) {
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        digree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        digree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        digree = 270;
                        break;
                }
            }
        }

        BufferedInputStream fis = new BufferedInputStream(new FileInputStream(new File(path)));
        Bitmap bit = null;

        BitmapFactory.Options op = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. The stream is used
        // up, so it is closed and reopened for the real decode.
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, op);

        fis.close();
        int i = 0;
        // The loop finds the smallest shift at which both sides fit. For 4000x3000: i=0 gives
        // 4000, i=1 gives 2000, i=2 gives 1000 and 750, so inSampleSize becomes 4.
        while (true) {
            if ((op.outWidth >> i <= 1000) && (op.outHeight >> i <= 1000)) {
                break;
            }
            i++;
        }

        fis = new BufferedInputStream(new FileInputStream(new File(path)));
        op.inSampleSize = (int) Math.pow(2.0d, i);
        op.inJustDecodeBounds = false;

        bit = BitmapFactory.decodeStream(fis, null, op);
        fis.close();
        // The rotation produces a new bitmap through a matrix, and filtering is on.
        if (digree != 0) {
            Matrix m = new Matrix();
            m.setRotate(digree);
            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit
                    .getHeight(), m, true);
        }
        return bit;
    }

    /**
     * 压缩图片到指定大小
     *
     */
    public static Bitmap revitionImageSize(String path, int size) throws IOException {
        // This follows the same two-pass scheme with the caller's bound and no EXIF rotation. For
        // 1200x800 with size 500, i=2 gives 300x200, so the sample size is 4.
        BufferedInputStream fis = new BufferedInputStream(new FileInputStream(new File(path)));
        Bitmap bit = null;

        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(fis, null, op);
        fis.close();
        int i = 0;
        while (true) {
            if ((op.outWidth >> i <= size) && (op.outHeight >> i <= size)) {
                break;
            }
            i++;
        }
        fis = new BufferedInputStream(new FileInputStream(new File(path)));
        op.inSampleSize = (int) Math.pow(2.0d, i);
        op.inJustDecodeBounds = false;
        op.inPurgeable = true;
        op.inInputShareable = true;
        bit = BitmapFactory.decodeStream(fis, null, op);
        fis.close();
        return bit;
    }
}
