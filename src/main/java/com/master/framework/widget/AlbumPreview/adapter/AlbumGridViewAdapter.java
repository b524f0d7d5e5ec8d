/*
 * Backs a photo grid where each cell shows one image with a check box, and ticking a box adds that
 * image to the shared BitmapHandle.tempSelectBitmap list, which is capped at MAX_SELECT. Cells are
 * built in code and reused through a ViewHolder kept in the view tag. Images load asynchronously
 * through ImageDetailLoader, which only shows a result if the ImageView tag set here still matches
 * the path. After every tap the listener passed to the constructor is told, so the host can
 * refresh its button text.
 */
package com.master.framework.widget.AlbumPreview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.master.framework.widget.AlbumPreview.util.BitmapHandle;
import com.master.framework.widget.AlbumPreview.util.ImageDetailLoader;
import com.master.framework.widget.AlbumPreview.util.ImageItem;

import java.util.ArrayList;

/**
 * 相册图片网格:每格一张图和一个勾选框,勾选结果存于BitmapHandle.tempSelectBitmap(最多9张)
 */
public class AlbumGridViewAdapter extends BaseAdapter {
    /** 最多可选张数 **/
    public static final int MAX_SELECT = 9;

    private Context mContext;
    private ArrayList<ImageItem> dataList;
    private UpdateBtnTextListener updateBtnTextListener;
    private int albumPostion = -1;

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, int postion,
                                UpdateBtnTextListener updateBtnTextListener) {
        this.mContext = context;
        this.dataList = dataList;
        this.albumPostion = postion;
        this.updateBtnTextListener = updateBtnTextListener;
    }

    public void setAlbumPostion(int albumPostion) {
        this.albumPostion = albumPostion;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Cell height is a quarter of the screen width, e.g. 270 px on a 1080 px wide screen.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            FrameLayout cell = new FrameLayout(mContext);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            holder = new ViewHolder();
            holder.imageView = new ImageView(mContext);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setBackgroundColor(Color.parseColor("#EEEEEE"));
            cell.addView(holder.imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            holder.checkBox = new CheckBox(mContext);
            cell.addView(holder.checkBox, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
            convertView = cell;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem item = dataList.get(position);
        // The tag is set before loading so that a late result for the cell's previous path is
        // dropped by ImageDetailLoader, and the drawable is cleared so the old picture doesn't
        // show while the new one loads.
        holder.imageView.setTag(item.imagePath);
        holder.imageView.setImageDrawable(null);
        ImageDetailLoader.getInstance().loadImage(item.imagePath, holder.imageView);
        holder.checkBox.setOnClickListener(null);
        // Checked state is recomputed from the shared list on every bind, because a recycled box
        // still holds the previous item's state.
        holder.checkBox.setChecked(BitmapHandle.tempSelectBitmap.contains(item));
        final CheckBox checkBox = holder.checkBox;
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matching goes through ImageItem.equals, which compares only image paths, so an
                // item counts as selected even when the list holds a different instance for the
                // same file.
                if (BitmapHandle.tempSelectBitmap.contains(item)) {
                    BitmapHandle.tempSelectBitmap.remove(item);
                } else if (BitmapHandle.tempSelectBitmap.size() >= MAX_SELECT) {
                    Toast.makeText(mContext, "您最多只能选择" + MAX_SELECT + "张照片", Toast.LENGTH_SHORT).show();
                } else {
                    BitmapHandle.tempSelectBitmap.add(item);
                }
                // The CheckBox toggles itself when clicked, so its state is reset from the list;
                // this unticks a box whose add was refused by the limit.
                checkBox.setChecked(BitmapHandle.tempSelectBitmap.contains(item));
                // Runs on every tap, including refused ones; the listener must not be null, since
                // it is called unchecked.
                updateBtnTextListener.update();
            }
        });
        return convertView;
    }

    /**
     * Holds a cell's two children so rebinding needs no view lookups.
     */
    private static class ViewHolder {
        ImageView imageView;
        CheckBox checkBox;
    }

    /**
     * Implemented by the host to refresh its UI after each selection tap.
     */
    public interface UpdateBtnTextListener {
        void update();
    }
}
