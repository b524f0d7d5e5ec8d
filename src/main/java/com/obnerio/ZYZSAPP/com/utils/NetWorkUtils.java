/*
 * Reports whether an active network is connected, using the application Context so callers need
 * none. A missing service or no active network gives false.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obnerio.ZYZSAPP.com.app.RWSApplication;

/**
 * 网络状态工具
 */
public class NetWorkUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) RWSApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
