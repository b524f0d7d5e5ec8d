/*
 * Wraps one SharedPreferences file and hands out a single shared instance. getInstance must first
 * be called with a non-null Context: the file handle is static, it is set only once, and every
 * accessor uses it, so calling one before that throws NullPointerException. Writes use commit,
 * which blocks until the value is stored.
 */
package com.master.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences保存工具类,文件名为"agent_online_setting_"+包名;子类可覆盖各读写方法
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil spUtil = new SharedPreferencesUtil();
    private static SharedPreferences saveInfo;

    /**
     * The constructor is public so subclasses can override accessors, but every instance shares
     * the same static file handle.
     */
    public SharedPreferencesUtil() {
    }

    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        // Later calls with another Context keep the first file. A null Context just returns the
        // instance unchanged.
        if (saveInfo == null && context != null) {
            saveInfo = context.getSharedPreferences("agent_online_setting_" + CommonUtil.getPackageName(context), Context.MODE_PRIVATE);
        }
        return spUtil;
    }

    public boolean isContainsKey(String key) {
        return saveInfo.contains(key);
    }

    public String getString(String key) {
        return saveInfo.getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return saveInfo.getString(key, defaultValue);
    }

    public boolean clearItem(String key) {
        return saveInfo.edit().remove(key).commit();
    }

    public boolean clearAllItem() {
        return saveInfo.edit().clear().commit();
    }

    public void setRecordImei(String imei) {
        saveInfo.edit().putString("RECORD_IMEI", imei).commit();
    }

    public String getRecordImei() {
        return saveInfo.getString("RECORD_IMEI", "");
    }

    public boolean isFirstUse() {
        return saveInfo.getBoolean("isFirstUse", true);
    }

    public void setFirstUseToFalse() {
        saveInfo.edit().putBoolean("isFirstUse", false).commit();
    }

    public void saveVersion(String version) {
        saveInfo.edit().putString("last_save_version", version).commit();
    }

    public String getLastSaveVersion() {
        return saveInfo.getString("last_save_version", "");
    }
}
