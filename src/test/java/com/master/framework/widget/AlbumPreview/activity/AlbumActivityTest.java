/*
 * Drives AlbumActivity against a media store served by an in-test ContentProvider. Three images in
 * two buckets are inserted, and the grid must list all three. One photo is checked, and the folder
 * picker narrows the grid to the Camera bucket. Done must then send the checked photo to the
 * publish action and finish. The folder screen is started and its result returned by hand, because
 * Robolectric only records the activities an activity starts.
 */
package com.master.framework.widget.AlbumPreview.activity;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.master.framework.application.BaseApplication;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.obnerio.ZYZSAPP.com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AlbumActivityTest {

    /** The device's media store: keeps inserted image rows and answers queries with them. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Each row's position plus one serves as its _ID, so ids run 1, 2, 3 in insertion order.
         */
        private final List<ContentValues> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // The returned id is the row count after adding, which matches the _ID that query
            // gives the same row.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows are walked newest first, so c.jpg, inserted last, becomes cursor row 0 and the
            // grid's first cell.
            for (int i = rows.size() - 1; i >= 0; i--) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // _ID is never stored, so it is made up here from the position. Other columns
                    // come from the stored values, and a column never put reads as null.
                    // Selection, args and sortOrder are ignored, so every query returns all rows.
                    row[c] = MediaStore.Images.Media._ID.equals(projection[c]) ? (Object) (i + 1) : rows.get(i).get(projection[c]);
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every uri reports an image type.
            return "image/*";
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            // Delete and update change nothing and report zero rows.
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Rows with the same bucket id form one album, and the display name is what the folder list
     * and button show.
     */
    private static void putImage(String bucketId, String bucket, String path) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.BUCKET_ID, bucketId);
        v.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket);
        v.put(MediaStore.Images.Media.DATA, path);
        // This goes through the application's ContentResolver, so it reaches whichever provider is
        // registered for the MediaStore authority.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
    }

    @Test
    public void listsMediaStoreImagesAndKeepsTheChosenOnes() {
        // Registering under MediaStore.AUTHORITY makes the app's image queries land on this
        // provider. It has to happen before the first putImage and before the activity loads.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        putImage("1", "Camera", "/sdcard/DCIM/a.jpg");
        putImage("1", "Camera", "/sdcard/DCIM/b.jpg");
        putImage("2", "Download", "/sdcard/Download/c.jpg");

        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        AlbumActivity activity = controller.get();
        // Lets any loading the activity posts to the main looper finish before the grid is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("相机交卷", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        GridView grid = (GridView) activity.findViewById(R.id.album_gridview);
        // All three images from both buckets appear before any folder is picked.
        assertEquals(3, grid.getAdapter().getCount());

        // The user picks the first photo (the newest, c.jpg).
        ((CheckBox) ((ViewGroup) grid.getChildAt(0)).getChildAt(1)).performClick();
        // The preview button shows the count of checked photos, here 1.
        assertEquals("预览(1/9)", ((Button) activity.findViewById(R.id.preview_btn)).getText().toString());

        // The user narrows the grid to the "Camera" album.
        activity.findViewById(R.id.all_photo_btn).performClick();
        // all_photo_btn only records the start of the folder screen. The captured intent is used
        // to build that screen so it gets the same extras.
        Intent folderPick = shadowOf(activity).getNextStartedActivity();
        AllAlbumActivity folders = Robolectric.buildActivity(AllAlbumActivity.class, folderPick).setup().get();
        GridView folderGrid = (GridView) folders.findViewById(R.id.fileGridView);
        // One folder per bucket id.
        assertEquals(2, folderGrid.getAdapter().getCount());
        // Position 1 is expected to be the Camera folder, as the button text check below confirms.
        folderGrid.performItemClick(folderGrid.getChildAt(1), 1, 1);
        // The folder screen's result intent is handed back to AlbumActivity as its
        // onActivityResult would receive it on a phone.
        shadowOf(activity).receiveResult(folderPick, Activity.RESULT_OK, shadowOf(folders).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Camera", ((Button) activity.findViewById(R.id.all_photo_btn)).getText().toString());
        // Only the two Camera images remain in the grid.
        assertEquals(2, grid.getAdapter().getCount());

        // Done hands the chosen photo on to the publish screen.
        activity.findViewById(R.id.ll_right).performClick();
        Intent publish = shadowOf(activity).getNextStartedActivity();
        assertEquals("PUBLISHTREND", publish.getAction());
        // The checked photo is c.jpg, which sits outside the Camera bucket, so the selection must
        // survive the folder change.
        ArrayList<?> chosen = (ArrayList<?>) publish.getSerializableExtra("selectData");
        assertEquals(1, chosen.size());
        assertEquals("/sdcard/Download/c.jpg", ((ImageItem) chosen.get(0)).imagePath);
        // Done also finishes the album screen.
        assertTrue(activity.isFinishing());
    }
}
