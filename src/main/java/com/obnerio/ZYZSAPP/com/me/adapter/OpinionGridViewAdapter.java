/*
 * Feeds a GridView of picked feedback photos plus one trailing add tile. getCount adds one cell
 * for that tile unless three photos are already picked. getView makes square cells, draws the add
 * image at the slot just past the photos, and hands the other slots to BitmapCache. Each photo's
 * ImageView is tagged with its image path before loading starts, and the shared callback sets a
 * loaded bitmap only if the view's tag still equals params[0]. A bitmap that arrives after the
 * view has moved on to another item is therefore dropped.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.master.framework.util.BitMapUtil;
import com.master.framework.util.PhoneUtil;
import com.master.framework.util.ViewUtil;
import com.master.framework.widget.AlbumPreview.util.BitmapCache;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.obnerio.ZYZSAPP.com.R;

import java.util.ArrayList;

/**
 * 意见反馈选择照片 GridView适配器
 */
public class OpinionGridViewAdapter extends BaseAdapter {
    /**
     * Loads finish later than getView returns; comparing params[0] with the view's current tag
     * skips bitmaps meant for a different item.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {

        @Override
        public void imageLoad(ImageView mImageView, Bitmap bitmap,
                              Object... params) {
            if (mImageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals(mImageView.getTag())) {
                    mImageView.setImageBitmap(bitmap);
                }
            }
        }
    };
    private Context mContext;
    BitmapCache cache;
    private LayoutInflater mLayoutInflater;
    private ArrayList<ImageItem> dataList;
    private int imgWith;

    public OpinionGridViewAdapter(Context context, ArrayList<ImageItem> dataList) {
        this.dataList = dataList;
        this.mContext = context;
        cache = new BitmapCache();
        mLayoutInflater = LayoutInflater.from(context);
        // The cell side is the screen width minus 45dp, split four ways with integer division. For
        // example, if 45dp comes to 135px on a 1080px-wide screen, each cell is (1080 - 135) / 4 =
        // 236px.
        imgWith = (PhoneUtil.getPhoneScreenWidth() - ViewUtil.dip2px(context, 45.0F)) / 4;
    }

    @Override
    public int getCount() {
        // With 0 photos this gives 1 cell (add tile only), with 2 photos 3 cells, and with 3
        // photos 3 cells and no add tile.
        if (dataList.size() == 3) {
            return 3;
        }
        return (dataList.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("static-access")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyGridViewHolder holder = null;
        if (view == null || view.getTag() != null) {
            holder = new MyGridViewHolder();
            view = mLayoutInflater.inflate(R.layout.opinion_gridview_item, parent, false);
            holder.imageView = (ImageView) view.findViewById(R.id.album_image);
            view.setTag(holder);
        } else {
            holder = (MyGridViewHolder) view.getTag();
        }
        // Size and scale are set on every call so that each cell is imgWith square, whichever
        // branch below runs.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWith, imgWith);
        holder.imageView.setLayoutParams(params);
        holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The slot equal to the list size is the add tile, placed after the last photo.
        if (position == dataList.size()) {
            Bitmap drawable2Bitmap = BitMapUtil.drawable2Bitmap(mContext
                    .getResources().getDrawable(R.drawable.add_publish_trend_img));
            holder.imageView.setImageBitmap(drawable2Bitmap);
            if (position == 3) {
                holder.imageView.setVisibility(View.GONE);
            }
        } else {
            ImageItem item = dataList.get(position);
            // The tag must be set before displayBmp so the callback can match the result against
            // it.
            holder.imageView.setTag(item.imagePath);
            cache.displayBmp(holder.imageView, item.thumbnailPath, item.imagePath, callback);
        }

        return view;
    }

    private class MyGridViewHolder {
        ImageView imageView;
    }
}
