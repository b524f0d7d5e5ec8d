/*
 * Hosts a video H5 page. onCreate sets the video_h5_activity layout and lets ButterKnife fill
 * progressBar and mViewParent from it. initView and initListener are empty, so the activity itself
 * does no further setup of those views.
 */
package com.obnerio.ZYZSAPP.com.h5;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;

/**
 * 视频 H5 页的外壳：进度条和全屏视频容器，由 VideoH5Activity_ViewBinding 绑定
 */
public class VideoH5Activity extends RwBaseActivity {
    ProgressBar progressBar;
    FrameLayout mViewParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_h5_activity);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }
}
