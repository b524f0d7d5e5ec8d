/*
 * One album: its display name and its images, filled newest first by AlbumHelper.
 */
package com.master.framework.widget.AlbumPreview.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册(图片所在文件夹)
 */
public class ImageBucket {
    public String bucketName;
    public List<ImageItem> imageList = new ArrayList<ImageItem>();
}
