/*
 * Builds a study screen from several server requests and keeps it updated through pull-to-refresh,
 * load-more, tab selection and horizontal swipes. onCreate sets up the three lists, attaches
 * listeners, then fires "cms112" (banner ads and channel menu), "cms113" (ranking labels, which
 * chains into "cms118" for the first label's items) and "cms114" (host labels and their first page
 * of items). The private lists are shared between the request callbacks and the adapters, and are
 * always refilled in place. Selecting a tab in mTab1 or mTab2, whether by tap or by swiping the
 * list under it, reloads that section's items, and load-more pages through the host items with
 * "cms105". initView must run before initListener, because the listeners are attached to the
 * adapters that initView creates.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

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

import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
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

public class StudyActivity extends RwBaseActivity {
    ImageView ivBanner2;
    Banner banner;
    TabLayout mTab1;
    TabLayout mTab2;
    RecyclerView recyclerMenu;
    GestureRecyclerView recyclerTop5;
    GestureRecyclerView recyclerNews;
    RelativeLayout rlSearch;
    SmartRefreshLayout refreshLayout;
    /**
     * Kept parallel to bannerClcikUrls: index i of images is the picture of the banner page whose
     * click target is index i of bannerClcikUrls, so a banner click position can index straight
     * into the URL list.
     */
    private List<String> images = new ArrayList<>();
    private List<String> bannerClcikUrls = new ArrayList<>();
    private StudyMenuGridRecyclerAdapter menuAdapter;
    private StudyTop5RecyclerAdapter top5Adapter;
    private StudyChannelRecyclerAdapter newsAdapter;
    /**
     * These lists are handed to the adapters in initView and are only ever cleared and refilled,
     * never reassigned, so notifyDataSetChanged after each refill is how the adapters pick up new
     * data.
     */
    private List<ChannelBean> channelList = new ArrayList<>();
    private List<RankingListBean> top5RankingList = new ArrayList<>();
    private List<RankingItemBean> top5DatasList = new ArrayList<>();
    private List<HostLabelBean> hostLabelList = new ArrayList<>();
    private List<HostItemBean> hostItemList = new ArrayList<>();
    /**
     * 1-based page number for the "cms105" host item request, reset to 1 on refresh and on a host
     * tab change. It is moved back by one when a load-more request fails.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Identify the host section being paged. setHost and setData point them at the first host
     * label, and selecting an mTab2 tab changes labelId.
     */
    private String placeId = "";
    private String labelId = "";
    /**
     * While false, the next mTab2 selection callback is skipped. That callback fires when setHost
     * rebuilds the tabs, and setHost has already loaded that label's items. Refresh sets it back
     * to false for the same reason.
     */
    private boolean ifTab = false;
    /**
     * Index of the selected tab in mTab1 and in mTab2. The swipe listeners read these to decide
     * which neighbouring tab to select.
     */
    private int top5Position = 0;
    private int newsPosition = 0;
    /**
     * Request parameters for "cms118". The place id comes from the "cms113" response, and the
     * label id comes from the first ranking label or the tapped tab.
     */
    private String top5PlaceId = "";
    private String top5LabelId = "";
    /**
     * Suppresses the first mTab1 selection, which is caused by setTop5Data adding tabs.
     * setTop5Data fetches those items itself.
     */
    private boolean ifTabTop5 = false;
    private int num = 0;

    /**
     * Counts in a cycle 0, 1, 2, 0 on each message 0. setAdAndChannel, setTop5Data and setHost
     * each send one message, so three successful loads bring num back to 0.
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
        setContentView(R.layout.activity_study, "学习");
        ButterKnife.bind(this);

        setRightButtonGone();
        rl_title.setBackgroundColor(getResources().getColor(R.color.white));

        // initView must come first: initListener calls addOnTouchListener on menuAdapter,
        // top5Adapter and newsAdapter, which are null until initView builds them. The first
        // ad/channel request passes statistics 1; pull-to-refresh passes 0.
        initView();
        initListener();
        initAdAndChannel(1);
        initTop5();
        initHost();

    }

    @Override
    protected void initView() {
        // The channel menu is a three-column grid, so six channels fill two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerMenu.setLayoutManager(layoutManager);
        menuAdapter = new StudyMenuGridRecyclerAdapter(this, channelList);
        recyclerMenu.setAdapter(menuAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        recyclerTop5.setLayoutManager(layoutManager1);
        top5Adapter = new StudyTop5RecyclerAdapter(this, top5DatasList);
        recyclerTop5.setAdapter(top5Adapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setSmoothScrollbarEnabled(true);
        layoutManager2.setAutoMeasureEnabled(true);
        recyclerNews.setHasFixedSize(true);
        // Turns off nested scrolling dispatch from the news list to its parent, and lets the
        // layout manager auto-measure its rows.
        recyclerNews.setNestedScrollingEnabled(false);
        recyclerNews.setLayoutManager(layoutManager2);
        newsAdapter = new StudyChannelRecyclerAdapter(this, hostItemList);
        recyclerNews.setAdapter(newsAdapter);
        DividerItemDecoration dividerItem = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(getResources().getDrawable(R.drawable.recycler_line_shape));
        recyclerNews.addItemDecoration(dividerItem);
        // The list cannot take focus from touch.
        recyclerNews.setFocusableInTouchMode(false);

    }

    @Override
    protected void initListener() {
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search only when NoDoubleClickUtils reports that this is not a repeated
                // quick tap.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    startActivity(new Intent(StudyActivity.this, SearchActivity.class));
                }
            }
        });

        recyclerTop5.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // A left swipe moves to the next ranking tab but stops at the last one. Example:
                // with 3 labels and top5Position 2, 2 >= 2 returns at once. Selecting the tab
                // fires the mTab1 listener, which loads that label's items.
                if (top5Position >= top5RankingList.size() - 1) return;
                top5Position++;
                mTab1.getTabAt(top5Position).select();
            }
        });

        recyclerTop5.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                // A right swipe moves back one ranking tab and does nothing on the first tab.
                if (top5Position <= 0) return;
                top5Position--;
                mTab1.getTabAt(top5Position).select();
            }
        });

        recyclerNews.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // The same bounds rule as the ranking list, checked against the number of host
                // labels.
                if (newsPosition >= hostLabelList.size() - 1) return;
                newsPosition++;
                mTab2.getTabAt(newsPosition).select();
            }
        });

        recyclerNews.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                if (newsPosition <= 0) return;
                newsPosition--;
                mTab2.getTabAt(newsPosition).select();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                pageNo = 1;
                // Resetting ifTab means the mTab2 auto-selection during setHost's tab rebuild will
                // not fire a second page request. Statistics 0 marks this ad/channel request as a
                // refresh rather than the first load.
                ifTab = false;
                initAdAndChannel(0);
                initTop5();
                initHost();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before asking for it. If the request fails,
                // initPageData's onFailed moves pageNo back, so the next attempt asks for the same
                // page again.
                pageNo++;
                initPageData();
            }
        });

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (bannerClcikUrls.size() > 0) {
                    Uri uri = Uri.parse(bannerClcikUrls.get(position));
                    String todo = uri.getQueryParameter("todo");
                    if (todo != null && todo.equals("sousuo")) {
                        String catgCode = uri.getQueryParameter("catgCode");
                        String keyWord = uri.getQueryParameter("keyWord");
                        Intent intent = new Intent(StudyActivity.this, SearchActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("catgCode", catgCode);
                        intent.putExtra("keyWord", keyWord);
                        startActivity(intent);
                    } else if (todo != null && todo.equals("ziyuanDetail")) {
                        String gds_id = uri.getQueryParameter("gdsId");
                        String gds_name = uri.getQueryParameter("gdsName");
                        Intent intent = new Intent(StudyActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("gds_id", gds_id);
                        intent.putExtra("gds_name", gds_name);
                        startActivity(intent);
                    } else {
                        Toast.makeText(StudyActivity.this, "clickUrl配置错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        menuAdapter.addOnTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    String name = channelList.get(position).getChannelName();
                    String clickUrl = channelList.get(position).getClickUrl();
                    Uri uri = Uri.parse(clickUrl);
                    String todo = uri.getQueryParameter("todo");
                    String catgCode = uri.getQueryParameter("catgCode");
                    Intent intent = new Intent(StudyActivity.this, AncientBookActivity.class);
                    intent.putExtra("category_id", catgCode);
                    intent.putExtra("title", name);
                    if (TextUtil.isEmpty(todo) || TextUtil.isEmpty(catgCode)) {
                        Toast.makeText(StudyActivity.this, "clickUrl配置错误", Toast.LENGTH_SHORT).show();
                    } else if ("lanmu".equals(todo)) {
                        startActivity(intent);
                    }


                }
            }
        });

        top5Adapter.addOnTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    RankingItemBean itemBean = top5DatasList.get(position);
                    // The item's typeCode selects the detail screen: "2" opens video, "1" opens
                    // resource and "4" opens e-book, each with gds_id and gds_name. Any other code
                    // ignores the tap.
                    if (itemBean.getTypeCode().equals("2")) {
                        Intent intent = new Intent(StudyActivity.this, VideoDetialActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("1")) {
                        Intent intent = new Intent(StudyActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("4")) {
                        Intent intent = new Intent(StudyActivity.this, EBookDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    }
                }
            }
        });

        newsAdapter.addOntouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Uses the same typeCode-to-screen mapping as the ranking list, with the item
                    // taken from hostItemList at the tapped position.
                    HostItemBean itemBean = hostItemList.get(position);
                    if (itemBean.getTypeCode().equals("2")) {
                        Intent intent = new Intent(StudyActivity.this, VideoDetialActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("1")) {
                        Intent intent = new Intent(StudyActivity.this, ResourceDetailActivity.class);
                        intent.putExtra("gds_id", itemBean.getGdsId());
                        intent.putExtra("gds_name", itemBean.getGdsName());
                        startActivity(intent);
                    } else if (itemBean.getTypeCode().equals("4")) {
                        Intent intent = new Intent(StudyActivity.this, EBookDetailActivity.class);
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
                // Skips the first selection after startup. After that, every selection records the
                // index, takes that ranking label's id and replaces the ranking items through
                // "cms118".
                if (ifTabTop5) {
                    int pos = tab.getPosition();
                    top5Position = tab.getPosition();
                    top5LabelId = top5RankingList.get(pos).getLabelId();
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
                // newsPosition is updated even on the suppressed callback, so swipe bounds start
                // from the tab that was auto-selected. A real tab change resets pageNo to 1, so
                // initPageData replaces the host items instead of appending.
                newsPosition = tab.getPosition();
                if (ifTab) {
                    int pos = tab.getPosition();
                    labelId = hostLabelList.get(pos).getLabelId();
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
     * Sends device model, app version, system version and IP with the statistics flag as a string
     * ("1" or "0"). Each request stores its Disposable in the shared mDisposable, so only the most
     * recently started request is held there.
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
        mHttpHelper.executePost("cms112", requestBean, AdAndChannelResponseBean.class, new HttpServer<AdAndChannelResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(AdAndChannelResponseBean bean) {
                String success = bean.getSuccess();
                // The refresh spinner is finished whatever the result. Only a success value of
                // "ok" applies the data.
                refreshLayout.finishRefresh();
                if (success.equals("ok")) {
                    setAdAndChannel(bean);
                    recyclerNews.scrollTo(50, 0);
                } else if (success.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String msg) {
                // On a network or server error, the refresh and loading dialog are closed and the
                // error message is shown as a toast.
                refreshLayout.finishRefresh();
                closeLoadingDialog();
                Toast.makeText(StudyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the channel menu, rebuilds the parallel image and click-URL lists from the
     * advertise list, and restarts the banner with them.
     */
    private void setAdAndChannel(AdAndChannelResponseBean bean) {
        channelList.clear();
        channelList.addAll(bean.getChannelList());
        menuAdapter.notifyDataSetChanged();

        List<AdvertiseBean> advertiseBeanList = bean.getAdvertiseList();
        images.clear();
        bannerClcikUrls.clear();
        for (AdvertiseBean advertiseBean : advertiseBeanList) {
            images.add(advertiseBean.getImgUrl());
            bannerClcikUrls.add(advertiseBean.getClickUrl());
        }
        initBanner();
        handler.sendEmptyMessage(0);
    }

    /**
     * Sends an empty base request. On "ok", setTop5Data rebuilds the ranking tabs and chains the
     * item request. Failures are ignored.
     */
    private void initTop5() {
        BaseRequestBean requestBean = new BaseRequestBean();
        showLoadingDialog();
        mHttpHelper.executePost("cms113", requestBean, Top5ResponseBean.class, new HttpServer<Top5ResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(Top5ResponseBean bean) {
                String success = bean.getSuccess();
                refreshLayout.finishRefresh();
                if (success.equals("ok")) {
                    setTop5Data(bean);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Requires at least one ranking in the response, because the first label's id is read with
     * get(0). An empty list makes that call throw.
     */
    private void setTop5Data(Top5ResponseBean bean) {
        top5RankingList.clear();
        top5RankingList.addAll(bean.getRankingList());
        top5Adapter.notifyDataSetChanged();

        // Rebuilds one tab per ranking label, in the response's order. Adding the first tab to the
        // empty layout selects it, which fires the mTab1 listener.
        mTab1.removeAllTabs();
        for (RankingListBean rankingListBean : top5RankingList) {
            mTab1.addTab(mTab1.newTab().setText(rankingListBean.getLabelName()));
        }

        top5PlaceId = bean.getRankingPlaceId();
        // The first label's items are fetched straight away with the place id from this response,
        // matching the tab that was auto-selected.
        top5LabelId = bean.getRankingList().get(0).getLabelId();
        initTop5PagerData();
        handler.sendEmptyMessage(0);
    }

    /**
     * Fetches the items of one ranking label. On "ok", top5DatasList is replaced completely,
     * because this list has no paging.
     */
    private void initTop5PagerData() {
        Top5PagerRequestBean requestBean = new Top5PagerRequestBean();
        requestBean.setLabelId(top5LabelId);
        requestBean.setRankingPlaceId(top5PlaceId);

        showLoadingDialog();
        mHttpHelper.executePost("cms118", requestBean, Top5PagerResponseBean.class, new HttpServer<Top5PagerResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(Top5PagerResponseBean bean) {
                String success = bean.getSuccess();
                // Closes the loading dialog whether the result is ok, fail or another value.
                closeLoadingDialog();
                if (success.equals("ok")) {
                    top5DatasList.clear();
                    top5DatasList.addAll(bean.getItemList());
                    top5Adapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
            }
        });
    }

    /**
     * Sends an empty base request. On "ok", setHost rebuilds the host tabs and shows the first
     * label's items. Failures are ignored.
     */
    private void initHost() {
        BaseRequestBean requestBean = new BaseRequestBean();
        showLoadingDialog();
        mHttpHelper.executePost("cms114", requestBean, HostResponseBean.class, new HttpServer<HostResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(HostResponseBean bean) {
                String success = bean.getSuccess();
                refreshLayout.finishRefresh();
                if (success.equals("ok")) {
                    setHost(bean);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Requires at least one host label, because the item count and the label id are both read from
     * index 0.
     */
    private void setHost(HostResponseBean bean) {
        hostLabelList.clear();
        hostLabelList.addAll(bean.getHostLabelList());
        mTab2.removeAllTabs();
        for (HostLabelBean hostLabelBean : hostLabelList) {
            mTab2.addTab(mTab2.newTab().setText(hostLabelBean.getLabelName()));
        }

        // The response already holds the first page of items for the first label, so no "cms105"
        // request is needed here.
        hostItemList.clear();
        hostItemList.addAll(bean.getHostItemList());
        newsAdapter.notifyDataSetChanged();
        // Load-more stays enabled while the items shown so far are fewer than the first label's
        // total. Example: total "40", pageNo 1 and pageSize 15 gives 15 < 40, so it is enabled;
        // total "10" gives 15 < 10 false, so it is disabled. A non-numeric total makes parseInt
        // throw.
        int hostPages = Integer.parseInt(hostLabelList.get(0).getItemTotalCount());

        if (pageNo * pageSize < hostPages) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // Points paging at the first label, matching the tab that was auto-selected, so the next
        // load-more continues this list.
        placeId = bean.getPlaceId();
        labelId = hostLabelList.get(0).getLabelId();
        handler.sendEmptyMessage(0);
    }

    /**
     * Fetches the whole screen in one "cms103" response, sending an empty place and category with
     * the device details, and hands it to setData.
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
        mHttpHelper.executePost("cms103", requestBean, StudyResponseBean.class, new HttpServer<StudyResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(StudyResponseBean bean) {
                refreshLayout.finishRefresh();
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    setData(bean);
                    recyclerNews.scrollTo(50, 0);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    /**
     * Requests one page of the current host label using placeId, labelId, pageNo and pageSize, all
     * read at the moment of the call.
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
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(PageResponseBean bean) {
                String success = bean.getSuccess();
                closeLoadingDialog();
                if (success.equals("ok")) {
                    refreshLayout.finishLoadMore();
                    // totallyPage is the page count. Example: pageNo 2 with 3 pages keeps
                    // load-more on, and pageNo 3 turns it off.
                    int pages = Integer.parseInt(bean.getTotallyPage());
                    if (pageNo < pages) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }

                    // Page 1 replaces the list, which covers tab changes. Later pages are appended
                    // to it.
                    if (pageNo == 1) {
                        hostItemList.clear();
                    }
                    hostItemList.addAll(bean.getItemList());
                    newsAdapter.notifyDataSetChanged();
                } else if (success.equals("fail")) {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishLoadMore();
                // Rolls back the increment made by load-more so the failed page is asked for
                // again. Example: page 3 fails, pageNo goes back to 2, and the next load-more
                // requests 3. Page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }

    /**
     * Fills every section from one response, combining the work of setAdAndChannel, setTop5Data
     * and setHost. It differs from them in that it clears the ranking items without fetching any,
     * and sends no handler message.
     */
    private void setData(StudyResponseBean responseBean) {
        channelList.clear();
        channelList.addAll(responseBean.getChannelList());
        menuAdapter.notifyDataSetChanged();

        List<AdvertiseBean> advertiseBeanList = responseBean.getAdvertiseList();
        images.clear();
        bannerClcikUrls.clear();
        for (AdvertiseBean advertiseBean : advertiseBeanList) {
            images.add(advertiseBean.getImgUrl());
            bannerClcikUrls.add(advertiseBean.getClickUrl());
        }
        initBanner();

        top5RankingList.clear();
        top5RankingList.addAll(responseBean.getRankingList());
        top5DatasList.clear();
        top5Adapter.notifyDataSetChanged();

        // As in setTop5Data, adding the first tab selects it, which fires the mTab1 listener.
        mTab1.removeAllTabs();
        for (RankingListBean rankingListBean : top5RankingList) {
            mTab1.addTab(mTab1.newTab().setText(rankingListBean.getLabelName()));
        }


        hostLabelList.clear();
        hostLabelList.addAll(responseBean.getHostLabelFloor().getHostLabelList());
        mTab2.removeAllTabs();
        for (HostLabelBean hostLabelBean : hostLabelList) {
            mTab2.addTab(mTab2.newTab().setText(hostLabelBean.getLabelName()));
        }

        hostItemList.clear();
        hostItemList.addAll(responseBean.getHostLabelFloor().getHostItemList());
        newsAdapter.notifyDataSetChanged();

        int hostPages = Integer.parseInt(hostLabelList.get(0).getItemTotalCount());

        // The same rule as setHost: pageNo times pageSize compared with the first host label's
        // item total.
        if (pageNo * pageSize < hostPages) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        placeId = responseBean.getHostLabelFloor().getPlaceId();
        labelId = hostLabelList.get(0).getLabelId();
    }


    /**
     * Reconfigures and restarts the banner with the current images list each time ad data arrives.
     * Autoplay advances one page every 1500 ms with the depth-page animation.
     */
    private void initBanner() {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(1500);
        banner.setIndicatorGravity(6);
        banner.start();
    }
}
