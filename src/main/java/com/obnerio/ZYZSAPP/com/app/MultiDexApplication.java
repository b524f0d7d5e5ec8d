/*
 * Application base that extends the framework BaseApplication and only forwards attachBaseContext
 * to it; RWSApplication builds on it.
 */
package com.obnerio.ZYZSAPP.com.app;

import android.content.Context;

import com.master.framework.application.BaseApplication;

/**
 * @ClassName: MultiDexApplication
 */
public class MultiDexApplication extends BaseApplication {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
