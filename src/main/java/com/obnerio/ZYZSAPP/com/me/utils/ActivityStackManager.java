/*
 * Keeps the app's open activities in one stack so they can all be closed at once. Each push first
 * drops entries that are already finishing or destroyed.
 */
package com.obnerio.ZYZSAPP.com.me.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * 页面栈：页面创建时入栈，退出 App 时全部关闭。
 */
public class ActivityStackManager {
    private static ActivityStackManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    /**
     * Creates the single instance lazily; synchronized so two first calls cannot create two.
     */
    public static synchronized ActivityStackManager getActivityStackManager() {
        if (instance == null) {
            instance = new ActivityStackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        for (Iterator<Activity> it = activityStack.iterator(); it.hasNext(); ) {
            Activity old = it.next();
            if (old == null || old.isFinishing() || old.isDestroyed()) {
                it.remove();
            }
        }
        // There is no duplicate check, so pushing the same activity twice keeps two entries.
        activityStack.add(activity);
    }

    /** 关闭并清空栈里的所有页面 */
    public void popAllActivity() {
        while (!activityStack.isEmpty()) {
            // Pops from the top, so the most recently pushed activity is finished first.
            Activity activity = activityStack.pop();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
