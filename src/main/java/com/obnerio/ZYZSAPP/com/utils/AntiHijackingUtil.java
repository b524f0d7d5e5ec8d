package com.obnerio.ZYZSAPP.com.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.display.DisplayManager;

import java.util.List;

/**
 * Tells whether the login screen, when it stops, was covered by another app (LoginActivity.onStop).
 */
public class AntiHijackingUtil {

    /**
     * True when this app's process is still in the foreground, i.e. one of its own screens covers it.
     */
    public static boolean checkActivity(Context context) {
        return context.getPackageName().equals(foregroundProcess(context));
    }

    /**
     * True when the app in front is a home screen (the user left by Home).
     */
    public static boolean isHome(Context context) {
        String front = foregroundProcess(context);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : homes) {
            if (info.activityInfo.packageName.equals(front)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the screen is mirrored to a presentation display (screen casting).
     */
    public static boolean isReflectScreen(Context context) {
        DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return dm != null && dm.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0;
    }

    private static String foregroundProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return info.processName;
                }
            }
        }
        return null;
    }
}
