/*
 * Lists the host video's seasons and passes the tapped item's URL, season name and VIP tag to the
 * host activity's playVideo. The data comes from the activity's seasonList. It is copied in by
 * lazyLoad only once two flags are set: isPrepare, when the fragment becomes visible to the user,
 * and isVisible, once its view and adapter exist. So whichever of setUserVisibleHint or
 * onCreateView happens second triggers the load. The host must be a VideoDetialActivity that
 * implements PlayVideoCallback.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.master.framework.base.BaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.video.PlayVideoCallback;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoDetailDirectoryRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.video.bean.SeasonBean;

import java.util.ArrayList;
import java.util.List;

public class VideoDirectoryFragment extends BaseFragment {

    RecyclerView recyclerView;

    private PlayVideoCallback callback;

    private VideoDetialActivity activity;//数据先在activity加载

    /**
     * Set when the visible hint turns true and never set back to false.
     */
    private boolean isPrepare = false;

    private boolean isVisible = false;

    private VideoDetailDirectoryRecyclerAdapter adapter;

    public List<SeasonBean> videoList = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a VideoDetialActivity; the check below also requires it
        // to implement PlayVideoCallback, otherwise attaching fails.
        this.activity = (VideoDetialActivity) activity;
        if (activity instanceof PlayVideoCallback) {
            callback = (PlayVideoCallback) activity;
        } else {
            throw new IllegalArgumentException("activity must implements PlayVideoCallback");
        }
    }

    String videoUrl1 = "http://videos.example/wps/wp-content/uploads/2017/05/2017-05-17_17-33-30." +
            "mp4";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, while adapter is still null; lazyLoad's isVisible
        // check keeps it from touching the adapter then.
        if (this.getUserVisibleHint()) {
            isPrepare = true;
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (!isPrepare || !isVisible) {
            return;
        }
        // Clearing before addAll replaces the list on each load instead of appending duplicates.
        // videoList is the same list the adapter displays.
        videoList.clear();
        videoList.addAll(activity.seasonList);
        adapter.notifyDataSetChanged();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_directory, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();

        // Set only after initView has created the adapter, so lazyLoad can safely notify it.
        isVisible = true;
        lazyLoad();
        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new VideoDetailDirectoryRecyclerAdapter(videoList, getActivity());
        recyclerView.setAdapter(adapter);
    }


    private void initListener() {

        adapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {
                // The click position is used directly as an index into videoList, so list rows
                // must match list entries one to one.
                SeasonBean complexBean = videoList.get(position);
                String videoUrl = complexBean.getVideoUrl();
                String seasonName = complexBean.getSeasonName();
                String vipTag = complexBean.getVipTag();
                callback.playVideo(videoUrl, seasonName, vipTag);
            }
        });

    }


}
