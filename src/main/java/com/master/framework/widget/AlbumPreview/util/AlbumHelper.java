/*
 * Reads every image row from MediaStore's external images table, newest first by date added, and
 * groups the rows by bucket id into ImageBucket lists cached in one shared instance. init must be
 * called first: it supplies the ContentResolver and marks the cache stale. getImagesBucketList
 * then rebuilds only when asked to or when the cache is stale. It returns a new list each time, so
 * callers can't reorder the cached one, though the buckets inside are shared.
 */
package com.master.framework.widget.AlbumPreview.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 通过MediaStore读取设备上的图片,按相册(bucket)分组,最新的在前
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    /**
     * Must be set by init before the first getImagesBucketList call.
     */
    private ContentResolver cr;
    private final List<ImageBucket> bucketList = new ArrayList<ImageBucket>();
    private boolean hasBuilt;

    private AlbumHelper() {
    }

    public static synchronized AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        cr = context.getContentResolver();
        // 换了Context(如重新进入相册)时重新读取
        hasBuilt = false;
    }

    /**
     * @param refresh 为true时重新读取,否则沿用init之后读到的结果
     */
    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        if (refresh || !hasBuilt) {
            buildImagesBucketList();
        }
        // Only the list is copied; callers share the same ImageBucket and ImageItem objects.
        return new ArrayList<ImageBucket>(bucketList);
    }

    private void buildImagesBucketList() {
        bucketList.clear();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor the list stays empty but still counts as built, so later calls return it
        // empty until a refresh or a new init.
        if (cur == null) {
            hasBuilt = true;
            return;
        }
        // LinkedHashMap keeps buckets in first-seen order, and because rows arrive newest first,
        // the bucket holding the newest image comes first and each bucket's images are newest
        // first too.
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        try {
            int idIndex = cur.getColumnIndex(MediaStore.Images.Media._ID);
            int bucketIdIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            int bucketNameIndex = cur.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dataIndex = cur.getColumnIndex(MediaStore.Images.Media.DATA);
            while (cur.moveToNext()) {
                String path = cur.getString(dataIndex);
                // Rows without a file path are skipped, so an album made only of such rows never
                // appears.
                if (path == null) {
                    continue;
                }
                // Grouping is by bucket id, not display name, so two folders with the same name
                // stay separate; the name comes from the first row seen.
                String bucketId = cur.getString(bucketIdIndex);
                ImageBucket bucket = buckets.get(bucketId);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = cur.getString(bucketNameIndex);
                    buckets.put(bucketId, bucket);
                }
                ImageItem item = new ImageItem();
                item.imageId = cur.getString(idIndex);
                item.imagePath = path;
                bucket.imageList.add(item);
            }
        } finally {
            // Closed in finally so an exception while reading still releases the cursor.
            cur.close();
        }
        bucketList.addAll(buckets.values());
        hasBuilt = true;
    }
}
