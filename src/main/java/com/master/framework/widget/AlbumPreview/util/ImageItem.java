/*
 * A serializable record of one image's id, source path and thumbnail path. Its equality and hash
 * depend only on the source path, so two instances for the same file, such as one rebuilt after
 * passing through an Intent, match in lists and hash-based sets.
 */
package com.master.framework.widget.AlbumPreview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.Serializable;

/**
 * 一张图片:原图路径与缩略图路径。同一路径即同一张图(选择列表经Intent传递后仍能认出)
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;

    public ImageItem() {
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * 原图(从原图路径解码)
     */
    public Bitmap getBitmap() {
        // Decodes at full resolution with no sampling, unlike BitmapCache.decode.
        return BitmapFactory.decodeFile(imagePath);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        String other = ((ImageItem) o).imagePath;
        // Two items with null paths are equal, consistent with hashCode returning 0 for them.
        return imagePath == null ? other == null : imagePath.equals(other);
    }

    @Override
    public int hashCode() {
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}
