/*
 * Shows a screen of video resources. One cms102 request fills a banner of advertisements, a row of
 * label tabs and the first page of items. Later cms105 requests page through the items of the
 * selected label. Tab taps and left or right swipes on the list all end in onTabSelected, which
 * resets pageNo to 1 and requests that label's first page. placeId from the first response and
 * labelId from the selected tab are shared state sent with every page request. pageNo is raised
 * before a load-more request and lowered again when the request does not succeed.
 */
package com.obnerio.ZYZSAPP.com.video;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostLabelBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.video.bean.VideoRequestBean;
import com.obnerio.ZYZSAPP.com.video.bean.VideoResponseBean;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.obnerio.ZYZSAPP.com.widget.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends RwBaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.video_banner_1)
    Banner banner;
    @BindView(R.id.video_activity_tab_layout)
    TabLayout mTab;
    @BindView(R.id.video_recycler_view)
    GestureRecyclerView recyclerView;
    @BindView(R.id.video_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNodata;

    /**
     * Built once in initView around listData itself, so the list can be updated in place with
     * clear/addAll followed by notifyDataSetChanged.
     */
    private VideoRecyclerAdapter adapter;
    private List<AdvertiseBean> advertiseList = new ArrayList<>();
    private List<String> images = new ArrayList<>();
    private List<HostItemBean> listData = new ArrayList<>();
    private List<HostLabelBean> labelList = new ArrayList<>();
    /**
     * Page of the current label last asked for; starts at 1 and goes back to 1 on every tab
     * change.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Empty until the cms102 response supplies it in setData; each later cms105 request carries
     * it.
     */
    private String placeId = "";
    private String labelId = "";
    /**
     * Stays false until the first onTabSelected call, which comes from setData adding the first
     * tab; skipping that call avoids requesting the page that cms102 already delivered.
     */
    private boolean ifData = false;//判断tab是否首次默认选中
    /**
     * Kept equal to the selected tab so swipes move one tab from the current one; stays within 0
     * to labelList.size()-1.
     */
    private int gesturePos = 0;//滑动手势对应的tab位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // Binding must come before initView and initListener, which use the bound views;
        // initListener also needs the adapter that initView creates.
        ButterKnife.bind(this);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void initView() {
        // Pull-to-refresh is off; only load-more at the bottom issues further requests.
        refreshLayout.setEnableRefresh(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new VideoRecyclerAdapter(this, listData);
        recyclerView.setAdapter(adapter);
        //分割线
        DividerItemDecoration itemDivider = new DividerItemDecoration(this, OrientationHelper.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.recycler_line_shape);
        itemDivider.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDivider);
    }

    @Override
    protected void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //banner点击
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Ignores taps before setData has filled advertiseList; position indexes
                // advertiseList, which lines up with images because both are filled in the same
                // loop.
                if(advertiseList.size()>0){
                    String url = advertiseList.get(position).getClickUrl();
                    Uri uri = Uri.parse(url);
                    String todo = uri.getQueryParameter("todo");
                    if(todo!=null&&todo.equals("sousuo")) {
                        String catgCode = uri.getQueryParameter("catgCode");
                        String keyWord = uri.getQueryParameter("keyWord");
                        Intent intent = new Intent(VideoActivity.this, SearchActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("catgCode", catgCode);
                        intent.putExtra("keyWord", keyWord);
                        startActivity(intent);
                    }else if(todo!=null&&todo.equals("ziyuanDetail")){
                        String gdsId = uri.getQueryParameter("gdsId");
                        String gdsName = uri.getQueryParameter("gdsName");
                        Intent intent = new Intent(VideoActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("gds_id", gdsId);
                        intent.putExtra("gds_name", gdsName);
                        startActivity(intent);
                    }else{
                        Toast.makeText(VideoActivity.this,"clickUrl配置错误",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //recyclerview item点击
        adapter.addOntouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                // Taps that isDoubleClick reports are dropped, so a quick repeat does not open the
                // detail screen twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String gdsId = listData.get(position).getGdsId();
                    String gdsName = listData.get(position).getGdsName();
                    Intent intent = new Intent(VideoActivity.this, VideoDetialActivity.class);
                    intent.putExtra("gds_id", gdsId);
                    intent.putExtra("gds_name", gdsName);
                    startActivity(intent);
                }
            }
        });
        //左滑
        recyclerView.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // Example: with 3 labels, gesturePos 2 is the last tab and the swipe is ignored;
                // from 1 it becomes 2, and selecting tab 2 fires onTabSelected, which loads that
                // label's first page.
                if(gesturePos>=labelList.size()-1){
                    return;
                }
                gesturePos++;
                mTab.getTabAt(gesturePos).select();
            }
        });
        //右滑
        recyclerView.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                // Stops at the first tab; otherwise selects the previous tab, which loads it the
                // same way.
                if(gesturePos<=0){
                    return;
                }
                gesturePos--;
                mTab.getTabAt(gesturePos).select();
            }
        });
        //tab点击
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //判断是否是第一次打开自动选中的tab
                if (ifData) {
                    // Runs only after the initial automatic selection; gesturePos follows the
                    // tapped tab so later swipes start from it, and paging restarts at page 1 for
                    // this label.
                    int position = tab.getPosition();
                    gesturePos = tab.getPosition();
                    pageNo = 1;
                    labelId = labelList.get(position).getLabelId();
                    initPageData();
                }
                // Set after the check so only the very first selection is skipped.
                ifData = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the cms105 callbacks lower it again when the page is
                // not fetched, so the next load-more asks for the same page.
                pageNo++;
                initPageData();
            }
        });
    }

    /**
     * Runs once from onCreate, so pageNo is 1 here; placeId is sent empty because the server
     * returns it in this response.
     */
    private void initData() {
        VideoRequestBean requestBean = new VideoRequestBean();
        requestBean.setPageNo(pageNo);
        requestBean.setPageSize(pageSize);
        requestBean.setPlaceId("");//初始默认为空字符串
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(this));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(this));
        //请求数据
        showLoadingDialog();
        // The subscription is stored in the inherited mDisposable field.
        mHttpHelper.executePost("cms102", requestBean, VideoResponseBean.class, new HttpServer<VideoResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(VideoResponseBean bean) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();
                String status = bean.getSuccess();
                // Only an ok status fills the screen; with fail or onFailed the dialog is closed
                // and nothing is shown.
                if (status.equals("ok")) {
                    setData(bean);
                } else if (status.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Requests one page for the current placeId and labelId; pageNo decides whether the result
     * replaces listData (page 1) or is appended to it (later pages).
     */
    private void initPageData() {
        PageRequestBean requestBean = new PageRequestBean();
        requestBean.setPlaceId(placeId);
        requestBean.setLabelId(labelId);
        requestBean.setPageNo(pageNo);
        requestBean.setPageSize(pageSize);
        //请求数据
        showLoadingDialog();
        mHttpHelper.executePost("cms105", requestBean, PageResponseBean.class, new HttpServer<PageResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(PageResponseBean bean) {
                closeLoadingDialog();
                String status = bean.getSuccess();
                if (status.equals("ok")) {
                    // TotallyPage arrives as text. Example: pageNo 2 of 3 keeps load-more on;
                    // pageNo 3 of 3 calls finishLoadMoreWithNoMoreData, so the footer stops
                    // asking.
                    int totlPage = Integer.parseInt(bean.getTotallyPage());
                    if (pageNo < totlPage) {
                        refreshLayout.finishLoadMore();
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Page 1 follows a tab change, so the old label's items are dropped before the
                    // new ones are added.
                    if(pageNo==1){
                        listData.clear();
                    }
                    listData.addAll(bean.getItemList());
                    // The no-data image shows only when the label has no items at all, not when a
                    // later page comes back empty.
                    if (listData.size() <= 0) {
                        ivNodata.setVisibility(View.VISIBLE);
                    } else {
                        ivNodata.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } else if (status.equals("fail")) {
                    refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore; page 1 is never lowered to 0.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    Toast.makeText(VideoActivity.this, "获取数据失败:" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
                // Ends the load-more state so the user can pull again to retry the same page.
                refreshLayout.finishLoadMore();
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * Applies the cms102 response: stores placeId for later page requests, rebuilds the banner
     * image URLs in advertiseList order, recreates the tabs and shows the first page of items.
     */
    private void setData(VideoResponseBean bean) {
        //placeId
        placeId = bean.getPlaceId();
        //banner
        advertiseList.clear();
        advertiseList.addAll(bean.getAdvertiseList());
        images.clear();
        for (AdvertiseBean ab : advertiseList) {
            images.add(ab.getImgUrl());
        }
        initBanner();
        //tab
        labelList.clear();
        labelList.addAll(bean.getLabelList());
        // The first label becomes current so load-more before any tab change pages through it.
        labelId = labelList.get(0).getLabelId();
        // The first tab added to the emptied TabLayout is selected automatically and fires
        // onTabSelected; ifData turns that call into a no-op.
        mTab.removeAllTabs();
        for (HostLabelBean labelBean : labelList) {
            mTab.addTab(mTab.newTab().setText(labelBean.getLabelName()));
        }
        //recyclerview
        listData.clear();
        listData.addAll(bean.getItemList());
        if (listData.size() <= 0) {
            ivNodata.setVisibility(View.VISIBLE);
        } else {
            ivNodata.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    //banner属性设置
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
