/*
 * Package-private, so only the cipher helpers in this package can call it. Every call reads the
 * sources again, so a changed system property takes effect on the next encryption or decryption.
 */
package com.master.framework.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.master.framework.application.BaseApplication;

/**
 * 加密密钥是配置项:先读系统属性,再读manifest的meta-data;都没有时返回null(不能加解密)
 */
class CryptoSettings {

    static String get(String propertyName, String metaDataName) {
        String value = System.getProperty(propertyName);
        if (value != null && value.length() > 0) {
            return value;
        }
        BaseApplication app = BaseApplication.getInstance();
        // Before the application instance exists, only the system property can supply a value.
        if (app == null) {
            return null;
        }
        try {
            ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // An empty meta-data string is returned as it is, not as null.
            return info.metaData == null ? null : info.metaData.getString(metaDataName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
