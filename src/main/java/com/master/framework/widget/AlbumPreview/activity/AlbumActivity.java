/*
 * Shows a grid of device images for picking and keeps the picked items in the shared
 * BitmapHandle.tempSelectBitmap list, which the grid adapter edits and reports back through its
 * update callback. An optional selectData extra seeds that list on start. The grid first shows
 * every image of every folder, and AllAlbumActivity is opened for result to narrow it to one
 * folder. The done action passes the list on in a PUBLISHTREND intent, the preview button opens
 * PreviewActivity, and destroying the screen clears the list.
 */
package com.master.framework.widget.AlbumPreview.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.master.framework.R;
import com.master.framework.base.BaseActivity;
import com.master.framework.manager.AppManager;
import com.master.framework.util.StringUtil;
import com.master.framework.widget.AlbumPreview.adapter.AlbumGridViewAdapter;
import com.master.framework.widget.AlbumPreview.util.AlbumHelper;
import com.master.framework.widget.AlbumPreview.util.BitmapHandle;
import com.master.framework.widget.AlbumPreview.util.ImageBucket;
import com.master.framework.widget.AlbumPreview.util.ImageItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/*
 *   相机交卷
 */
public class AlbumActivity extends BaseActivity {

    // album页的文件夹gridview
    private GridView albumGridView;
    // 所有图片按钮
    private Button allPhotoButton;
    // 预览按钮
    private Button previewButton;

    // 文件夹里的图片加载vi
    private AlbumGridViewAdapter albumGridViewAdapter;
    // 所有图片的视图
    private ArrayList<ImageItem> dataList;
    // 所有的图片文件夹
    public static List<ImageBucket> contentList;

    // 本地图片的帮助类
    private AlbumHelper helper;

    // 没有图片显示的自定义textview
    private TextView emptyTv;

    /**
     * Name passed in as packageName alongside selectData; when blank, the done action finishes no
     * other activity, and the preview button passes it on unchanged.
     */
    private String activityName;

    /**
     * Folder index shown in the grid and handed to the adapter; it is -1 until a folder is picked,
     * while the grid holds every folder's images.
     */
    private int albumPostion = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity, "相机交卷");
        setLeftButtonVisible();
        setRightBUttonVisible();
        setRightImageGone();
        setRightTextVisible();
        setRightText("完成");
        setRightTextColor(Color.parseColor("#fed5b0"));
        // Done starts unclickable in the disabled colour; updateButton enables it once at least
        // one image is picked.
        ll_right.setClickable(false);
        // The shared list is replaced, and packageName read, only when selectData is given;
        // otherwise the list is left as it is and activityName stays null.
        if (getIntent().getSerializableExtra("selectData") != null) {
            BitmapHandle.tempSelectBitmap.clear();
            BitmapHandle.tempSelectBitmap.addAll((Collection<? extends ImageItem>) getIntent().getSerializableExtra("selectData"));
            activityName = getIntent().getStringExtra("packageName");
        }
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        albumGridView = (GridView) this.findViewById(R.id.album_gridview);
        emptyTv = (TextView) this.findViewById(R.id.no_photo_textview);
        allPhotoButton = (Button) this.findViewById(R.id.all_photo_btn);
        previewButton = (Button) this.findViewById(R.id.preview_btn);

        helper = AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        // contentList is static so AllAlbumActivity can read folder names by the same index it
        // returns as position.
        contentList = helper.getImagesBucketList(false);
        dataList = new ArrayList<ImageItem>();
        // The grid starts with all images of all folders in folder order, e.g. folders of 3 and 5
        // images give 8 cells.
        for (int i = 0; i < contentList.size(); i++) {
            dataList.addAll(contentList.get(i).imageList);
        }

        // The adapter calls update after the selection changes, which keeps the done and preview
        // buttons in step with it.
        albumGridViewAdapter = new AlbumGridViewAdapter(this, dataList, albumPostion,
                new AlbumGridViewAdapter.UpdateBtnTextListener() {
                    @Override
                    public void update() {
                        updateButton();
                    }
                });
        albumGridView.setAdapter(albumGridViewAdapter);
        // 图片页面为空的提示
        albumGridView.setEmptyView(emptyTv);
    }




    private void updateButton() {
        // Example: with 3 images picked, the preview label reads 预览(3/MAX_SELECT) in the main
        // colour and both buttons are clickable; with none, they go back to the disabled colour
        // and the plain label.
        if (BitmapHandle.tempSelectBitmap.size() > 0) {
            ll_right.setClickable(true);
            setRightTextColor(getResources().getColor(R.color.main_color));
            previewButton.setClickable(true);
            previewButton.setTextColor(getResources().getColor(R.color.main_color));
            previewButton.setText("预览" + "(" + BitmapHandle.tempSelectBitmap.size() + "/" + AlbumGridViewAdapter.MAX_SELECT + ")");
        } else {
            setRightTextColor(Color.parseColor("#fed5b0"));
            ll_right.setClickable(false);
            previewButton.setClickable(false);
            previewButton.setTextColor(Color.parseColor("#fed5b0"));
            previewButton.setText("预览");
        }
    }

    @Override
    protected void initListener() {
        albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });

        // 完成选择
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity named by packageName before the PUBLISHTREND screen opens.
                if (!StringUtil.isBlank(activityName)) {
                    AppManager.getAppManager().finishActivity(activityName);
                }
                // The target is resolved by this action string, and the selection list goes with
                // it as the selectData extra before this screen finishes.
                Intent intent = new Intent("PUBLISHTREND");
                intent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
                startActivity(intent);
                finish();
            }
        });

        //所有图片按钮点击事件
        allPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlbumActivity.this, AllAlbumActivity.class);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });

        // 预览按钮点击事件
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AlbumActivity.this, PreviewActivity.class);
                // Opens the preview at the first picked image with deletion allowed, passing the
                // same packageName on.
                intent.putExtra("isDelete", true);
                intent.putExtra("position", 0);
                intent.putExtra("packageName", activityName);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed folder pick is handled: the grid switches to just that folder's images
        // and the button takes the folder's name.
        if (resultCode == RESULT_OK && requestCode == 1) {
            albumPostion = data.getIntExtra("position", 0);
            dataList.clear();
            // position indexes contentList, which must still hold the list AllAlbumActivity
            // indexed.
            dataList.addAll(contentList.get(albumPostion).imageList);
            albumGridViewAdapter.setAlbumPostion(albumPostion);
            albumGridViewAdapter.notifyDataSetChanged();
            allPhotoButton.setText(data.getStringExtra("folderName"));
        }
    }

    @Override
    public void onDestroy() {
        // Clears the shared selection so it does not carry into the next album session unless
        // selectData seeds it again.
        BitmapHandle.tempSelectBitmap.clear();
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The shared selection may have changed while another screen was in front, so the grid and
        // both buttons are redrawn from it.
        albumGridViewAdapter.notifyDataSetChanged();
        updateButton();
    }
}
