/*
 * Helpers for the response pipeline: a blank-string test, and a gunzip step that the Gson request
 * classes apply to each response body before decrypting it.
 */
package com.master.framework.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class DecompressUtil {

    public static boolean isBlank(String string){
        if (string == null){
            return true;
        }
        if ("".equals(string.trim())){
            return true;
        }
        return false;
    }

    /**
     * Blank input (null or whitespace only) is returned unchanged. Otherwise the string goes back
     * to bytes with ISO_8859_1 and through GZIPInputStream 256 bytes at a time, then out as UTF-8
     * text; non-gzip data raises an IOException.
     */
    public static String unCompress(String compressedData) throws IOException {
        if (!isBlank(compressedData)){
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ByteArrayInputStream in = new ByteArrayInputStream(compressedData.getBytes("ISO_8859_1"));
            GZIPInputStream gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[256];
            int n;
            while ((n = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
        return compressedData;
    }
}
