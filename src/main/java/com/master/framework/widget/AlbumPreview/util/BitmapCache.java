/*
 * Loads bitmaps for ImageViews. On a hit in the shared LRU cache the callback runs at once on the
 * calling thread. Otherwise the file is decoded downsampled on a two-thread pool, cached, and
 * handed to the callback on the main thread. Entries are keyed by path plus target size, so one
 * file decoded at both thumbnail and full size is stored twice. The callback gets the view, the
 * bitmap (null if decoding failed) and the source path as params[0].
 */
package com.master.framework.widget.AlbumPreview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载与内存缓存:后台解码(缩略图优先),回到主线程回调ImageCallback,params[0]为原图路径
 */
public class BitmapCache {
    /**
     * Static, so every BitmapCache instance shares it; the budget is an eighth of the maximum heap
     * in bytes, matched by sizeOf returning byte counts, e.g. a 256 MB heap gives 32 MB.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** true时按大图(最长边1280)解码,否则按缩略图(最长边256) **/
    private boolean isShowNormalSize;

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public void setIsShowNormalSize(boolean isShowNormalSize) {
        this.isShowNormalSize = isShowNormalSize;
    }

    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath,
                           final ImageCallback callback) {
        if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
            return;
        }
        // The thumbnail path is used only in small mode and only when given; full mode always
        // decodes the source path.
        final boolean useThumb = !isShowNormalSize && !TextUtils.isEmpty(thumbPath);
        final String path = useThumb ? thumbPath : sourcePath;
        final int maxSide = isShowNormalSize ? 1280 : 256;
        // e.g. /a.jpg in small mode gives the key /a.jpg#256.
        final String key = path + "#" + maxSide;
        Bitmap cached = CACHE.get(key);
        if (cached != null) {
            if (callback != null) {
                callback.imageLoad(iv, cached, sourcePath);
            }
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(path, maxSide);
                // Failed decodes aren't cached, so the path is retried on the next request, and
                // the callback still runs with a null bitmap.
                if (bitmap != null) {
                    CACHE.put(key, bitmap);
                }
                // Posted to the main looper because callbacks set bitmaps on views.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.imageLoad(iv, bitmap, sourcePath);
                        }
                    }
                });
            }
        });
    }

    /**
     * 按2的幂采样,使最长边不超过maxSide
     */
    static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options op = new BitmapFactory.Options();
        op.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, op);
        // The sample doubles while either side exceeds maxSide*sample: a 4000x3000 image with
        // maxSide 256 goes through 1, 2, 4, 8 and stops at 16, since 4000 <= 4096, giving roughly
        // 250x188.
        int sample = 1;
        while (op.outWidth > maxSide * sample || op.outHeight > maxSide * sample) {
            sample *= 2;
        }
        // A fresh Options object keeps inJustDecodeBounds from the first pass out of the real
        // decode.
        op = new BitmapFactory.Options();
        op.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, op);
    }
}
