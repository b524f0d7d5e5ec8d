/*
 * Shows photos one per page in a full-screen pager, in one of two modes chosen by the isDelete
 * extra. In delete mode it pages through the chosen photos, and the right button removes the
 * current one. In select mode it pages through one album from MyAlbumActivity.contentList, or
 * through all albums joined when albumPosition is -1, and the checkbox adds or removes the current
 * photo from the selection, up to three. The selection lives in the shared static
 * BitmapHandle.tempSelectBitmap. It is changed here and handed back in the result intent by back,
 * by the left button in delete mode, and by the right button.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.master.framework.base.BaseFragmentActivity;
import com.master.framework.widget.AlbumPreview.adapter.PreviewPhotoAdapter;
import com.master.framework.widget.AlbumPreview.bean.PhotoClickBean;
import com.master.framework.widget.AlbumPreview.util.BitmapHandle;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.master.framework.widget.photoview.HackyViewPager;
import com.obnerio.ZYZSAPP.com.R;

import java.util.ArrayList;

public class MyPreviewActivity extends BaseFragmentActivity {
    private HackyViewPager mPager;
    private RelativeLayout bottomLayout;
    private CheckBox checkBox;//底部是否已经选中当前图片
    private ArrayList<ImageItem> dataList = new ArrayList<ImageItem>();//当前需要显示的所有的图片数据
    private ArrayList<ImageItem> selectData;//已选择的图片
    /**
     * The value -1 means no single album was given, so every album's images are shown.
     */
    private int albumPostion = -1;
    private PreviewPhotoAdapter adapter;
    /**
     * postion is the starting index from the intent. currentPageNo follows the page on screen and
     * is the index that delete and the checkbox act on.
     */
    private int postion, currentPageNo = 0;//当前需要显示图片的位置，和放大后viewPage停留的位置
    private boolean isDelete;//是否只是看该模式为查看，删除功能
    private String activityName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_preview_activity, "");
        setRightImageGone();
        setRightTextVisible();
        Intent intent = getIntent();
        albumPostion = intent.getIntExtra("albumPosition",-1);
        postion = intent.getIntExtra("position", 0);
        isDelete = intent.getBooleanExtra("isDelete", false);
        selectData= (ArrayList<ImageItem>) intent.getSerializableExtra("selectData");
        currentPageNo = postion;
        activityName = getIntent().getStringExtra("packageName");
        dataList.clear();
        if (isDelete) {
            // A passed list replaces the shared selection, so dataList and tempSelectBitmap start
            // with the same items in the same order. Delete mode relies on this, since it removes
            // the same index from both.
            if (selectData != null) {
                BitmapHandle.tempSelectBitmap.clear();
                dataList.addAll(selectData);
                BitmapHandle.tempSelectBitmap.addAll(selectData);
            }else dataList.addAll(BitmapHandle.tempSelectBitmap);

        }
        else {
            if(albumPostion == -1) {
                // Albums are joined in list order. For example, albums with 4 and 2 images give 6
                // pages, and page index 4 is the second album's first image.
                for (int i = 0; i < MyAlbumActivity.contentList.size(); i++) {
                    dataList.addAll(MyAlbumActivity.contentList.get(i).imageList);
                }
            }else{
                dataList.addAll(MyAlbumActivity.contentList.get(albumPostion).imageList);
            }
        }
        // The title counts from 1. Starting at index 0 of 6 pages shows "1/6".
        setTitleText(postion + 1 + "/" + dataList.size());
        if (isDelete) setRightText("删除");
        else setRightText("完成" + "(" + BitmapHandle.tempSelectBitmap.size() + "/3)");
        setRightTextColor(getResources().getColor(R.color.main_color));
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        checkBox = (CheckBox) findViewById(R.id.choosedbt);
        mPager = (HackyViewPager) findViewById(R.id.hacky_viewpager);
        adapter = new PreviewPhotoAdapter(getSupportFragmentManager(), dataList);
        mPager.setAdapter(adapter);
        // This needs currentPageNo to be a valid index into dataList. The get below would throw on
        // an empty list or an index out of range.
        mPager.setCurrentItem(currentPageNo);
        if (isDelete) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            // This runs before initListener attaches the checkbox listener, so setting the first
            // state here does not add or remove anything.
            if (BitmapHandle.tempSelectBitmap.contains(dataList.get(currentPageNo))) checkBox.setChecked(true);
            else checkBox.setChecked(false);
        }
    }

    @Override
    protected void initListener() {
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                currentPageNo = arg0;
                if (!isDelete) {
                    // setChecked fires the listener only when the state actually changes. The
                    // contains check there stops an already selected photo from being added twice.
                    if (BitmapHandle.tempSelectBitmap.contains(dataList.get(arg0))) checkBox.setChecked(true);
                    else checkBox.setChecked(false);
                    setTitleText(currentPageNo + 1 + "/" + dataList.size());
                } else {
                    // In delete mode both lists shrink together, so the selection size equals the
                    // page count.
                    setTitleText(currentPageNo + 1 + "/" + BitmapHandle.tempSelectBitmap.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        //顶部右边按钮事件
        ll_right.setOnClickListener(new View.OnClickListener() {
                                        @SuppressWarnings("deprecation")
                                        @Override
                                        public void onClick(View v) {
                                            if (isDelete) {
                                                // Removal is by index from both lists. For example,
                                                // with 3 photos on index 2, both lose index 2, the
                                                // page moves to index 1, and the title reads "2/2".
                                                dataList.remove(currentPageNo);
                                                BitmapHandle.tempSelectBitmap.remove(currentPageNo);
                                                // Deleting the last photo returns the now empty
                                                // selection and closes the screen.
                                                if (BitmapHandle.tempSelectBitmap.size() == 0) {
                                                    Intent intent = new Intent();
                                                    intent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
                                                    setResult(RESULT_OK, intent);
                                                    finish();
                                                } else {
                                                    if (currentPageNo != 0) currentPageNo--;
                                                    // The adapter is set again so the pager rebuilds its
                                                    // pages from the shortened dataList.
                                                    mPager.setAdapter(adapter);
                                                    mPager.setCurrentItem(currentPageNo);
                                                    setTitleText(currentPageNo + 1 + "/" + BitmapHandle.tempSelectBitmap.size());
                                                }
                                            } else {
                                                // The "PUBLISHTREND" action is set on the result
                                                // intent, which carries the current selection back
                                                // to the caller.
                                                Intent intent = new Intent("PUBLISHTREND");
                                                intent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
                                                setResult(RESULT_OK, intent);
                                                finish();
                                            }
                                        }
                                    }
        );

        //点击勾选CheckBox事件
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // This return covers the case where onPageSelected or initView re-checks a
                    // photo that is already selected.
                    if (BitmapHandle.tempSelectBitmap.contains(dataList.get(currentPageNo))) return;
                    // At three photos the check is undone. That fires this listener again with
                    // false, and the remove does nothing because the photo was never added.
                    if (BitmapHandle.tempSelectBitmap.size() == 3) {
                        Toast.makeText(mContext, "您最多只能选择3张照片", Toast.LENGTH_SHORT).show();
                        checkBox.setChecked(false);
                        return;
                    }
                    BitmapHandle.tempSelectBitmap.add(dataList.get(currentPageNo));
                } else {
                    BitmapHandle.tempSelectBitmap.remove(dataList.get(currentPageNo));
                }
                // The counter is redrawn after every change, for example "完成(2/3)" after a second
                // pick.
                setRightText("完成" +  "(" + BitmapHandle.tempSelectBitmap.size() + "/3)");
            }
        });
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is returned only in delete mode with a passed list. Otherwise the
                // screen closes without setting any result here.
                if (isDelete && selectData != null) {
                    Intent intent = new Intent();
                    intent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    //EventBus监听
    public void onEventMainThread(PhotoClickBean bean) {
        // Each PhotoClickBean event toggles the title bar between shown and hidden.
        if (rl_title.isShown()) {
            setTitleLayoutGone();
        } else {
            setTitleLayoutVisible();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always returns RESULT_OK with the current shared selection, in both modes.
        Intent intent = new Intent();
        intent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }
}
