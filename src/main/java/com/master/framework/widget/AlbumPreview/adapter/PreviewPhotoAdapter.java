/*
 * Pages through a list of images in a ViewPager with one PreviewPhotoFragment per image, while
 * FragmentStatePagerAdapter keeps fragments only for nearby pages and saves the state of the rest.
 */
package com.master.framework.widget.AlbumPreview.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.master.framework.widget.AlbumPreview.fragment.PreviewPhotoFragment;
import com.master.framework.widget.AlbumPreview.util.ImageItem;

import java.util.ArrayList;

/**
 * 大图预览翻页:每页一个PreviewPhotoFragment
 */
public class PreviewPhotoAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so the caller's edits to the list take effect after notifyDataSetChanged.
     */
    private ArrayList<ImageItem> dataList;

    public PreviewPhotoAdapter(FragmentManager fm, ArrayList<ImageItem> dataList) {
        super(fm);
        this.dataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        return PreviewPhotoFragment.newInstance(dataList.get(position));
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 列表删改后重建全部页面
        return POSITION_NONE;
    }
}
