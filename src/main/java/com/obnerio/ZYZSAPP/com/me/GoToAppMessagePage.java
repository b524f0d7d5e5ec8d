/*
 * Each public method builds an intent for one phone maker's permission screen and hands it to
 * start. start replaces the intent with the system app details page for this package when nothing
 * resolves it. If starting still throws ActivityNotFoundException, it opens the general settings
 * screen.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the phone maker's permission page of this app, or the system's app details page where
 * the maker's page is missing.
 */
public class GoToAppMessagePage {

    public static void gotoMiuiPermission(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        // This screen reads the package name from extra_pkgname; the next screen uses a different
        // key.
        intent.putExtra("extra_pkgname", context.getPackageName());
        start(context, intent);
    }

    public static void gotovivoPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        intent.putExtra("packagename", context.getPackageName());
        start(context, intent);
    }

    public static void gotoHuaweiPermission(Context context) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        // No package extra is added, so this intent does not name this app.
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // NEW_TASK lets a Context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A null result means no installed component matches, so the details page for this package
        // takes the intent's place.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If even the chosen intent cannot start, the general settings screen opens instead.
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
