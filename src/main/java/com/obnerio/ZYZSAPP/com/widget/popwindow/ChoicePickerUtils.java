/*
 * Opens an AlertDialog listing the strings as single choices with the current value checked. It
 * closes on the first tap and passes the tapped index and text to the callback.
 */
package com.obnerio.ZYZSAPP.com.widget.popwindow;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

/**
 * Single-choice picker dialog: marks the current value and hands the tapped entry back.
 */
public class ChoicePickerUtils {

    public static void show(Activity activity, final List<String> list, String title, String current, final CallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(list.toArray(new String[0]), list.indexOf(current), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing first means one tap both closes the dialog and reports. The
                        // index is into the same list, so list.get(which) is the tapped text.
                        dialog.dismiss();
                        callBack.showText(which, list.get(which));
                    }
                })
                .show();
    }

    public interface CallBack {
        void showText(int position, String text);
    }
}
