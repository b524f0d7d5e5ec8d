/*
 * Starts activities by class. Each method builds an explicit Intent and may copy a Bundle into its
 * extras. Most go through the shared start helper, while the result variant starts through the
 * Activity itself.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转工具
 */
public class NavigationUtils {

    public static void navigation(Context context, Class<?> cls) {
        navigation(context, cls, null);
    }

    public static void navigation(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * 打开 cls，并关闭任务栈里它上面的页面
     */
    public static void navigationClearTop(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // CLEAR_TOP finishes the activities above an existing cls instance, and SINGLE_TOP hands
        // the intent to that instance instead of recreating it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(context, intent);
    }

    public static void navigationForResult(Activity activity, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The result comes back to this Activity's onActivityResult with the same requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    private static void start(Context context, Intent intent) {
        // A non-Activity Context, such as the Application, has no task to join, so the platform
        // requires FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
