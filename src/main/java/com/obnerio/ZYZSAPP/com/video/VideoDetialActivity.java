/*
 * Shows the detail screen for one video item. The item id and name come from intent extras, or
 * from the query of a deep-link URI when one is present. After the views are bound, initView
 * builds three tabbed fragments and initData posts a detail request. A successful "ok" reply
 * refills the four public lists and loads the first season into the player without starting it.
 * The VIP badge and the introduction label follow the season's vip tag and the stored VIP flag.
 * playVideo switches the video, and playback is released on pause and before each switch.
 */
package com.obnerio.ZYZSAPP.com.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.VipDialogUtil;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoDetailPagerAdapter;
import com.obnerio.ZYZSAPP.com.video.bean.CommentBean;
import com.obnerio.ZYZSAPP.com.video.bean.PropertyBean;
import com.obnerio.ZYZSAPP.com.video.bean.RecommentVideoBean;
import com.obnerio.ZYZSAPP.com.video.bean.SeasonBean;
import com.obnerio.ZYZSAPP.com.video.bean.VideoDetailRequestBean;
import com.obnerio.ZYZSAPP.com.video.bean.VideoDetailResponseBean;
import com.obnerio.ZYZSAPP.com.video.fragment.VideoCommentListFragment;
import com.obnerio.ZYZSAPP.com.video.fragment.VideoDirectoryFragment;
import com.obnerio.ZYZSAPP.com.video.fragment.VideoIntroduceFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoDetialActivity extends RwBaseFragmentActivity implements PlayVideoCallback{
	@BindView(R.id.iv_back)
	ImageView iv_back;
	@BindView(R.id.detail_video_player)
	JzvdStd mVideoPlayer;
	@BindView(R.id.video_detail_tab_layout)
	TabLayout tabLayout;
	@BindView(R.id.video_detail_view_pager)
	ViewPager viewPager;
	/**
	 * Public field. Its visibility is set in three places: onResume, the request callback and
	 * playVideo.
	 */
	@BindView(R.id.detail_tv_vip)
    public TextView isVip;
	@BindView(R.id.detail_tv_hide)
    TextView tvHide;
	private VideoDetailPagerAdapter pagerAdapter;
	private SharedPreferenceUtil spUtils;

	/**
	 * Starts empty and is overwritten in onCreate. getStringExtra gives null when the extra is
	 * absent, and a deep-link URI replaces the value again with its gdsId query parameter.
	 */
	public String gdsId = "";
	/**
	 * Stays null until a reply whose success value is "ok" arrives.
	 */
	public VideoDetailResponseBean responseBean = null;

	/**
	 * The four lists are created once and only cleared and refilled, never replaced. Any holder of
	 * a reference to them therefore sees the new contents after each successful reply.
	 */
	public List<PropertyBean> propList = new ArrayList<>();
	public List<SeasonBean> seasonList = new ArrayList<>();
	public List<CommentBean> commentList = new ArrayList<>();
	public List<RecommentVideoBean> recommentVideoList = new ArrayList<>();

	//Fragment
    public VideoIntroduceFragment introduceFragment;
    /**
     * The fragments are created in initView. The request callback and playVideo both call
     * introduceFragment.changeText, so initView must run before either of them.
     */
    public VideoDirectoryFragment directoryFragment;
    public VideoCommentListFragment evaluateFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        Intent intent = this.getIntent();
        gdsId = intent.getStringExtra("gds_id");
        String gdsName = intent.getStringExtra("gds_name");
        String scheme = intent.getScheme();
        System.out.println("------scheme:" + scheme);

        // When the activity is opened through a URI, its gdsId and gdsName query parameters
        // override both extras. A missing parameter yields null, and the name is passed through
        // StringUtil.RemoveSign.
        Uri data = intent.getData();
        if (data != null) {
            gdsId =data.getQueryParameter("gdsId");
            gdsName =data.getQueryParameter("gdsName");
            gdsName = StringUtil.RemoveSign(gdsName);
        }

        setContentView(R.layout.activity_video_detial, StringUtil.Highlight(gdsName, R.color.main_color).toString());
        // Binding comes first because initView, initListener and initData all touch the bound
        // views. initView also creates spUtils and the fragments, which the later steps and the
        // request callback rely on.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
	protected void initView() {
        // The same three titles are handed to the pager adapter below. They are introduction,
        // directory and comment list, in that order.
        String[] sTabListStr = new String[]{"视频介绍", "视频目录", "评论列表"};
		for (String aSTabListStr : sTabListStr) {
			tabLayout.addTab(tabLayout.newTab().setText(aSTabListStr));
		}
		tabLayout.setupWithViewPager(viewPager);

		introduceFragment = new VideoIntroduceFragment();
        directoryFragment = new VideoDirectoryFragment();
        evaluateFragment = new VideoCommentListFragment();

        // List order must match the title order: index 0 is the introduction, 1 the directory and
        // 2 the comments.
        List<Fragment> fragList =new ArrayList<>();
        fragList.add(introduceFragment);
        fragList.add(directoryFragment);
        fragList.add(evaluateFragment);

        pagerAdapter = new VideoDetailPagerAdapter(this.getSupportFragmentManager(), sTabListStr, fragList);
        viewPager.setAdapter(pagerAdapter);
        // With a limit of 3 and only three pages, every fragment is kept alive when the user
        // switches tabs.
        viewPager.setOffscreenPageLimit(3);
        // onResume and both VIP checks read the stored flag through spUtils, so it must be set
        // here before they run.
        spUtils = SharedPreferenceUtil.getInstance(this);
	}

	@Override
	protected void initListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        isVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipDialogUtil.showDialog(VideoDetialActivity.this);
            }
        });

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a stored value of "1" hides the badge. Any other value, including null, shows it.
		if ("1".equals(spUtils.getIfVIP())) {
			isVip.setVisibility(View.GONE);
		}else {
			isVip.setVisibility(View.VISIBLE);
		}
	}

	private void initData() {
        // The request carries the item id plus device model, app version, system version and IP.
        // It is posted under "gds100", and the response is parsed as VideoDetailResponseBean.
        VideoDetailRequestBean requestBean = new VideoDetailRequestBean();
        requestBean.setGdsId(gdsId);
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(this));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(this));
        requestBean.setStatistics("1");
        this.showLoadingDialog();
        mHttpHelper.executePost("gds100", requestBean, VideoDetailResponseBean.class, new HttpServer<VideoDetailResponseBean>() {

            public void onSubscribe(Disposable d) {
                // The subscription is kept in mDisposable, a field the base class holds.
                mDisposable = d;
            }
            public void onSucess(VideoDetailResponseBean respBean) {
                // The loading dialog shown before the post is closed on both the success and the
                // failure path.
                VideoDetialActivity.this.closeLoadingDialog();
                String result = respBean.getSuccess();
                // Only "ok" copies data. "fail" shows a toast saying the fetch failed, and any
                // other value just closes the dialog.
                if (result.equals("ok")) {
                    responseBean = respBean;
                    propList.clear();
                    seasonList.clear();
                    commentList.clear();
                    recommentVideoList.clear();
                    propList.addAll(respBean.getPropList());
                    seasonList.addAll(respBean.getSeasonList());
                    commentList.addAll(respBean.getCommentList());
                    recommentVideoList.addAll(respBean.getRecommentList());
                    // With no seasons the player is never set up and tvHide stays visible.
                    if (seasonList.size() > 0) {
                        SeasonBean season = seasonList.get(0);
                        // Only the first season is prepared, and its image is loaded as the
                        // player's thumbnail. Playback is not started here.
                        mVideoPlayer.setUp(season.getVideoUrl(), "", 0);
                        Glide.with(VideoDetialActivity.this).load(season.getImgUrl()).into(mVideoPlayer.thumbImageView);
                        tvHide.setVisibility(View.GONE);
                        // A tag of "0" hides the badge and labels the video free. A tag of "1"
                        // labels it free for members and shows the badge to non-VIP users. Any
                        // other tag leaves both unchanged.
                        if ("0".equals(season.getVipTag())) {
                            isVip.setVisibility(View.GONE);
                            introduceFragment.changeText("免费");
                        } else if ("1".equals(season.getVipTag())) {
                            introduceFragment.changeText("会员免费");
                            if ("1".equals(spUtils.getIfVIP())) {
                                isVip.setVisibility(View.GONE);
                            } else {
                                isVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } else {
                    if (result.equals("fail")) {
                        Toast.makeText(VideoDetialActivity.this, "数据获取失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
            public void onFailed(String error) {
                VideoDetialActivity.this.closeLoadingDialog();
            }
        });
    }
    /**
     * A fragment registers this listener, and onKeyDown calls it to consume a back press.
     */
    public FragmentBackListener backListener;
    public void setBackListener(FragmentBackListener backListener){
        this.backListener = backListener;
    }

    /**
     * 点击返回键时候的监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Only a back-key press is intercepted. If the fragment found in the pager container is
        // the comment list and its faceRelativeLayout is visible, the press goes to backListener
        // and is consumed. Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK)
                if (msg.getAction() == KeyEvent.ACTION_DOWN) {
                    Fragment vpFragment =getSupportFragmentManager().findFragmentById(R.id.video_detail_view_pager);

                    if (vpFragment != null) {
                        if (vpFragment instanceof VideoCommentListFragment) {
                            if (((VideoCommentListFragment) vpFragment).faceRelativeLayout.getVisibility() == View.VISIBLE) {
                                backListener.onBack();
                                return true;
                            }
                        }
                    }
                }
        return super.onKeyDown(keyCode, msg);
    }

    /**
     * 播放从播放列表点击的视频
     * @param url
     * @param toString
     * @param vipTag
     */
    @Override
    public void playVideo(String url, String toString, String vipTag) {
        // Whatever is playing is released first, even when the switch ends up blocked for a
        // non-VIP user.
        Jzvd.releaseAllVideos();
        if ("0".equals(vipTag)) {
            isVip.setVisibility(View.GONE);
            introduceFragment.changeText("免费");
        } else if ("1".equals(vipTag)) {
            introduceFragment.changeText("会员免费");
            if ("1".equals(spUtils.getIfVIP())) {
                isVip.setVisibility(View.GONE);
            } else {
                isVip.setVisibility(View.VISIBLE);
                VipDialogUtil.showDialog(VideoDetialActivity.this);
                return;
            }
        }
        // setUp alone only prepares the player. Clicking its start button begins playback at once.
        mVideoPlayer.setUp(url, toString, 0);
        mVideoPlayer.startButton.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback when the activity leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() reports that it handled the press, the activity stays open.
        // Otherwise the normal back behaviour finishes it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
