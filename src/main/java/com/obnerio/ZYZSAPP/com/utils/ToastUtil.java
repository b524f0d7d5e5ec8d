/*
 * Shows short or long toasts. The one-argument show uses the application Context, so it works from
 * code that holds no Activity.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.Context;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.app.RWSApplication;

/**
 * 吐司工具；不带 Context 的方法用 Application 的 Context。
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        show(RWSApplication.getContext(), msg);
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
