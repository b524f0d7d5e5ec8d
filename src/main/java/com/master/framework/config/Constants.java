package com.master.framework.config;

import android.os.Environment;

/**
 * 框架常量
 */
public class Constants {
    /** 外部存储根目录,拍照等文件放在其下 **/
    public static final String file_str = Environment.getExternalStorageDirectory().getAbsolutePath();
}
