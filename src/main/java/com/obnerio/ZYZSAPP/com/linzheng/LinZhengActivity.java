/*
 * Drives a screen with an ad carousel, a three-column channel menu, a tabbed ranking list and a
 * tabbed, paged recommendation list. onCreate binds the views, creates adapters over the field
 * lists and wires the listeners. It then starts three POST requests, and their callbacks clear and
 * refill those same list objects before notifying the adapters, so each adapter keeps seeing its
 * original list. Selecting a tab, or swiping sideways on a list, changes which label's items are
 * loaded. Pull-to-refresh repeats the three requests, and load-more asks for the next
 * recommendation page.
 */
package com.obnerio.ZYZSAPP.com.linzheng;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.common.bean.AndChannelRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.ChannelBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostLabelBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;
import com.obnerio.ZYZSAPP.com.study.adapter.StudyChannelRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.study.adapter.StudyMenuGridRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.study.adapter.StudyTop5RecyclerAdapter;
import com.obnerio.ZYZSAPP.com.study.bean.AdAndChannelResponseBean;
import com.obnerio.ZYZSAPP.com.study.bean.RankingItemBean;
import com.obnerio.ZYZSAPP.com.study.bean.RankingListBean;
import com.obnerio.ZYZSAPP.com.study.bean.StudyRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.StudyResponseBean;
import com.obnerio.ZYZSAPP.com.study.bean.Top5PagerRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.Top5PagerResponseBean;
import com.obnerio.ZYZSAPP.com.study.bean.Top5ResponseBean;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.obnerio.ZYZSAPP.com.widget.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 临证页面
 */

public class LinZhengActivity extends RwBaseActivity {


    @BindView(R.id.linzheng_banner_1)
    Banner banner;
    @BindView(R.id.linzheng_search_view)
    RelativeLayout rlSearch;
    @BindView(R.id.linzheng_recycler_grid_menu)
    RecyclerView recyclerMenu;
    @BindView(R.id.linzheng_recycler_view_top_5)
    GestureRecyclerView recyclerTop5;
    @BindView(R.id.linzheng_recycler_view_news)
    GestureRecyclerView recyclerNews;
    @BindView(R.id.linzheng_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linzheng_tab_layout_1)
    TabLayout mTab1;
    @BindView(R.id.linzheng_tab_layout_2)
    TabLayout mTab2;
    @BindView(R.id.linzheng_banner_2)
    ImageView ivBanner2;
    /**
     * images and bannerClcikUrls are filled in the same loop, so index i in both lists refers to
     * the same advertisement; the banner click handler relies on this pairing.
     */
    private List<String> images = new ArrayList<>();//轮播图片地址
    private List<String> bannerClcikUrls = new ArrayList<>();//轮播图片点击地址
    /**
     * Shared with menuAdapter and refilled in place; the menu click handler reads its click URL
     * and name by adapter position.
     */
    private List<ChannelBean> channelList = new ArrayList<>();//菜单栏

    /**
     * Holds the ranking labels in tab order, so a tab position in mTab1 indexes this list
     * directly.
     */
    private List<RankingListBean> top5RankingList = new ArrayList<>();//排行榜标签
    /**
     * Holds the items of the selected ranking label. It is shared with top5Adapter and replaced in
     * place by initTop5PagerData.
     */
    private List<RankingItemBean> top5DatasList = new ArrayList<>();

