/*
 * Lists the albums held in the static AlbumActivity.contentList, each row showing a cover taken
 * from the album's first image plus the album name and image count. Rows are built in code, and on
 * reuse their children are fetched by index, so the add order in getView (cover first, name
 * second) must stay as it is. Covers load asynchronously through ImageDetailLoader, which only
 * shows a bitmap while the cover's tag still equals its path.
 */
package com.master.framework.widget.AlbumPreview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.framework.widget.AlbumPreview.activity.AlbumActivity;
import com.master.framework.widget.AlbumPreview.util.ImageBucket;
import com.master.framework.widget.AlbumPreview.util.ImageDetailLoader;

/**
 * 相册列表:封面(第一张图)、相册名和张数,数据为AlbumActivity.contentList
 */
public class FolderAdapter extends BaseAdapter {
    private Context mContext;

    public FolderAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so the list view asks for no items.
        return AlbumActivity.contentList == null ? 0 : AlbumActivity.contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return AlbumActivity.contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView cover;
        TextView name;
        if (convertView == null) {
            // Cover height is a third of the screen width, e.g. 360 px on a 1080 px screen.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 3;
            LinearLayout cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = new ImageView(mContext);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            name = new TextView(mContext);
            name.setTextColor(Color.parseColor("#333333"));
            cell.addView(name);
            convertView = cell;
        } else {
            // These child indexes depend on the order the views were added in the branch above.
            cover = (ImageView) ((LinearLayout) convertView).getChildAt(0);
            name = (TextView) ((LinearLayout) convertView).getChildAt(1);
        }
        ImageBucket bucket = AlbumActivity.contentList.get(position);
        // e.g. a bucket named Camera holding 12 images shows "Camera(12)".
        name.setText(bucket.bucketName + "(" + bucket.imageList.size() + ")");
        // Cleared first so a reused row doesn't keep the previous album's cover; an empty album is
        // left with the grey background.
        cover.setImageDrawable(null);
        if (!bucket.imageList.isEmpty()) {
            String path = bucket.imageList.get(0).imagePath;
            cover.setTag(path);
            ImageDetailLoader.getInstance().loadImage(path, cover);
        }
        return convertView;
    }
}
