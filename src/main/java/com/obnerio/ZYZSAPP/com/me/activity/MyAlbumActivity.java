/*
 * Shows a grid of device images from AlbumHelper and returns the chosen ones to the caller. The
 * selection lives in the static BitmapHandle.tempSelectBitmap, which is seeded from the
 * "selectData" extra and read by updateButton to enable the done action and the preview. Choosing
 * a folder in MyAllAlbumActivity narrows the grid to that bucket and then returns the selection at
 * once. The done action also returns the selection, and onDestroy clears it.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.master.framework.base.BaseActivity;
import com.master.framework.widget.AlbumPreview.util.AlbumHelper;
import com.master.framework.widget.AlbumPreview.util.BitmapHandle;
import com.master.framework.widget.AlbumPreview.util.ImageBucket;
import com.master.framework.widget.AlbumPreview.util.ImageItem;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.adapter.MyAlbumGridViewAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MyAlbumActivity extends BaseActivity {
    private GridView albumGridView;
    private TextView emptyTv;
    private Button allPhotoButton;
    private Button previewButton;
    /**
     * Stays -1 until a bucket is picked; while it does, the grid holds images from every bucket.
     */
    private int albumPostion=-1;
    private MyAlbumGridViewAdapter albumGridViewAdapter;
    private AlbumHelper helper;
    private ArrayList<ImageItem> dataList;
    private String activityName;
    /**
     * Static, so it can be read as MyAlbumActivity.contentList; onActivityResult indexes it with
     * the position returned by MyAllAlbumActivity.
     */
    public static List<ImageBucket> contentList;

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
        // The done action starts disabled; updateButton enables it once a selection exists.
        ll_right.setClickable(false);
        if(getIntent().getSerializableExtra("selectData")!=null){
            // The shared selection is replaced with the caller's list, not merged with it.
            // packageName is read only here, so without selectData, activityName stays null when
            // it is passed to the preview.
            BitmapHandle.tempSelectBitmap.clear();
            BitmapHandle.tempSelectBitmap.addAll((Collection<ImageItem>) getIntent().getSerializableExtra("selectData"));
            activityName=getIntent().getStringExtra("packageName");
        }
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        albumGridView=(GridView) findViewById(R.id.album_gridview);
        emptyTv=(TextView) findViewById(R.id.no_photo_textview);
        allPhotoButton=(Button) findViewById(R.id.all_photo_btn);
        previewButton=(Button) findViewById(R.id.preview_btn);
        helper=AlbumHelper.getHelper();
        helper.init(getApplicationContext());
        contentList=helper.getImagesBucketList(false);
        dataList=new ArrayList<>();
        // Joins every bucket's imageList in bucket order to form the initial all-images grid.
        for(int i=0;i<contentList.size();i++){
            dataList.addAll(contentList.get(i).imageList);
        }
        // The callback lets the adapter refresh the done action and preview button through
        // updateButton.
        albumGridViewAdapter=new MyAlbumGridViewAdapter(this, dataList,albumPostion,new MyAlbumGridViewAdapter.UpdateBtnTextListener(){

            @Override
            public void update() {
                updateButton();
            }
        });
        albumGridView.setAdapter(albumGridViewAdapter);
        // The empty view is shown when dataList has no images.
        albumGridView.setEmptyView(emptyTv);


    }
    private void updateButton(){
        // The done action and the preview are clickable only with at least one selected image. The
        // label shows the count out of 3, so 2 picks give "预览(2/3)".
        if(BitmapHandle.tempSelectBitmap.size()>0){
            ll_right.setClickable(true);
            setRightTextColor(getResources().getColor(R.color.main_color));
            previewButton.setClickable(true);
            previewButton.setTextColor(getResources().getColor(R.color.main_color));
            previewButton.setText("预览(" + BitmapHandle.tempSelectBitmap.size() + "/3)");
        }else{
            setRightTextColor(Color.parseColor("#fed5b0"));
            ll_right.setClickable(false);
            previewButton.setClickable(false);
            previewButton.setTextColor(Color.parseColor("#fed5b0"));
            previewButton.setText("预览");
        }
    }

    @Override
    protected void initListener() {
        albumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        ll_right.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Returns the current selection under the same "selectData" key that the screen
                // reads on entry.
                Intent postIntent=new Intent();
                postIntent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
                MyAlbumActivity.this.setResult(RESULT_OK,postIntent);
                MyAlbumActivity.this.finish();
            }
        });
        allPhotoButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent i = new Intent(MyAlbumActivity.this, MyAllAlbumActivity.class);
                // Request code 1 is handled in onActivityResult.
                startActivityForResult(i, 1);
            }
        });
        previewButton.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent j = new Intent(MyAlbumActivity.this, MyPreviewActivity.class);
                j.putExtra("isDelete", true);
                // The preview opens at the first selected image and receives isDelete set to true.
                j.putExtra("position", 0);
                j.putExtra("packageName", activityName);
                startActivity(j);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case 1:
                    // The returned position picks one bucket, whose images replace the grid
                    // contents and whose folderName becomes the button label.
                    albumPostion=data.getIntExtra("position", 0);
                    dataList.clear();
                    dataList.addAll(contentList.get(albumPostion).imageList);
                    albumGridViewAdapter.setAlbumPostion(albumPostion);
                    albumGridViewAdapter.notifyDataSetChanged();
                    allPhotoButton.setText(data.getStringExtra("folderName"));
                    // 继续向下执行，返回已选图片
                case 100:
                    // Request code 100 arrives here directly and request code 1 reaches here by
                    // falling through, so both end by returning the selection with RESULT_OK and
                    // closing.
                    Intent finishIntent=new Intent();
                    finishIntent.putExtra("selectData", BitmapHandle.tempSelectBitmap);
                    setResult(RESULT_OK,finishIntent);
                    this.finish();
                    break;
            }
        }
    }

    @Override
    public void onDestroy(){
        // The selection is static, so it is cleared here to keep it from carrying into the next
        // use of the screen.
        BitmapHandle.tempSelectBitmap.clear();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the grid and buttons from the shared selection whenever the screen returns to
        // the foreground, for example after the preview.
        albumGridViewAdapter.notifyDataSetChanged();
        updateButton();
    }
}