    /**
     * Holds the recommendation labels in mTab2 tab order; only the first entry's total count is
     * used to decide whether load-more starts enabled.
     */
    private List<HostLabelBean> hostLabelList = new ArrayList<>();
    /**
     * Shared with newsAdapter; page 1 replaces its contents and later pages are appended.
     */
    private List<HostItemBean> hostItemList = new ArrayList<>();
    private StudyChannelRecyclerAdapter newsAdapter;
    /**
     * pageNo is the 1-based recommendation page last requested; pageSize (15) is sent with every
     * page request and is also used in the "more pages" test in setHost.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    private boolean isFirst;
    private StudyMenuGridRecyclerAdapter menuAdapter;
    private StudyTop5RecyclerAdapter top5Adapter;
    /**
     * These two indices are kept equal to the selected tab of mTab1 and mTab2, so swipes step from
     * the tab actually shown.
     */
    private int top5Position = 0;//排行榜第几个标签
    private int newsPosition = 0;//专题推荐第几个标签
    /**
     * placeId and labelId are sent with every page request. They start as the response's place id
     * and first label, and a tab selection on mTab2 replaces labelId.
     */
    private String placeId = "";
    private String labelId = "";
    /**
     * When the first tab is added to an empty TabLayout it is selected automatically, which fires
     * onTabSelected. While this flag is false, that call only sets it to true, so items that
     * already came with the label list are not fetched again.
     */
    private boolean ifTab = false;
    /**
     * This flag skips the first automatic selection on mTab1 in the same way; setTop5Data then
     * loads the first label's items itself.
     */
    private boolean ifTabTop5 = false;
    private String top5PlaceId = "";
    private String top5LabelId = "";
    /**
     * setAdAndChannel, setTop5Data and setHost each post message 0. The handler advances num and
     * wraps it back to 0 on reaching 3, so after those three loads num returns to 0 (0→1→2→0).
     */
    private int num = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                num++;
                if (num == 3) {
                    num = 0;
                }
            }
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lin_zheng, "临证");

        ButterKnife.bind(this);

        setRightButtonGone();

        rl_title.setBackgroundColor(getResources().getColor(R.color.white));
        // initView must run before initListener, because the listeners are attached to adapters
        // that initView creates.
        initView();
        initListener();

        // The statistics flag is sent as "1" on first open; the refresh listener sends 0 instead.
        initAdAndChannel(1);

        initTop5();

        initHost();
    }

    @Override
    protected void initView() {
        //菜单列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // Three columns per row, so channels fill the grid left to right: for example, 7 channels
        // make rows of 3, 3 and 1.
        recyclerMenu.setLayoutManager(gridLayoutManager);
        menuAdapter = new StudyMenuGridRecyclerAdapter(this, channelList);
        recyclerMenu.setAdapter(menuAdapter);

        //排行榜列表
        LinearLayoutManager top5Manager = new LinearLayoutManager(this);
        recyclerTop5.setLayoutManager(top5Manager);
        top5Adapter = new StudyTop5RecyclerAdapter(this, top5DatasList);
        recyclerTop5.setAdapter(top5Adapter);

        //专题推荐列表
        LinearLayoutManager newsManager = new LinearLayoutManager(this);
        newsManager.setSmoothScrollbarEnabled(true);
        newsManager.setAutoMeasureEnabled(true);
        //设置数据发生改变不影响自身大小
        recyclerNews.setHasFixedSize(true);
        // A fixed size means adapter changes do not resize the view; nested scrolling is disabled
        // on this list.
        recyclerNews.setNestedScrollingEnabled(false);
        recyclerNews.setLayoutManager(newsManager);
        newsAdapter = new StudyChannelRecyclerAdapter(this, hostItemList);
        recyclerNews.setAdapter(newsAdapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.recycler_line_shape));
        recyclerNews.addItemDecoration(decoration);
        recyclerNews.setFocusableInTouchMode(false);
    }

    @Override
    protected void initListener() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen opens only when NoDoubleClickUtils does not report the tap as
                // a repeat; the same guard protects every item click below.
                if(!NoDoubleClickUtils.isDoubleClick()){
                    startActivity(new Intent(LinZhengActivity.this, SearchActivity.class));
                }
            }
        });
        //排行榜对应的左滑事件监听
        recyclerTop5.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // Stops at the last label: with 4 labels, position 3 is the end and a further left
                // swipe does nothing. Selecting the tab fires mTab1's listener, which loads that
                // label's items.
                if(top5Position>=top5RankingList.size()-1){
                    return;
                }
                top5Position++;
                mTab1.getTabAt(top5Position).select();

            }
        });
        //排行榜对应的右滑事件监听
        recyclerTop5.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                // Stops at the first tab, so the index never goes below 0.
                if(top5Position<=0){
                    return;
                }
                top5Position--;
                mTab1.getTabAt(top5Position).select();

            }
        });
        //专题推荐对应的左滑事件监听
        recyclerNews.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // Bounded by the number of recommendation labels; selecting the tab makes mTab2's
                // listener reload page 1 for that label.
                if(newsPosition>=hostLabelList.size()-1){
                    return;
                }
                newsPosition++;
                mTab2.getTabAt(newsPosition).select();

            }
        });
        //专题推荐对应的右滑事件监听
        recyclerNews.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                if(newsPosition<=0){
                    return;
                }
                newsPosition--;
                mTab2.getTabAt(newsPosition).select();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resets paging and clears ifTab, so the automatic selection of the rebuilt first
                // tab in setHost does not send an extra page request.
                pageNo = 1;
                ifTab = false;
                // Passes 0 as the statistics flag, unlike the 1 sent from onCreate.
                initAdAndChannel(0);
                initTop5();
                initHost();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is advanced before the request; if the request fails, initPageData moves
                // it back (for example 3 returns to 2).
                pageNo = pageNo + 1;
                initPageData();
            }
        });
        //轮播点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerClcikUrls.size() > 0) {
                    Uri uri = Uri.parse(bannerClcikUrls.get(position));
                    String todo = uri.getQueryParameter("todo");
                    if (todo != null && todo.equals("sousuo")) {
                        String catgCode = uri.getQueryParameter("catgCode");
                        String keyWord = uri.getQueryParameter("keyWord");
                        Intent intent = new Intent(LinZhengActivity.this, SearchActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("catgCode", catgCode);
                        intent.putExtra("keyWord", keyWord);
                        startActivity(intent);
                    } else if (todo != null && todo.equals("ziyuanDetail")) {
                        String gds_id = uri.getQueryParameter("gdsId");
                        String gds_name = uri.getQueryParameter("gdsName");
                        Intent intent = new Intent(LinZhengActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("gds_id", gds_id);
                        intent.putExtra("gds_name", gds_name);
                        startActivity(intent);
                    } else {
                        Toast.makeText(LinZhengActivity.this, "clickUrl配置错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //监听菜单栏的item
        menuAdapter.addOnTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    Intent intent = new Intent(LinZhengActivity.this, AncientBookActivity.class);
                    String title = channelList.get(position).getChannelName();
                    Uri uri = Uri.parse(channelList.get(position).getClickUrl());
                    String todo = uri.getQueryParameter("todo");
                    String catgCode = uri.getQueryParameter("catgCode");
                    intent.putExtra("category_id", catgCode);
                    intent.putExtra("title", title);
                    if ("lanmu".equals(todo)) {
                        startActivity(intent);
                    }
                }
            }
        });
        //监听排行榜的item
        top5Adapter.addOnTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    RankingItemBean itemBean = top5DatasList.get(position);
                    // The type code chooses the screen: "2" opens video detail, "1" opens resource
                    // detail and "4" opens e-book detail, each given gds_id and gds_name. Any
                    // other code leaves the tap without effect.
                    if (itemBean.getTypeCode().equals("2")) {
                        Intent intent = new Intent(LinZhengActivity.this, VideoDetialActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("1")) {
                        Intent intent = new Intent(LinZhengActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("4")) {
                        Intent intent = new Intent(LinZhengActivity.this, EBookDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    }
                }
            }
        });
        //监听专题推荐的item
        newsAdapter.addOntouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    HostItemBean itemBean = hostItemList.get(position);
                    // Uses the same type-code mapping as the ranking list, applied to the
                    // recommendation item at the tapped position.
                    if (itemBean.getTypeCode().equals("2")) {
                        Intent intent = new Intent(LinZhengActivity.this, VideoDetialActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("1")) {
                        Intent intent = new Intent(LinZhengActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("4")) {
                        Intent intent = new Intent(LinZhengActivity.this, EBookDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    }
                }
            }
        });
        mTab1.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // After the first skipped call, each selection records the position, takes that
                // label's id from top5RankingList and reloads the ranking items with the stored
                // top5PlaceId.
                if(ifTabTop5){
                    int position = tab.getPosition();
                    top5Position = tab.getPosition();
                    top5LabelId = top5RankingList.get(position).getLabelId();
                    initTop5PagerData();
                }
                ifTabTop5 = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mTab2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored even on the skipped first call, so swipe navigation
                // starts from the tab really shown.
                newsPosition = tab.getPosition();
                if (ifTab) {
                    int position = tab.getPosition();
                    labelId = hostLabelList.get(position).getLabelId();
                    // Resetting to page 1 makes initPageData replace the list instead of appending
                    // to it.
                    pageNo = 1;
                    initPageData();
                }
                ifTab = true;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    /**
     * Sends the app, device and IP fields together with the statistics flag as text (1 becomes
     * "1"). The same callback shape is used by every request here: subscription into mDisposable,
     * "ok" fills the UI, and failure ends the refresh spinner and closes the loading dialog.
     */
    private void initAdAndChannel(int statistics) {

        AndChannelRequestBean requestBean = new AndChannelRequestBean();
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(this));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(this));
        requestBean.setStatistics(statistics + "");

        showLoadingDialog();
        mHttpHelper.executePost("cms115", requestBean, AdAndChannelResponseBean.class, new HttpServer<AdAndChannelResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(AdAndChannelResponseBean response) {
                String success = response.getSuccess();
                // The refresh spinner is finished on any reply, whether the status is "ok" or
                // "fail".
                refreshLayout.finishRefresh();
                if (success.equals("ok")) {
                    setAdAndChannel(response);
                    recyclerNews.scrollTo(50, 0);
                } else if (success.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String message) {
                refreshLayout.finishRefresh();
                closeLoadingDialog();
            }
        });

    }

    /**
     * Replaces the menu channels, then rebuilds both banner lists from one pass over the
     * advertisements so images and click URLs stay index-aligned. The banner is then restarted; an
     * empty advertise list leaves it with no images.
     */
    private void setAdAndChannel(AdAndChannelResponseBean response) {
        channelList.clear();
        channelList.addAll(response.getChannelList());
        menuAdapter.notifyDataSetChanged();

        List<AdvertiseBean> advertiseList = response.getAdvertiseList();
        images.clear();
        bannerClcikUrls.clear();
        for (AdvertiseBean advertiseBean : advertiseList) {
            images.add(advertiseBean.getImgUrl());
            bannerClcikUrls.add(advertiseBean.getClickUrl());
        }
        initBanner();
        handler.sendEmptyMessage(0);
    }
    /**
     * Fetches the ranking labels; the items of the first label come from a second request made by
     * setTop5Data.
     */
    private void initTop5() {
        BaseRequestBean requestBean = new BaseRequestBean();
        showLoadingDialog();
        mHttpHelper.executePost("cms116", requestBean, Top5ResponseBean.class, new HttpServer<Top5ResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(Top5ResponseBean response) {
                String success = response.getSuccess();
                refreshLayout.finishRefresh();
                if (success.equals("ok")) {
                    setTop5Data(response);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String message) {
                refreshLayout.finishRefresh();
                closeLoadingDialog();
            }
        });
    }

    private void setTop5Data(Top5ResponseBean response) {
        top5RankingList.clear();
        // The tabs are rebuilt from the new labels, and adding the first tab makes TabLayout
        // select it.
        top5RankingList.addAll(response.getRankingList());
        top5Adapter.notifyDataSetChanged();
        mTab1.removeAllTabs();
        for (int i = 0; i < top5RankingList.size(); i++) {
            RankingListBean rankingListBean = top5RankingList.get(i);
            mTab1.addTab(mTab1.newTab().setText(rankingListBean.getLabelName()));
        }
        // Expects at least one ranking label, because get(0) on an empty list throws
        // IndexOutOfBoundsException. The first label's items are then requested with the ranking
        // place id.
        top5PlaceId = response.getRankingPlaceId();
        top5LabelId = response.getRankingList().get(0).getLabelId();
        initTop5PagerData();
        handler.sendEmptyMessage(0);
    }
    /**
     * Sends the current top5LabelId and top5PlaceId, so those fields must be set before the call.
     * On "ok" it replaces the ranking items in place; the loading dialog closes on success and on
     * failure.
     */
    private void initTop5PagerData() {
        Top5PagerRequestBean requestBean = new Top5PagerRequestBean();
        requestBean.setLabelId(top5LabelId);
        requestBean.setRankingPlaceId(top5PlaceId);

        showLoadingDialog();
        mHttpHelper.executePost("cms118", requestBean, Top5PagerResponseBean.class, new HttpServer<Top5PagerResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(Top5PagerResponseBean response) {
                String success = response.getSuccess();
                closeLoadingDialog();
                if (success.equals("ok")) {
                    top5DatasList.clear();
                    top5DatasList.addAll(response.getItemList());
                    top5Adapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String message) {
                closeLoadingDialog();
            }
        });
    }
    /**
     * Fetches the recommendation labels together with the first label's items in one response.
     */
    private void initHost() {
        BaseRequestBean requestBean = new BaseRequestBean();
        showLoadingDialog();
        mHttpHelper.executePost("cms117", requestBean, HostResponseBean.class, new HttpServer<HostResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(HostResponseBean response) {
                String success = response.getSuccess();
                refreshLayout.finishRefresh();
                if (success.equals("ok")) {
                    setHost(response);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String message) {
                refreshLayout.finishRefresh();
                closeLoadingDialog();
            }
        });
    }

    /**
     * Rebuilds the mTab2 tabs and replaces the items. It then reads the first label's total count
     * and id, so it needs at least one label, and the count must parse as an integer or
     * Integer.parseInt throws.
     */
    private void setHost(HostResponseBean response) {
        hostLabelList.clear();
        hostLabelList.addAll(response.getHostLabelList());
        mTab2.removeAllTabs();
        for (int i = 0; i < hostLabelList.size(); i++) {
            HostLabelBean hostLabelBean = hostLabelList.get(i);
            mTab2.addTab(mTab2.newTab().setText(hostLabelBean.getLabelName()));
        }
        hostItemList.clear();
        hostItemList.addAll(response.getHostItemList());
        newsAdapter.notifyDataSetChanged();
        int totalCount = Integer.parseInt(hostLabelList.get(0).getItemTotalCount());
        // Load-more stays enabled only while the rows shown so far are fewer than the total: with
        // pageNo 1 and a total of 40, 15 < 40 enables it; with a total of 15, 15 < 15 disables it.
        if (pageNo * pageSize < totalCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        placeId = response.getPlaceId();
        labelId = hostLabelList.get(0).getLabelId();
        handler.sendEmptyMessage(0);
    }

    /**
     * Configures the carousel to auto-play every 2000 ms with a depth-page transition. start()
     * comes last so that it uses the images and settings given above.
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片网址或地址的集合
        banner.setImages(images);
        //设置轮播的动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        //设置轮播间隔时间
        banner.setDelayTime(2000);
        //设置指示器的位置
        banner.setIndicatorGravity(6);
        banner.start();
    }

    /**
     * Requests every section in one call, with empty place and category ids plus device fields,
     * and on "ok" fills them all through setData.
     */
    private void initData() {
        StudyRequestBean requestBean = new StudyRequestBean();
        requestBean.setPlaceId("");
        requestBean.setCategoryId("");
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(this));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(this));
        showLoadingDialog();
        mHttpHelper.executePost("cms104", requestBean, StudyResponseBean.class, new HttpServer<StudyResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(StudyResponseBean response) {
                refreshLayout.finishRefresh();
                String success = response.getSuccess();
                if (success.equals("ok")) {
                    setData(response);
                    recyclerNews.scrollTo(50, 0);
                } else if (success.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String message) {

            }
        });
    }
    /**
     * Requests one recommendation page for the current placeId and labelId. pageNo 1 replaces the
     * list, which happens on a tab switch; a higher pageNo appends to it, which happens on
     * load-more.
     */
    private void initPageData() {
        PageRequestBean requestBean = new PageRequestBean();
        requestBean.setPlaceId(placeId);
        requestBean.setLabelId(labelId);
        requestBean.setPageNo(pageNo);
        requestBean.setPageSize(pageSize);
        showLoadingDialog();
        mHttpHelper.executePost("cms105", requestBean, PageResponseBean.class, new HttpServer<PageResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(PageResponseBean response) {
                String success = response.getSuccess();
                closeLoadingDialog();
                if (success.equals("ok")) {
                    refreshLayout.finishLoadMore();
                    int totallyPage = Integer.parseInt(response.getTotallyPage());
                    // totallyPage must parse as an integer. Load-more remains enabled only before
                    // the last page: page 2 of 3 enables it, while page 3 of 3 disables it.
                    if (pageNo < totallyPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    if (pageNo == 1) {
                        hostItemList.clear();
                    }
                    hostItemList.addAll(response.getItemList());
                    newsAdapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(String message) {
                closeLoadingDialog();
                refreshLayout.finishLoadMore();
                // Undoes the increment made by load-more so the same page is requested next time,
                // but never goes below 1.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
            }
        });
    }
    /**
     * Combines what setAdAndChannel, setTop5Data and setHost do, reading the recommendation data
     * from getHostLabelFloor. The ranking items are cleared here rather than loaded.
     */
    private void setData(StudyResponseBean response) {
        channelList.clear();
        channelList.addAll(response.getChannelList());
        menuAdapter.notifyDataSetChanged();

        List<AdvertiseBean> advertiseList = response.getAdvertiseList();
        images.clear();
        bannerClcikUrls.clear();
        for (AdvertiseBean advertiseBean : advertiseList) {
            images.add(advertiseBean.getImgUrl());
            bannerClcikUrls.add(advertiseBean.getClickUrl());
        }
        initBanner();
        top5RankingList.clear();
        top5RankingList.addAll(response.getRankingList());
        top5DatasList.clear();
        top5Adapter.notifyDataSetChanged();
        mTab1.removeAllTabs();
        for (int i = 0; i < top5RankingList.size(); i++) {
            RankingListBean rankingListBean = top5RankingList.get(i);
            mTab1.addTab(mTab1.newTab().setText(rankingListBean.getLabelName()));
        }
        hostLabelList.clear();
        hostLabelList.addAll(response.getHostLabelFloor().getHostLabelList());
        mTab2.removeAllTabs();
        for (int i = 0; i < hostLabelList.size(); i++) {
            HostLabelBean hostLabelBean = hostLabelList.get(i);
            mTab2.addTab(mTab2.newTab().setText(hostLabelBean.getLabelName()));
        }
        hostItemList.clear();
        hostItemList.addAll(response.getHostLabelFloor().getHostItemList());
        newsAdapter.notifyDataSetChanged();
        // Uses the same "more pages" test as setHost and needs at least one recommendation label
        // with a numeric total count.
        int totalCount = Integer.parseInt(hostLabelList.get(0).getItemTotalCount());
        if (pageNo * pageSize < totalCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        placeId = response.getHostLabelFloor().getPlaceId();
        labelId = hostLabelList.get(0).getLabelId();
    }
}
