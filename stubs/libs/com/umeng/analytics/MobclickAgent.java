// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics, not served here): analytics
// is an outside service, so the calls the framework makes record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void setDebugMode(boolean debug) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
