/*
 * Shows the selected images in a swipeable pager, with an n/total title, and works on its own copy
 * of the shared selection. When deletion is enabled, the right title button removes the current
 * image from both the copy and the shared list. It then keeps the page index in range, or closes
 * the screen once nothing is left. Taps on an image arrive as PhotoClickBean and toggle the title
 * bar.
 */
package com.master.framework.widget.AlbumPreview.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.master.framework.base.BaseFragmentActivity;
import com.master.framework.widget.AlbumPreview.adapter.PreviewPhotoAdapter;
import com.master.framework.widget.AlbumPreview.bean.PhotoClickBean;
import com.master.framework.widget.AlbumPreview.util.BitmapHandle;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.master.framework.widget.photoview.HackyViewPager;

import java.util.ArrayList;

/**
 * 预览已选图片(BitmapHandle.tempSelectBitmap);isDelete为true时右上角"删除"把当前图移出选择
 */
public class PreviewActivity extends BaseFragmentActivity {
    private HackyViewPager mPager;
    private PreviewPhotoAdapter adapter;
    private ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();
    private int currentPageNo;
    private boolean isDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDelete = getIntent().getBooleanExtra("isDelete", false);
        currentPageNo = getIntent().getIntExtra("position", 0);
        // A copy, so the adapter's list changes only through this screen. Each deletion is applied
        // to both lists on purpose.
        dataList.addAll(BitmapHandle.tempSelectBitmap);
        setRightImageGone();
        if (isDelete) {
            setRightTextVisible();
            setRightText("删除");
        } else {
            setRightButtonGone();
        }
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        mPager = new HackyViewPager(this);
        // A pager that hosts fragments needs a view id for the fragment manager; a pager built in
        // code has none until one is generated.
        mPager.setId(View.generateViewId());
        contentContainer.addView(mPager);
        adapter = new PreviewPhotoAdapter(getSupportFragmentManager(), dataList);
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(currentPageNo);
        updateTitle();
    }

    private void updateTitle() {
        // The title is one-based: index 0 of 3 images shows 1/3.
        setTitleText(currentPageNo + 1 + "/" + dataList.size());
    }

    @Override
    protected void initListener() {
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPageNo = position;
                updateTitle();
            }
        });
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps when deletion is off or nothing is left.
                if (!isDelete || dataList.isEmpty()) {
                    return;
                }
                // remove(int) returns the removed item, which is then taken out of the shared list
                // by equality.
                BitmapHandle.tempSelectBitmap.remove(dataList.remove(currentPageNo));
                if (dataList.isEmpty()) {
                    finish();
                    return;
                }
                // Deleting the last page steps back one. With 3 images on index 2, removal leaves
                // 2 images, so the index becomes 1.
                if (currentPageNo >= dataList.size()) {
                    currentPageNo = dataList.size() - 1;
                }
                adapter.notifyDataSetChanged();
                mPager.setCurrentItem(currentPageNo);
                updateTitle();
            }
        });
    }

    /**
     * 点击大图切换标题栏显隐
     */
    public void onEventMainThread(PhotoClickBean bean) {
        // Toggles on the title bar's current visibility.
        if (rl_title.isShown()) {
            setTitleLayoutGone();
        } else {
            setTitleLayoutVisible();
        }
    }
}
