/*
 * Upload contract: text parts are added one at a time, and file and text parts are read back as
 * maps.
 */
package com.master.framework.http;

import java.io.File;
import java.util.Map;

/**
 * 文件上传请求
 */
public interface MultiPartRequest {
    void addStringUpload(String param, String content);

    Map<String, File> getFileUploads();

    Map<String, String> getStringUploads();
}
