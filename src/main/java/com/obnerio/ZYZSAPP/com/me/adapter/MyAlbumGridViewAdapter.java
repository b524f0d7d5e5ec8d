/*
 * Backs a GridView of album images from which the user can pick up to three photos. getView reuses
 * cells through a ViewHolder tag, loads each image with ImageDetailLoader and draws the check
 * state from BitmapHandle.tempSelectBitmap, the shared selection list. A checkbox click adds or
 * removes the item in that list and mirrors the change in the static isSelected map. It then
 * redraws every cell and calls UpdateBtnTextListener.update.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.master.framework.widget.AlbumPreview.util.BitmapCache;
import com.master.framework.widget.AlbumPreview.util.BitmapHandle;
import com.master.framework.widget.AlbumPreview.util.ImageDetailLoader;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.obnerio.ZYZSAPP.com.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAlbumGridViewAdapter extends BaseAdapter {
    final String TAG = getClass().getSimpleName();
    private Activity mContext;
    private Bitmap bmp;
    BitmapCache cache;
    private ArrayList<ImageItem> dataList;
    private UpdateBtnTextListener updateBtnTextListener;
    private DisplayMetrics dm;
    /**
     * Album index passed in by the caller; this code only stores it and hands it back through the
     * getter and setter.
     */
    private int albumPostion = -1;
    // 用来控制CheckBox的选中状况
    private static HashMap<Integer, Boolean> isSelected;

    public MyAlbumGridViewAdapter(Activity mContext, ArrayList<ImageItem> dataList, int postion, UpdateBtnTextListener updateBtnTextListener) {

        this.mContext = mContext;
        this.cache = new BitmapCache();
        this.dataList = dataList;
        this.updateBtnTextListener = updateBtnTextListener;

        albumPostion = postion;

        dm = new DisplayMetrics();
        this.mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Each index in the list gets a false entry here; the click handler decides from the
        // shared selection list, so positions added later need no entry.
        isSelected = new HashMap<Integer, Boolean>();
        // 初始化数据
        for (int i = 0; i < dataList.size(); i++) {
            getIsSelected().put(i, false);
        }
    }

    public int getAlbumPostion() {
        return albumPostion;
    }

    public void setAlbumPostion(int albumPostion) {
        this.albumPostion = albumPostion;
    }

    /**
     * The map is static, so all instances share one map, and each new adapter replaces it with
     * fresh false entries.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        MyAlbumGridViewAdapter.isSelected = isSelected;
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
        return 0;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        String path;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.plugin_camera_select_imageview, parent, false);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            viewHolder.toggleButton = convertView.findViewById(R.id.toggle_button);

            viewHolder.choosetoggle = (CheckBox) convertView.findViewById(R.id.choosedbt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A position past the end of the list falls back to the placeholder path, which draws
        // plugin_camera_no_pictures.
        if (dataList != null && dataList.size() > position)
            path = dataList.get(position).imagePath;
        else
            path = "camera_default";
        if (path.contains("camera_default")) {
            viewHolder.imageView.setImageResource(R.drawable.plugin_camera_no_pictures);
        } else {
            final ImageItem item = dataList.get(position);
            // The tag records which path this cell should show, so a late image result can be
            // checked against it.
            viewHolder.imageView.setTag(item.imagePath);
            ImageDetailLoader.getInstance().loadImage(item.imagePath, viewHolder.imageView);
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        // Tags are reset on every bind because convertView is reused for other positions.
        viewHolder.toggleButton.setTag(position);
        viewHolder.choosetoggle.setTag(position);

        // The check state is recomputed from tempSelectBitmap on each bind, so a reused cell drops
        // the previous position's state.
        if (BitmapHandle.tempSelectBitmap.contains(dataList.get(position))) {
            viewHolder.toggleButton.setVisibility(View.VISIBLE);
            viewHolder.choosetoggle.setChecked(true);
        } else {
            viewHolder.toggleButton.setVisibility(View.GONE);
            viewHolder.choosetoggle.setChecked(false);
        }
        viewHolder.choosetoggle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The CheckBox has already flipped itself when this runs. The first and third
                // branches set it explicitly. In the refused case, notifyDataSetChanged rebinds it
                // from tempSelectBitmap and undoes the flip.
                if (BitmapHandle.tempSelectBitmap.contains(dataList.get(position))) {
                    viewHolder.choosetoggle.setChecked(false);
                    viewHolder.toggleButton.setVisibility(View.GONE);
                    BitmapHandle.tempSelectBitmap.remove(dataList.get(position));

                    isSelected.put(position, false);
                } else if (BitmapHandle.tempSelectBitmap.size() == 3) {
                    Toast.makeText(mContext, "您最多只能选择3张照片", Toast.LENGTH_SHORT).show();
                } else {
                    viewHolder.choosetoggle.setChecked(true);
                    viewHolder.toggleButton.setVisibility(View.VISIBLE);
                    BitmapHandle.tempSelectBitmap.add(dataList.get(position));
                    isSelected.put(position, true);
                }
                notifyDataSetChanged();
                // Called after every click, including a refused one, and after the grid has been
                // told to redraw.
                updateBtnTextListener.update();

            }
        });
        return convertView;
    }

    private class ViewHolder {
        public ImageView imageView;
        public View toggleButton;
        public CheckBox choosetoggle;
    }

    /**
     * Applies a loaded bitmap only if the URL in params[0] still equals the ImageView's tag. On a
     * mismatch the view now belongs to another path, so the bitmap is logged and dropped.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView != null && bitmap != null) {
                String url = (String) params[0];
                if (url != null && url.equals(imageView.getTag())) {
                    bmp = bitmap;
                    imageView.setImageBitmap(bmp);

                } else {
                    Log.e(TAG, "callback, bmp not match");
                }
            } else {
                Log.e(TAG, "callback, bmp null");
            }
        }
    };

    /**
     * Implemented by the host and called once after each checkbox click, once the selection list
     * has been updated.
     */
    public interface UpdateBtnTextListener {
        void update();
    }

}
