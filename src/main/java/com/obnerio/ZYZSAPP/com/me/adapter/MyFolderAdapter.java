/*
 * Supplies an AdapterView with one cell per album in the static MyAlbumActivity.contentList, which
 * it reads afresh on every call. The adapter keeps no copy, so it shows whatever that list holds
 * when the view asks. Each cell is a vertical LinearLayout built in code: a square, cropped
 * thumbnail of the album's first photo above a label with the name and photo count.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.framework.widget.AlbumPreview.util.ImageBucket;
import com.master.framework.widget.AlbumPreview.util.ImageDetailLoader;
import com.obnerio.ZYZSAPP.com.me.activity.MyAlbumActivity;

/**
 * Albums of MyAlbumActivity.contentList, in that list's order: the first photo, the album name and
 * its photo count.
 */
public class MyFolderAdapter extends BaseAdapter {

    private final Context context;

    public MyFolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before the albums are
        // loaded.
        return MyAlbumActivity.contentList == null ? 0 : MyAlbumActivity.contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return MyAlbumActivity.contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused cells are the LinearLayouts built below; child 0 is the image and child 1 the
        // label.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            // 100 dp in pixels: at density 2.0 this is 200, at 3.0 it is 300.
            int side = (int) (100 * context.getResources().getDisplayMetrics().density);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new LinearLayout.LayoutParams(side, side));
            cell.addView(new TextView(context));
        }
        // The label reads name then count, e.g. "Camera(12)", or "Camera(0)" when imageList is
        // null.
        ImageBucket bucket = MyAlbumActivity.contentList.get(position);
        ImageView image = (ImageView) cell.getChildAt(0);
        // The thumbnail comes from the first photo only; an album with a null or empty list gets
        // no image load.
        if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
            ImageDetailLoader.getInstance().loadImage(bucket.imageList.get(0).imagePath, image);
        }
        ((TextView) cell.getChildAt(1)).setText(bucket.bucketName + "(" + (bucket.imageList == null ? 0 : bucket.imageList.size()) + ")");
        return cell;
    }
}
