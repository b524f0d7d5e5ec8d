/*
 * Tracks open activities in a static stack behind a lazily created singleton. Callers push each
 * activity as it starts and later finish one by instance or every one of a given class name.
 */
package com.master.framework.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity栈管理:添加、结束、当前Activity
 */
public class AppManager {

    /**
     * Static, so every caller shares this stack.
     */
    private static Stack<Activity> activityStack = new Stack<Activity>();
    private static AppManager instance;

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 当前Activity(最后压入的),栈空时为null
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 移出栈并结束该Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the activity before finishing it, so the stack drops it even when a finish
            // is already in progress.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束类名(全名)为className的所有Activity
     */
    public void finishActivity(String className) {
        // Iterates over a copy because finishActivity removes from the stack, which would break
        // iteration over the stack itself.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity.getClass().getName().equals(className)) {
                finishActivity(activity);
            }
        }
    }
}
