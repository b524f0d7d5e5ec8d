/*
 * Builds Android intents that crop an image or pick one from the gallery and crop it, and writes
 * Bitmaps to files. The intent builders only set extras; the caller starts the intent and reads
 * the result either as bitmap data in the result intent or from the output Uri, depending on which
 * branch built it. The save methods stand apart from the builders: SavePicInLocal writes a PNG to
 * external storage and returns a file Uri, or null on failure, while saveFile writes a JPEG to a
 * given directory and lets I/O errors reach the caller.
 */
package com.master.framework.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameralUtil {
    private static String IMAGE_FILE_NAME = "SampleCustomHeadImg.png";


    /**
     * 调用系统裁剪图片
     *
     * @param photoUri
     * @param outputX
     * @param outputY
     */
    public static Intent startPhotoZoom(Uri photoUri, int width, int height, int outputX, int outputY, String viewTag) {
        Intent intent = null;
        //判断是照片还是摄像机
        if ("TAKE_PHOTO".equals(viewTag)) {
            intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(photoUri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("return-data", true);
        } else {
            // Any other tag opens the picker over external images with crop extras; return-data is
            // false, so the cropped JPEG is written to photoUri and the caller must read it from
            // there, not from the result intent.
            intent = new Intent("android.intent.action.PICK", null);
            intent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", width);
            intent.putExtra("aspectY", height);

            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
            intent.putExtra("scale", true); // 黑边
            intent.putExtra("return-data", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true); // face detection
        }
        return intent;
    }

    /**
     * Builds the same crop intent as the "TAKE_PHOTO" branch with the aspect ratio passed in
     * directly, e.g. 1, 1, 300, 300 asks for a square 300 by 300 crop returned as data.
     */
    public static Intent startPhotoZoom(Uri uri, int aspectX, int aspectY, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * 将照片存入本地
     *
     * @param mBitmap
     * @return
     */
    public static Uri SavePicInLocal(Bitmap mBitmap) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        long time = System.currentTimeMillis();
        String timeString = df.format(new Date());
        ByteArrayOutputStream baos = null;
        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        // Adding the millisecond time to the second-level timestamp gives two saves made within
        // the same second different names.
        String filename = "crash-" + timeString + "-" + time + ".png";
        byte[] b = null;
        File file1 = null;
        try {
            baos = new ByteArrayOutputStream();
            // The whole image is encoded into memory before any directory or file is opened; PNG
            // is lossless, so the quality value has no effect.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            b = baos.toByteArray();
            // The "starcar" folder is created if missing. If writing the file fails, the exception
            // is printed and null is returned.
            File dir = new File(Environment.getExternalStorageDirectory() + "/starcar");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file1 = new File(dir, filename);
            fos = new FileOutputStream(file1);
            bos = new BufferedOutputStream(fos);
            bos.write(b);
            bos.flush();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Each stream is closed in its own try, so a failed close does not stop the remaining
            // closes.
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        // Reached only after the write succeeded, so file1 has been assigned here.
        return Uri.fromFile(file1);
    }

    /**
     * 将照片存入本地
     *
     * @param mBitmap
     * @param fileName
     * @param savePath
     * @return
     */
    public static File saveFile(Bitmap mBitmap, String fileName, String savePath) throws IOException {
        // Missing directories are created; a file of the same name is overwritten, because
        // FileOutputStream truncates it.
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(savePath, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
        // Encoded as JPEG at quality 80; any IOException from creating or writing the file
        // propagates to the caller instead of turning into null.
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return file;
    }
}
