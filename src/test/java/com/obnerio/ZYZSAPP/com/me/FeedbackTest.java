/*
 * Tests the feedback flow: writing feedback with a camera photo, refusing empty feedback, removing
 * a photo in preview, resending after a failed send, and picking photos from MediaStore albums.
 * The helpers open the feedback screen from the list screen and tap cells of its photo grid. They
 * imitate the camera by writing a JPEG where the capture intent points and delivering RESULT_OK.
 * Results from child screens are handed back by hand with receiveResult, copying the child's
 * result code and intent. The Photos provider answers album queries with rows the test fills.
 */
package com.obnerio.ZYZSAPP.com.me;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.backend.Store;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.config.Constants;
import com.obnerio.ZYZSAPP.com.me.activity.FeedBackActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyAlbumActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyAllAlbumActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyFeedBackActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyFeedBackWebActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MyPreviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends MeTestSupport {

    private FeedBackActivity feedbackScreen(MyFeedBackActivity list) {
        tap(list, R.id.btn_feedback);
        return follow(list, FeedBackActivity.class);
    }

    /**
     * performItemClick needs a view, so the adapter makes one for that position; idling the looper
     * lets posted work, such as the source dialog, appear.
     */
    private void tapCell(FeedBackActivity feedback, int position) {
        GridView grid = feedback.findViewById(R.id.gv_opinion_image);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes a photo with the camera the dialog offers: the camera writes the file it was given. */
    private void takePhoto(FeedBackActivity feedback) throws Exception {
        GridView grid = feedback.findViewById(R.id.gv_opinion_image);
        // The last cell is the add cell, so tapping it offers the photo source dialog, whose item
        // 0 is the camera.
        tapCell(feedback, grid.getAdapter().getCount() - 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri target = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file goes into the screen's photoPath under the name the output Uri ends with, so it
        // matches the Uri the camera intent carried.
        File file = new File(feedback.photoPath, target.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Any small image will do: a 60 by 40 bitmap saved as JPEG at quality 90.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK comes with no data intent, as with a camera that writes to EXTRA_OUTPUT.
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void feedbackWithAPhotoIsSentAndListed() throws Exception {
        loginAs("13800000001", "abc123");
        MyFeedBackActivity list = start(MyFeedBackActivity.class);
        FeedBackActivity feedback = feedbackScreen(list);
        type(feedback, R.id.et_feedback_content, "视频无法播放");
        type(feedback, R.id.et_feedback_contact, "me@example.com");
        takePhoto(feedback);
        // One photo plus the add cell makes two grid cells.
        assertEquals(2, ((GridView) feedback.findViewById(R.id.gv_opinion_image)).getAdapter().getCount());

        tap(feedback, R.id.btn_feedback_commit);
        waitForToast("反馈成功");
        // The stored entry keeps the typed text as feedbackTitle and the contact as
        // contactAddress, with one uploaded image name.
        Store.Feedback sent = backend.store().feedbacks.get(0);
        assertEquals("视频无法播放", sent.feedbackTitle);
        assertEquals("me@example.com", sent.contactAddress);
        assertEquals(1, sent.imageNames.size());
        // The screen is checked for finishing only after the main looper has moved on by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(feedback.isFinishing());

        // The test relies on a result from the feedback screen, even RESULT_CANCELED, to bring the
        // list up to one row.
        shadowOf(list).receiveResult(new Intent(list, FeedBackActivity.class), Activity.RESULT_CANCELED, null);
        waitFor("the list", () -> rows(list, R.id.rv_my_feed) == 1);
        tap(row(list, R.id.rv_my_feed, 0));
        MyFeedBackWebActivity page = follow(list, MyFeedBackWebActivity.class);
        assertEquals(sent.feedbackID, page.getIntent().getStringExtra("feedbackID"));
        WebView web = page.findViewById(R.id.base_web_view);
        // The detail is a local asset page opened on a hash route, while the feedback ID travels
        // as the feedbackID intent extra.
        assertEquals("file:///android_asset/index.html#/feedbackDetail", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        loginAs("13800000001", "abc123");
        FeedBackActivity feedback = feedbackScreen(start(MyFeedBackActivity.class));
        // Only the contact is filled in, so the content check refuses the send and nothing reaches
        // the store.
        type(feedback, R.id.et_feedback_contact, "me@example.com");
        tap(feedback, R.id.btn_feedback_commit);
        assertEquals("请输入反馈内容", toast());
        assertTrue(backend.store().feedbacks.isEmpty());
    }

    @Test
    public void aPhotoIsRemovedInThePreview() throws Exception {
        loginAs("13800000001", "abc123");
        FeedBackActivity feedback = feedbackScreen(start(MyFeedBackActivity.class));
        takePhoto(feedback);
        // Cell 0 now holds the photo, so tapping it opens the preview instead of the source
        // dialog.
        tapCell(feedback, 0);
        Intent open = shadowOf(feedback).getNextStartedActivity();
        MyPreviewActivity preview = start(MyPreviewActivity.class, open);

        // The preview's right title button removes the shown photo and finishes; its result is
        // passed back to the feedback screen by hand.
        tap(preview, com.master.framework.R.id.ll_right);
        assertTrue(preview.isFinishing());
        shadowOf(feedback).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        // Only the add cell remains.
        assertEquals(1, ((GridView) feedback.findViewById(R.id.gv_opinion_image)).getAdapter().getCount());
    }

    @Test
    public void aPhotoRemovedAfterAFailedSendIsNotSent() throws Exception {
        loginAs("13800000001", "abc123");
        FeedBackActivity feedback = feedbackScreen(start(MyFeedBackActivity.class));
        type(feedback, R.id.et_feedback_content, "视频无法播放");
        type(feedback, R.id.et_feedback_contact, "me@example.com");
        takePhoto(feedback);
        // BASE_URL is saved so it can be restored; pointing it at a local port with no expected
        // server makes this first send fail.
        String server = Constants.BASE_URL;
        Constants.BASE_URL = "http://127.0.0.1:1/";
        tap(feedback, R.id.btn_feedback_commit);
        // The send counts as failed once the latest dialog stops showing.
        waitFor("the send to fail", () -> !ShadowDialog.getLatestDialog().isShowing());
        // Restoring the address before the retry lets the second send reach the backend.
        Constants.BASE_URL = server;

        tapCell(feedback, 0);
        Intent open = shadowOf(feedback).getNextStartedActivity();
        MyPreviewActivity preview = start(MyPreviewActivity.class, open);
        tap(preview, com.master.framework.R.id.ll_right);
        shadowOf(feedback).receiveResult(open, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        tap(feedback, R.id.btn_feedback_commit);
        waitForToast("反馈成功");
        // The retry uploads no image, so the photo removed after the failure is not sent.
        assertEquals(0, backend.store().feedbacks.get(0).imageNames.size());
    }

    /** The phone's photos as MediaStore lists them: two albums. */
    public static class Photos extends ContentProvider {
        /**
         * Each row follows the cursor's four columns: id, bucket id, bucket name and file path.
         */
        final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query returns all rows, whatever the uri, projection, selection or order.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA});
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing; only queries are served.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void upToThreePhotosArePickedFromTheAlbum() throws Exception {
        loginAs("13800000001", "abc123");
        Photos photos = new Photos();
        // Four real 30 by 30 JPEGs: ids 0 to 2 go in bucket b1 named Camera, and id 3 in bucket b2
        // named 微信.
        for (int i = 0; i < 4; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            photos.rows.add(new Object[]{String.valueOf(i), i < 3 ? "b1" : "b2", i < 3 ? "Camera" : "微信", file.getPath()});
        }
        // Registering under MediaStore's authority routes the album screens' queries to this
        // provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, photos);
        FeedBackActivity feedback = feedbackScreen(start(MyFeedBackActivity.class));
        tapCell(feedback, 0);
        // Item 1 of the source dialog opens the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        MyAlbumActivity album = follow(feedback, MyAlbumActivity.class);

        GridView grid = album.findViewById(R.id.album_gridview);
        // The first album screen lists all four rows, across both buckets.
        assertEquals(4, grid.getAdapter().getCount());
        // Tapping all four picks three; the fourth is refused with the limit toast.
        for (int i = 0; i < 4; i++) {
            tap(grid.getAdapter().getView(i, null, grid).findViewById(R.id.choosedbt));
        }
        assertEquals("您最多只能选择3张照片", toast());
        // Tapping the third photo again unselects it, leaving two picked out of three: photos 0
        // and 1.
        tap(grid.getAdapter().getView(2, null, grid).findViewById(R.id.choosedbt));
        assertEquals("预览(2/3)", ((TextView) album.findViewById(R.id.preview_btn)).getText().toString());
        // The right title button confirms the pick, and its result goes back to the feedback
        // screen by hand.
        tap(album, com.master.framework.R.id.ll_right);
        shadowOf(feedback).receiveResult(new Intent(feedback, MyAlbumActivity.class),
                shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        GridView cells = feedback.findViewById(R.id.gv_opinion_image);
        // Two photos plus the add cell make three cells.
        assertEquals(3, cells.getAdapter().getCount());

        // back in the album with the two photos picked, a tap on one of them lets it go
        tapCell(feedback, 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        MyAlbumActivity again = follow(feedback, MyAlbumActivity.class);
        GridView grid2 = again.findViewById(R.id.album_gridview);
        // Unselecting photo 0 leaves one photo picked.
        tap(grid2.getAdapter().getView(0, null, grid2).findViewById(R.id.choosedbt));
        assertEquals("预览(1/3)", ((TextView) again.findViewById(R.id.preview_btn)).getText().toString());

        // choosing another album hands the pick back at once
        tap(again, R.id.all_photo_btn);
        MyAllAlbumActivity albums = follow(again, MyAllAlbumActivity.class);
        GridView folders = albums.findViewById(R.id.fileGridView);
        // Two buckets give two folders, and the assertion below shows that position 1 is 微信.
        assertEquals(2, folders.getAdapter().getCount());
        folders.performItemClick(folders.getAdapter().getView(1, null, folders), 1, 1);
        assertEquals("微信", shadowOf(albums).getResultIntent().getStringExtra("folderName"));
        shadowOf(again).receiveResult(new Intent(again, MyAllAlbumActivity.class),
                shadowOf(albums).getResultCode(), shadowOf(albums).getResultIntent());
        // The album screen finishes as soon as the folder result arrives.
        assertTrue(again.isFinishing());
        shadowOf(feedback).receiveResult(new Intent(feedback, MyAlbumActivity.class),
                shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        // One photo plus the add cell: the single pick left before switching folders is what comes
        // back.
        assertEquals(2, cells.getAdapter().getCount());
    }
}
