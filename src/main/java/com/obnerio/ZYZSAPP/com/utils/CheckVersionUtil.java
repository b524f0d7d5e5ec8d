/*
 * Compares a server version number with this install's versionCode; when the server's is newer, it
 * shows a dialog whose update button opens the published download address or, if there is none,
 * the market page for the given package. A manual check with no update shows a toast, while an
 * automatic one stays silent. The comparison splits both strings on dots and compares each part as
 * an integer.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.me.bean.AppVersionBean;

/**
 * 版本检查：后台版本号（构建号 verNo）比本机 versionCode 新时弹出更新说明，更新打开下载地址；自动检查时没有新版本不提示。
 */
public class CheckVersionUtil {
    private final Activity activity;
    private final AppVersionBean bean;
    private final String packageName;

    public CheckVersionUtil(Activity activity, AppVersionBean bean, String packageName) {
        this.activity = activity;
        this.bean = bean;
        this.packageName = packageName;
    }

    public void update(boolean auto) {
        if (compare(bean.getVersionnum(), versionCode()) > 0) {
            new AlertDialog.Builder(activity)
                    .setTitle("发现新版本 " + (bean.getVersionName() == null ? bean.getVersionnum() : bean.getVersionName()))
                    .setMessage(bean.getVersiondesc())
                    .setNegativeButton("以后再说", null)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String url = bean.getPublishpath();
                            // A missing or empty publish path falls back to a market URI built
                            // from the package name passed in.
                            Uri uri = Uri.parse(url == null || url.isEmpty() ? "market://details?id=" + packageName : url);
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        }
                    })
                    .show();
        } else if (!auto) {
            Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show();
        }
    }

    /** 本机的 versionCode */
    private String versionCode() {
        try {
            // The installed versionCode becomes a plain digit string such as "12", so the server
            // value is compared against a single dot-free part.
            return String.valueOf(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 按点分段比较版本号，如 1.2.10 > 1.2.9 */
    private static int compare(String a, String b) {
        String[] x = (a == null ? "" : a.trim()).split("\\.");
        String[] y = (b == null ? "" : b.trim()).split("\\.");
        // Missing parts count as 0, so "1.2" equals "1.2.0"; "1.2.10" against "1.2.9" differs at
        // the third part, with 10 - 9 = 1.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] s, int i) {
        try {
            // Non-digits are removed first, so "v3" reads as 3; an empty part or a number too
            // large for int throws and counts as 0.
            return i < s.length ? Integer.parseInt(s[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
