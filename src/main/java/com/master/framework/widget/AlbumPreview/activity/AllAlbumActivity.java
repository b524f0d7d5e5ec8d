/*
 * Lists the image folders in a grid and, on a tap, returns that folder's index and name to
 * AlbumActivity as a result, then closes.
 */
package com.master.framework.widget.AlbumPreview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.master.framework.R;
import com.master.framework.base.BaseActivity;
import com.master.framework.widget.AlbumPreview.adapter.FolderAdapter;

public class AllAlbumActivity extends BaseActivity {

    private GridView allAlbumGridView;

    private FolderAdapter folderAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.all_album_activity,"选择相册");
        setRightButtonGone();
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        allAlbumGridView = (GridView) findViewById(R.id.fileGridView);
        folderAdapter = new FolderAdapter(this);
        allAlbumGridView.setAdapter(folderAdapter);
    }

    @Override
    protected void initListener() {
        allAlbumGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent mIntent = new Intent();
                // The tapped position is used as an index into AlbumActivity.contentList, so the
                // folder grid must list folders in that same order; the same index goes back as
                // position.
                mIntent.putExtra("folderName", AlbumActivity.contentList.get(position).bucketName);
                mIntent.putExtra("position",position);
                // RESULT_OK is what AlbumActivity's onActivityResult requires before it switches
                // folders.
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }
}
