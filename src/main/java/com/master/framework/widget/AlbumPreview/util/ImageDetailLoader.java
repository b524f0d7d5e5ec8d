/*
 * A single shared loader that decodes images at thumbnail size through one BitmapCache. It sets
 * the result only if the ImageView's tag still equals the requested path, so callers must set that
 * tag before calling loadImage.
 */
package com.master.framework.widget.AlbumPreview.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 网格小图加载:只在ImageView的tag仍是该路径时才显示,避免复用的格子显示错图
 */
public class ImageDetailLoader {
    private static ImageDetailLoader instance;
    private final BitmapCache cache = new BitmapCache();

    private ImageDetailLoader() {
    }

    public static synchronized ImageDetailLoader getInstance() {
        if (instance == null) {
            instance = new ImageDetailLoader();
        }
        return instance;
    }

    public void loadImage(final String path, ImageView imageView) {
        // No thumbnail path is passed, so the source file itself is decoded at the cache's small
        // size unless normal size was switched on.
        cache.displayBmp(imageView, null, path, new BitmapCache.ImageCallback() {
            @Override
            public void imageLoad(ImageView view, Bitmap bitmap, Object... params) {
                if (view != null && bitmap != null && path.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }
}
