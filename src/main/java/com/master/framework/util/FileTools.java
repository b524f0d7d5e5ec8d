/*
 * Reads a whole asset into memory and returns it as UTF-8 text.
 */
package com.master.framework.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具类
 */
public class FileTools {

    /**
     * 读取assets下的文本文件(UTF-8),读不到时返回""
     */
    public static String readAssetsTXT(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 only at the end of the stream, so every chunk up to then is copied.
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing asset and a read error both give "", so they look the same as an empty
            // file.
            return "";
        } finally {
            // in stays null when open itself threw, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
