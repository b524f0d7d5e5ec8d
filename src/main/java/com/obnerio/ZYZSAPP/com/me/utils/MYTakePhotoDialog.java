/*
 * Builds the photo-source chooser and, for the camera, the capture intent. The caller sets
 * filePath and fileName, calls showDialog, and gets the choice through OnDialogClickListener. The
 * class launches nothing itself.
 */
package com.obnerio.ZYZSAPP.com.me.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Asks whether to take a photo or pick one from the album. The camera choice hands back an
 * intent that writes the photo to filePath/fileName (flag 0); the album choice hands back flag 1.
 */
public class MYTakePhotoDialog {

    private final Activity activity;
    private final OnDialogClickListener listener;
    /**
     * Must be set before the camera item is tapped, since new File(null) throws
     * NullPointerException.
     */
    private String filePath;
    private String fileName;

    public MYTakePhotoDialog(Activity activity, OnDialogClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void showDialog() {
        new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // which is the tapped item's index: 0 is the first item, the camera, and
                        // any other index goes to the album.
                        if (which == 0) {
                            listener.clickListener(0, cameraIntent());
                        } else {
                            listener.clickListener(1, null);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private Intent cameraIntent() {
        File dir = new File(filePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name, so the manifest's FileProvider must declare that
            // same authority and a path that covers filePath.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName(), file);
            // Lets the camera app write the photo through the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // With EXTRA_OUTPUT the camera writes the full image to this file, so the caller reads the
        // result from filePath/fileName.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    public interface OnDialogClickListener {
        void clickListener(int flag, Intent intent);
    }
}
