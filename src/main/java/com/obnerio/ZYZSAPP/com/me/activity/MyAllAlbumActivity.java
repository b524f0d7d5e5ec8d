/*
 * Shows the photo albums in a grid and lets the user pick one. Tapping an album returns an OK
 * result to the caller and closes the screen. The result carries the album's bucket name under
 * "folderName" and its index under "position". The name is read from the shared
 * MyAlbumActivity.contentList, not from the adapter.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.master.framework.base.BaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.adapter.MyFolderAdapter;

public class MyAllAlbumActivity extends BaseActivity {
    private GridView allAlbumGridView;
    private MyFolderAdapter folderAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_album_activity, "选择相册");
        setRightButtonGone();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        allAlbumGridView = (GridView) findViewById(R.id.fileGridView);
        folderAdapter = new MyFolderAdapter(this);
        allAlbumGridView.setAdapter(folderAdapter);
    }

    @Override
    protected void initListener() {
        allAlbumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The grid position is used directly as an index into MyAlbumActivity.contentList,
                // so grid cell i must match entry i of that list.
                intent.putExtra("folderName",MyAlbumActivity.contentList.get(position).bucketName);
                // The index is passed back as well, so the caller can find the same entry in
                // contentList again.
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                finish();

            }
        });
    }
}
