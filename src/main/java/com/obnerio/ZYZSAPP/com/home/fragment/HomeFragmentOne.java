package com.obnerio.ZYZSAPP.com.home.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.home.activity.ADBannerActivity;
import com.obnerio.ZYZSAPP.com.home.activity.InternationalActivity;
import com.obnerio.ZYZSAPP.com.home.adapter.HomeChannelRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.home.adapter.HomeVideoRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.home.adapter.RwHelpRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.ChannelBean;
import com.obnerio.ZYZSAPP.com.home.bean.GetMessageCountRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.GetMessageCountResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.HomeRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.HomeResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostLabelBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.DrarelixLabelListBean;
import com.obnerio.ZYZSAPP.com.home.bean.DrarelixLabelResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.ItemListBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.RecomVideoListBean;
import com.obnerio.ZYZSAPP.com.home.bean.RecomVideoResponseBean;
import com.obnerio.ZYZSAPP.com.linzheng.LinZhengActivity;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MessageActivity;
import com.obnerio.ZYZSAPP.com.me.bean.SettingRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.SettingResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.study.activity.StudyActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;
import com.obnerio.ZYZSAPP.com.video.VideoActivity;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;
import com.obnerio.ZYZSAPP.com.vip.activity.VipActivity;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.obnerio.ZYZSAPP.com.widget.GlideImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The list fields are created once and handed to their adapters in initView. The set* methods then
 * refill them with clear and addAll and call notifyDataSetChanged, and the exceptions are
 * drarelixLabelList and channelList, which are reassigned to the response's own list.
 */
public class HomeFragmentOne extends RwBaseFragment {
    @BindView(R.id.channel_recycler_view)
    GestureRecyclerView channelRecyclerView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.video_recycler_view)
    RecyclerView videoRecyclerView;

    @BindView(R.id.book_recycler_view)
    GestureRecyclerView bookRecyclerView;

    @BindView(R.id.tv_video_more)
    TextView tvVideoMore;
    @BindView(R.id.tv_rwHelp_more)
    TextView tvRwHelpMore;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.menu_1)
    RelativeLayout menu_1;
    @BindView(R.id.menu_2)
    RelativeLayout menu_2;
    @BindView(R.id.menu_3)
    RelativeLayout menu_3;
    @BindView(R.id.menu_4)
    RelativeLayout menu_4;
    @BindView(R.id.rw_help_rb_1)
    RadioButton rbRwHelp1;
    @BindView(R.id.rw_help_rb_2)
    RadioButton rbRwHelp2;
    @BindView(R.id.rw_help_rb_3)
    RadioButton rbRwHelp3;
    @BindView(R.id.rg_rwhelp)
    RadioGroup rgRwhelp;
    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @BindView(R.id.tv_rwhelpName)
    TextView tvRwhelpName;
    @BindView(R.id.iv_banner)
    ImageView mBanner;
    @BindView(R.id.iv_item_img_1)
    ImageView ivImg1;
    @BindView(R.id.tv_item_title_1)
    TextView tvTitle1;
    @BindView(R.id.tv_item_desc_1)
    TextView tvDesc1;
    @BindView(R.id.iv_item_img_2)
    ImageView ivImg2;
    @BindView(R.id.tv_item_title_2)
    TextView tvTitle2;
    @BindView(R.id.tv_item_desc_2)
    TextView tvDesc2;
    @BindView(R.id.iv_item_img_3)
    ImageView ivImg3;
    @BindView(R.id.tv_item_title_3)
    TextView tvTitle3;
    @BindView(R.id.tv_item_desc_3)
    TextView tvDesc3;
    @BindView(R.id.iv_item_img_4)
    ImageView ivImg4;
    @BindView(R.id.tv_item_title_4)
    TextView tvTitle4;
    @BindView(R.id.tv_item_desc_4)
    TextView tvDesc4;
    @BindView(R.id.iv_message)//消息
    ImageView ivMessage;
    @BindView(R.id.tv_message_count)//消息数量
    TextView tvMessageCount;
    private Unbinder unbinder;
    private List<RecomVideoListBean> recomVideoList = new ArrayList<>(); //视频列表
    private List<ItemListBean> rwHelpList = new ArrayList<>(); //人文帮助列表
    private List<String> images = new ArrayList<>(); //轮播图
    /**
     * Holds the same number of entries as images, in the same order, because setAd fills both in
     * one loop. OnBannerClick uses the banner position to pick the matching click URL.
     */
    private List<String> bannerClcikUrls = new ArrayList<>();//轮播图点击跳转路径
    private List<AdvertiseBean> advertiseList = new ArrayList<>(); //广告列表
    /**
     * Replaced by the response's channel list in setAd. parseFourMoudelClickUrl reads it by index
     * 0 to 3, one index for each of the menu_1 to menu_4 slots.
     */
    private List<ChannelBean> channelList = new ArrayList<>(); //四个频道
    private List<DrarelixLabelListBean> drarelixLabelList = new ArrayList<>(); //人文帮助标签列表
    /**
     * Items of the currently selected news tab. Page 1 replaces its contents, and later pages from
     * cms105 are appended to it.
     */
    private List<HostItemBean> hostNewsList = new ArrayList<>(); //热点资讯
    /**
     * Tabs are added in this list's order, so a tab position is also an index into this list. The
     * tab swipe listeners and onTabSelected both rely on that match.
     */
    private List<HostLabelBean> hostLabelList = new ArrayList<>();//热点资讯标签名称
    private String rwHelpMoreClcikUrl = "";//人文帮助更多按钮点击路径
    private String recomVideoClcikUrl = "";//精品推荐更多按钮点击路径
    /**
     * 1-based page number sent to cms105. Refresh and tab switches reset it to 1, load-more
     * increments it, and a failed request rolls it back by one.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Label id of the selected news tab, sent as labelId. setHotNews sets it to the first label's
     * id, and onTabSelected replaces it with the tapped tab's id.
     */
    private String channelId = "";
    private String placeId = "";
    /**
     * While false, the next onTabSelected only records the position and sets this back to true.
     * This keeps the automatic selection of the first tab after setHotNews from sending a cms105
     * request for items that cms111 has already returned.
     */
    private boolean ifTab = false;
    private HomeVideoRecyclerAdapter recomVideoRecyclerAdapter;
    private RwHelpRecyclerAdapter rwHelpkRecyclerAdapter;
    private HomeChannelRecyclerAdapter channelRecyclerAdapter;
    /**
     * Range 0 to 2, matching the checked radio button. The swipe listeners move it one step at a
     * time, and the radio group listener sets it directly.
     */
    private int helpPosition = 0;//人文帮助radiobutton编号
    private int newsPosition = 0;//热点资讯tab索引
    private int num = 0;
    /**
     * setAd, setRecom, setDrarelix and setHotNews each send what 0 on success. num counts these and
     * returns to 0 after the fourth, ready for the next round.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                num++;
                if (num == 4) {//四个接口全调用完
                    num = 0;
                }
            }
        }
    };

    /**
     * Assigned in initView. onResume and the click listener on ivMessage both read it, so they
     * depend on initView having run first.
     */
    private SharedPreferenceUtil spUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Each time the fragment is reported visible, the VIP status is fetched again through
     * initData, not only on the first display.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (this.getUserVisibleHint()) {
            initData();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home_one, container, false);
        // The bind must come before initView, because initView uses the bound views. initView must
        // also run before initListener, because initListener attaches touch listeners to the
        // adapters that initView creates.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        // Only this first load passes 1, which adds the device and app fields to the advertisement
        // request. A pull-to-refresh passes 0.
        initAd(1);
        initRecom();
        initDrarelix();
        initHotNews();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    private void initView() {
        spUtil = SharedPreferenceUtil.getInstance(getActivity());
        //精品视频
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The HORIZONTAL constant comes from LinearLayoutManager, which GridLayoutManager extends,
        // so this gives the plain horizontal linear layout for the recommended-video row.
        manager.setOrientation(GridLayoutManager.HORIZONTAL);
        videoRecyclerView.setLayoutManager(manager);

        //人文帮助
        LinearLayoutManager manager1 = new LinearLayoutManager(getActivity());
        bookRecyclerView.setLayoutManager(manager1);

        //热点资讯
        LinearLayoutManager manager2 = new LinearLayoutManager(getActivity());
        manager2.setSmoothScrollbarEnabled(true);
        manager2.setAutoMeasureEnabled(true);
        channelRecyclerView.setLayoutManager(manager2);
        channelRecyclerView.setHasFixedSize(true);
        channelRecyclerView.setNestedScrollingEnabled(false);

        recomVideoRecyclerAdapter = new HomeVideoRecyclerAdapter(getActivity(), recomVideoList);
        videoRecyclerView.setAdapter(recomVideoRecyclerAdapter);

        rwHelpkRecyclerAdapter = new RwHelpRecyclerAdapter(getActivity(), rwHelpList);
        bookRecyclerView.setAdapter(rwHelpkRecyclerAdapter);

        channelRecyclerAdapter = new HomeChannelRecyclerAdapter(getActivity(), hostNewsList);
        channelRecyclerView.setAdapter(channelRecyclerAdapter);

        // One divider instance is added to both the news list and the help list, so both draw the
        // same line drawable.
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.recycler_line_shape));
        channelRecyclerView.addItemDecoration(decoration);
        channelRecyclerView.setFocusableInTouchMode(false);
        bookRecyclerView.addItemDecoration(decoration);


    }

    private void initListener() {
        //点击Banner跳入VIP页面
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), VipActivity.class));
            }
        });
        //消息
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag comes from shared preferences. A logged-out user goes to the
                // phone login screen instead of the message list.
                if (spUtil.getIsLogin()) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {
                    //未登录跳入登录页面
                    Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
                    startActivity(intent);
                }
            }
        });
        //点击banner
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps are ignored until setAd has supplied click URLs. The position indexes
                // bannerClcikUrls, which has the same order as images.
                if (bannerClcikUrls.size() > 0) {
                    String clickUrl = bannerClcikUrls.get(position);
                    Uri uri = Uri.parse(clickUrl);
                    String todo = uri.getQueryParameter("todo");
                    if (todo != null && todo.equals("sousuo")) {
                        String catgCode = uri.getQueryParameter("catgCode");
                        String keyWord = uri.getQueryParameter("keyWord");
                        //点击banner跳入搜索页面
                        Intent intent = new Intent(getActivity(), SearchActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("catgCode", catgCode);
                        intent.putExtra("keyWord", keyWord);
                        startActivity(intent);
                    } else if (todo != null && todo.equals("ziyuanDetail")) {
                        String gds_id = uri.getQueryParameter("gdsId");
                        String gds_name = uri.getQueryParameter("gdsName");
                        //跳入资源详情页
                        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("gds_id", gds_id);
                        intent.putExtra("gds_name", gds_name);
                        startActivity(intent);
                    } else if (todo != null && todo.equals("url")) {//广告
                        String url = uri.getQueryParameter("url");
                        String title = uri.getQueryParameter("title");

                        Intent intent = new Intent(getActivity(), ADBannerActivity.class);
                        intent.putExtra("todo", todo);
                        intent.putExtra("url", url);
                        intent.putExtra("title", title);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getActivity(), "clickUrl配置错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        //更多（精品推荐）
        tvVideoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(recomVideoClcikUrl);
                String todo = uri.getQueryParameter("todo");
                if (todo == null) {
                    Toast.makeText(getActivity(), "后台clickUrl配置错误！", Toast.LENGTH_SHORT).show();
                } else {
                    int tag = -1;
                    switch (todo) {
                        case "linzheng":
                            tag = 1;
                            break;
                        case "video":
                            tag = 2;
                            break;
                        case "study":
                            tag = 0;
                            break;
                        case "guoji":
                            tag = 3;
                            break;
                        case "sousuo":
                            tag = 4;
                            break;
                        case "ziyuanDetail":
                            tag = 5;
                    }
                    switch (tag) {
                        case 0:
                            Intent intent1 = new Intent(getActivity(), StudyActivity.class);
                            startActivity(intent1);
                            break;
                        case 1:
                            Intent intent2 = new Intent(getActivity(), LinZhengActivity.class);
                            startActivity(intent2);
                            break;
                        case 2:
                            Intent intent3 = new Intent(getActivity(), VideoActivity.class);
                            startActivity(intent3);
                            break;
                        case 3:
                            Intent intent4 = new Intent(getActivity(), InternationalActivity.class);
                            startActivity(intent4);
                            break;
                        case 4:
                            String catgCode = uri.getQueryParameter("catgCode");
                            String keyWord = uri.getQueryParameter("keyWord");
                            Intent intent5 = new Intent(getActivity(), SearchActivity.class);
                            intent5.putExtra("todo", todo);
                            intent5.putExtra("catgCode", catgCode);
                            intent5.putExtra("keyWord", keyWord);
                            startActivity(intent5);
                            break;
                        case 5://精品推荐->跳入资源详情页
                            String gds_id = uri.getQueryParameter("gdsId");
                            String gds_name = uri.getQueryParameter("gdsName");
                            Intent intent6 = new Intent(getActivity(), ResourceDetailActivity.class);
                            intent6.putExtra("todo", todo);
                            intent6.putExtra("gds_id", gds_id);
                            intent6.putExtra("gds_name", gds_name);
                            startActivity(intent6);
                            break;
                    }
                }

            }
        });
        //更多(人文帮助)
        tvRwHelpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same mapping as the "more" button for recommended videos, except that
                // "ziyuanDetail" has no case here. That value therefore leaves the tag at -1 and
                // does nothing.
                Uri uri = Uri.parse(rwHelpMoreClcikUrl);
                String todo = uri.getQueryParameter("todo");
                if (todo == null) {
                    Toast.makeText(getActivity(), "后台clickUrl配置错误！", Toast.LENGTH_SHORT).show();
                } else {
                    int tag = -1;
                    switch (todo) {
                        case "linzheng":
                            tag = 1;
                            break;
                        case "video":
                            tag = 2;
                            break;
                        case "study":
                            tag = 0;
                            break;
                        case "guoji":
                            tag = 3;
                            break;
                        case "sousuo":
                            tag = 4;
                    }
                    switch (tag) {
                        case 0:
                            Intent intent1 = new Intent(getActivity(), StudyActivity.class);
                            startActivity(intent1);
                            break;
                        case 1:
                            Intent intent2 = new Intent(getActivity(), LinZhengActivity.class);
                            startActivity(intent2);
                            break;
                        case 2:
                            Intent intent3 = new Intent(getActivity(), VideoActivity.class);
                            startActivity(intent3);
                            break;
                        case 3:
                            Intent intent4 = new Intent(getActivity(), InternationalActivity.class);
                            startActivity(intent4);
                            break;
                        case 4:
                            String catgCode = uri.getQueryParameter("catgCode");
                            String keyWord = uri.getQueryParameter("keyWord");
                            Intent intent5 = new Intent(getActivity(), SearchActivity.class);
                            intent5.putExtra("todo", todo);
                            intent5.putExtra("catgCode", catgCode);
                            intent5.putExtra("keyWord", keyWord);
                            startActivity(intent5);

                            break;
                    }
                }

            }
        });

        //人文帮助向左滑动
        bookRecyclerView.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // Stops at the third label. Checking a radio button fires the radio group
                // listener, which reloads rwHelpList for that label. For example, position 1
                // becomes 2, rbRwHelp3 is checked, and the items of label index 2 are shown.
                if (helpPosition >= 2) {
                    return;
                }
                helpPosition++;
                if (helpPosition == 0) {
                    rbRwHelp1.setChecked(true);
                } else if (helpPosition == 1) {
                    rbRwHelp2.setChecked(true);
                } else if (helpPosition == 2) {
                    rbRwHelp3.setChecked(true);
                }
            }
        });
        //人文帮助向右滑动
        bookRecyclerView.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {

                // Mirror of the left swipe, stopping at index 0. It steps down one position and
                // checks the matching button, and that button's listener reloads the list.
                if (helpPosition <= 0) {
                    return;
                }
                helpPosition--;
                if (helpPosition == 0) {
                    rbRwHelp1.setChecked(true);
                } else if (helpPosition == 1) {
                    rbRwHelp2.setChecked(true);
                } else if (helpPosition == 2) {
                    rbRwHelp3.setChecked(true);
                }

            }
        });
        //热点资讯向左滑动
        channelRecyclerView.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // The bound is the last tab index. With no labels, size minus 1 is -1, so the
                // check returns at once. Selecting the tab fires onTabSelected, which loads page 1
                // for that label.
                if (newsPosition >= hostLabelList.size() - 1) {
                    return;
                }
                newsPosition++;
                tabLayout.getTabAt(newsPosition).select();
            }
        });
        //热点资讯向右滑动
        channelRecyclerView.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                if (newsPosition <= 0) {
                    return;
                }
                newsPosition--;
                tabLayout.getTabAt(newsPosition).select();
            }
        });
        //禁用上拉加载
        refreshLayout.setEnableLoadMore(false);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Starts again from page 1 and clears ifTab, so the first tab re-added by
                // setHotNews does not trigger an extra cms105 request. initAd(0) leaves out the
                // device fields.
                pageNo = 1;
                ifTab = false;
                //刷新时候其他的初始化动作
                initAd(0);
                initRecom();
                initDrarelix();
                initHotNews();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多的动作
                pageNo++;
                initPageData();
            }
        });
        //点击搜索开启搜索页面
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
            }
        });
        //点击精品推荐开启精品推荐详情页面
        recomVideoRecyclerAdapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int pos) {
                // The position from the adapter indexes recomVideoList directly. The detail screen
                // receives gds_id and gds_name.
                if (recomVideoList.size() > 0) {
                    RecomVideoListBean item = recomVideoList.get(pos);
                    Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                    intent.putExtra("gds_id", item.getGdsId());
                    intent.putExtra("gds_name", item.getGdsName());
                    startActivity(intent);
                }
            }
        });
        //点击人文帮助开启详情页面
        rwHelpkRecyclerAdapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int pos) {
                if (rwHelpList.size() > 0) {
                    ItemListBean item = rwHelpList.get(pos);
                    // Type code "2" opens video detail, "1" opens resource detail, and "4" opens
                    // ebook detail, each with gds_id and gds_name. Any other code does nothing.
                    if (item.getTypeCode().equals("2")) {//视频
                        Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                        intent.putExtra("gds_id", item.getGdsId());
                        intent.putExtra("gds_name", item.getGdsName());
                        startActivity(intent);

                    } else if (item.getTypeCode().equals("1")) {//案例直播
                        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                        intent.putExtra("gds_id", item.getGdsId());
                        intent.putExtra("gds_name", item.getGdsName());
                        startActivity(intent);
                    } else if (item.getTypeCode().equals("4")) {//电子书
                        Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                        intent.putExtra("gds_id", item.getGdsId());
                        intent.putExtra("gds_name", item.getGdsName());
                        startActivity(intent);
                    }
                }
            }
        });
        //点击热点资讯开启详情页面
        channelRecyclerAdapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int pos) {
                // Unlike the help list listener, this handler reads the item without first
                // checking the size of hostNewsList.
                HostItemBean item = hostNewsList.get(pos);
                if (item.getTypeCode().equals("2")) {
                    Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                    intent.putExtra("gds_id", item.getGdsId());
                    intent.putExtra("gds_name", item.getGdsName());
                    startActivity(intent);
                } else if (item.getTypeCode().equals("1")) {//案例直播
                    Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                    intent.putExtra("gds_id", item.getGdsId());
                    intent.putExtra("gds_name", item.getGdsName());
                    startActivity(intent);
                } else if (item.getTypeCode().equals("4")) {//电子书
                    Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                    intent.putExtra("gds_id", item.getGdsId());
                    intent.putExtra("gds_name", item.getGdsName());
                    startActivity(intent);
                }

            }
        });

        //点击四个导航开启相应页面
        menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Slot index 0 to 3 maps to menu_1 to menu_4 and to the same index in channelList.
                parseFourMoudelClickUrl(0);
            }
        });
        //点击四个导航开启相应页面
        menu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseFourMoudelClickUrl(1);
            }
        });
        //点击四个导航开启相应页面
        menu_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseFourMoudelClickUrl(2);
            }
        });
        //点击四个导航开启相应页面
        menu_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseFourMoudelClickUrl(3);
            }
        });
        //人文帮助标签项切换
        rgRwhelp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checks are ignored until setDrarelix has supplied the labels. Each button reads a
                // fixed index, so at least three labels are needed.
                if (drarelixLabelList.size() <= 0) {
                    return;
                }
                // The list is emptied first and then filled from the chosen label, so only the
                // items of the checked label remain. A checkedId outside the three buttons leaves
                // the list empty.
                rwHelpList.clear();
                switch (checkedId) {
                    case R.id.rw_help_rb_1:
                        helpPosition = 0;
                        rwHelpList.addAll(drarelixLabelList.get(0).getItemList());
                        break;
                    case R.id.rw_help_rb_2:
                        helpPosition = 1;
                        rwHelpList.addAll(drarelixLabelList.get(1).getItemList());
                        break;
                    case R.id.rw_help_rb_3:
                        helpPosition = 2;
                        rwHelpList.addAll(drarelixLabelList.get(2).getItemList());
                        break;

                }
                rwHelpkRecyclerAdapter.notifyDataSetChanged();

            }
        });
        //热点资讯标签项切换
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is recorded on every selection, including automatic ones, so the
                // swipe listeners step from the tab the user actually sees.
                newsPosition = tab.getPosition();
                if (ifTab) {

                    int position = tab.getPosition();
                    // channelId is updated here so that later load-more pages request the same
                    // label. pageNo is reset because the list is replaced.
                    channelId = hostLabelList.get(position).getLabelId();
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
     * 解析前四个模块
     */
    private void parseFourMoudelClickUrl(int ind) {
        // Taps are ignored until the advertisement response has supplied a channel for the slot.
        // ind runs from 0 to 3 for menu_1 to menu_4.
        if (channelList.size() <= ind) {
            return;
        }
        // When NoDoubleClickUtils reports a rapid repeat tap, the tap does nothing.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            ChannelBean channelBean = channelList.get(ind);
            Uri uri = Uri.parse(channelBean.getClickUrl());
            String todo = uri.getQueryParameter("todo");
            Intent intent = null;
            if ("study".equals(todo)) {//博文堂内学习

                intent = new Intent(getActivity(), StudyActivity.class);

            } else if ("linzheng".equals(todo)) {//临证备查

                intent = new Intent(getActivity(), LinZhengActivity.class);
            } else if ("video".equals(todo)) {//教学视频

                intent = new Intent(getActivity(), VideoActivity.class);
            } else if ("guoji".equals(todo)) {//国际期刊培训

                intent = new Intent(getActivity(), InternationalActivity.class);
            }

            if (intent != null) {
                startActivity(intent);
            }

        }

    }

    /**
     * 初始化banner
     */
    private void initBanner() {
        //设置banner样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(images);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(2000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 首页数据
     */
    private void initData1() {
        HomeRequestBean request = new HomeRequestBean();
        request.setSiteId("");
        showLoadingDialog();
        mHttpHelper.executePost("cms100", request, HomeResponseBean.class, new HttpServer<HomeResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(HomeResponseBean t) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成
                String success = t.getSuccess();
                if (success.equals("ok")) {

                    channelRecyclerView.scrollTo(50, 0);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成

            }
        });

    }

    /**
     * 下拉刷新初始则是重头开始
     * 以后的上拉加载根据pageNo 也就是页码递增
     */
    private void initPageData() {
        // The request combines placeId from cms111, the selected tab's channelId, and the pageNo
        // and pageSize fields.
        PageRequestBean request = new PageRequestBean();
        //版块id
        request.setPlaceId(placeId);
        //标签id
        request.setLabelId(channelId);
        //页码(默认是第一页)
        request.setPageNo(pageNo);
        //一页数据条数
        request.setPageSize(pageSize);
        showLoadingDialog();
        mHttpHelper.executePost("cms105", request, PageResponseBean.class, new HttpServer<PageResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(PageResponseBean t) {
                closeLoadingDialog();
                String success = t.getSuccess();
                if (success.equals("ok")) {
                    refreshLayout.finishLoadMore();//加载更多成功
                    //总页数
                    int totalPage = Integer.parseInt(t.getTotallyPage());
                    if (pageNo < totalPage) {
                        refreshLayout.setEnableLoadMore(true);
                    } else {
                        refreshLayout.setEnableLoadMore(false);
                    }
                    // Page 1 replaces the list, because it comes from a tab switch. Later pages
                    // are appended.
                    if (pageNo == 1) {//刷新需要clear
                        hostNewsList.clear();
                    }
                    hostNewsList.addAll(t.getItemList());//每次上拉都需要add不需要clear
                    channelRecyclerAdapter.notifyDataSetChanged();

                } else if (success.equals("fail")) {
                    refreshLayout.finishLoadMore();
                    Toast.makeText(getActivity(), "获取数据失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishLoadMore();
                // Rolling back keeps pageNo pointing at the last page that loaded. For example, if
                // page 3 fails, pageNo returns to 2 and the next pull asks for page 3 again. Page
                // 1 is never rolled below 1.
                if (pageNo > 1) {
                    pageNo--;
                }

            }
        });

    }

    /**
     * 广告轮播图
     * 四个频道
     * @param flag 1=>附带设备信息，下拉刷新时为0
     */
    private void initAd(int flag) {
        HomeRequestBean request = new HomeRequestBean();
        request.setSiteId("");
        // Device model, app version, system version and IP address are sent only when flag is 1.
        if (flag == 1) {
            request.setApp("Android");
            request.setDeviceInfo(AppUtils.getSystemModel());
            request.setAppVer(AppUtils.getVersionName(getActivity()));
            request.setSystemInfo(AppUtils.getSystemVersion());
            request.setIp(IpGetUtils.getIP(getActivity()));
        }
        showLoadingDialog();
        mHttpHelper.executePost("cms108", request, AdvertiseResponseBean.class, new HttpServer<AdvertiseResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(AdvertiseResponseBean t) {
                String success = t.getSuccess();

                closeLoadingDialog();
                // Each of the four initial requests calls finishRefresh on success or failure, so
                // the refresh indicator does not wait for all four to finish.
                refreshLayout.finishRefresh();//刷新完成
                if (success.equals("ok")) {
                    setAd(t);
                    channelRecyclerView.scrollTo(50, 0);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成

            }
        });

    }

    /**
     * 广告轮播图和四个频道
     */
    private void setAd(AdvertiseResponseBean bean) {
        // images and bannerClcikUrls are rebuilt in one loop over the new advertisement list, so
        // their indices stay aligned.
        advertiseList.clear();
        advertiseList.addAll(bean.getAdvertiseList());//广告轮播图列表
        images.clear();
        bannerClcikUrls.clear();
        for (AdvertiseBean item : advertiseList) {
            images.add(item.getImgUrl());//广告图片
            bannerClcikUrls.add(item.getClickUrl());//广告链接
        }
        //初始化广告轮播
        initBanner();

        channelList.clear();

        // channelList is reassigned to the response's list, which parseFourMoudelClickUrl then
        // indexes. The same list also fills the four slot views.
        channelList = bean.getChannelList();//四个频道
        //初始化四个模块
        initFourModule(bean.getChannelList());
        // Reports one of the four section responses to the handler's counter.
        handler.sendEmptyMessage(0);

    }

    /**
     * 精品推荐
     */
    private void initRecom() {
        HomeRequestBean request = new HomeRequestBean();
        request.setSiteId("");

        showLoadingDialog();
        mHttpHelper.executePost("cms109", request, RecomVideoResponseBean.class, new HttpServer<RecomVideoResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(RecomVideoResponseBean t) {
                String success = t.getSuccess();

                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成
                if (success.equals("ok")) {
                    setRecom(t);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成

            }
        });

    }

    /**
     * 精品推荐
     */
    private void setRecom(RecomVideoResponseBean bean) {
        // Stores the target of the "more" button for recommended videos, and the row then shows
        // the new list.
        recomVideoClcikUrl = bean.getClickUrl();
        tvVideoName.setText(bean.getFloorName());

        recomVideoList.clear();
        recomVideoList.addAll(bean.getRecomVideoList());
        recomVideoRecyclerAdapter.notifyDataSetChanged();
        handler.sendEmptyMessage(0);
    }

    /**
     * 人文帮助
     */
    private void initDrarelix() {
        HomeRequestBean request = new HomeRequestBean();
        request.setSiteId("");
        showLoadingDialog();
        mHttpHelper.executePost("cms110", request, DrarelixLabelResponseBean.class, new HttpServer<DrarelixLabelResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(DrarelixLabelResponseBean t) {
                String success = t.getSuccess();

                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成
                if (success.equals("ok")) {
                    setDrarelix(t);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成

            }
        });

    }

    /**
     * 人文帮助
     */
    private void setDrarelix(DrarelixLabelResponseBean bean) {
        // Stores the target of the "more" button for the help section.
        rwHelpMoreClcikUrl = bean.getClickUrl();
        drarelixLabelList.clear();
        // drarelixLabelList now refers to the response's list, which the radio group listener reads
        // by index.
        drarelixLabelList = bean.getDrarelixLabelList();//人文帮助标签

        // The three radio buttons take the first three label names, and the list shows the first
        // label's items by default.
        tvRwhelpName.setText(bean.getFloorName());
        rbRwHelp1.setText(drarelixLabelList.get(0).getLabelName());
        rbRwHelp2.setText(drarelixLabelList.get(1).getLabelName());
        rbRwHelp3.setText(drarelixLabelList.get(2).getLabelName());
        rwHelpList.clear();
        rwHelpList.addAll(drarelixLabelList.get(0).getItemList());
        rwHelpkRecyclerAdapter.notifyDataSetChanged();
        handler.sendEmptyMessage(0);
    }

    /**
     * 热点资讯
     */
    private void initHotNews() {
        HomeRequestBean request = new HomeRequestBean();
        request.setSiteId("");
        showLoadingDialog();
        mHttpHelper.executePost("cms111", request, HostResponseBean.class, new HttpServer<HostResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(HostResponseBean t) {
                String success = t.getSuccess();

                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成
                if (success.equals("ok")) {
                    setHotNews(t);
                } else if (success.equals("fail")) {

                }
            }

            @Override
            public void onFailed(String msg) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();//刷新完成

            }
        });

    }

    private void setHotNews(HostResponseBean bean) {
        // placeId and channelId are kept for later cms105 page requests.
        placeId = bean.getPlaceId();
        hostNewsList.clear();
        hostNewsList.addAll(bean.getHostItemList());//热点资讯列表
        hostLabelList.clear();
        hostLabelList.addAll(bean.getHostLabelList());//热点资讯tab名称list
        //清除所有Tab页
        tabLayout.removeAllTabs();
        //添加tablayout动态自动计算tab宽度
        for (HostLabelBean item : hostLabelList) {
            tabLayout.addTab(tabLayout.newTab().setText(item.getLabelName()));//热点资讯标签名
        }
        //默认选择热点资讯第一个tab标签
        channelId = bean.getHostLabelList().get(0).getLabelId();

        channelRecyclerAdapter.notifyDataSetChanged();
        // The total comes from the first label only. For example, pageNo 1 and pageSize 10 give
        // 10; with totalCount 25 load-more is enabled, and with totalCount 10 it is disabled.
        int totalCount = Integer.parseInt(hostLabelList.get(0).getItemTotalCount());
        //当前页码*每页条数<总条数
        if (pageNo * pageSize < totalCount) {
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
        handler.sendEmptyMessage(0);
    }

    /**
     * 初始化四个模块
     */
    private void initFourModule(List<ChannelBean> list) {
        // Only indices 0 to 3 fill a slot. Extra channels are skipped, and slots without a channel
        // keep their previous content.
        for (int i = 0; i < list.size(); i++) {
            ChannelBean bean = list.get(i);
            switch (i) {
                case 0:
                    tvTitle1.setText(bean.getChannelName());
                    tvDesc1.setText(bean.getDescription());
                    Glide.with(this).load(bean.getImgUrl()).into(ivImg1);

                    break;
                case 1:
                    tvTitle2.setText(bean.getChannelName());
                    tvDesc2.setText(bean.getDescription());
                    Glide.with(this).load(bean.getImgUrl()).into(ivImg2);

                    break;
                case 2:
                    tvTitle3.setText(bean.getChannelName());
                    tvDesc3.setText(bean.getDescription());
                    Glide.with(this).load(bean.getImgUrl()).into(ivImg3);

                    break;
                case 3:
                    tvTitle4.setText(bean.getChannelName());
                    tvDesc4.setText(bean.getDescription());
                    Glide.with(this).load(bean.getImgUrl()).into(ivImg4);

                    break;


            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The unread count is refreshed on every resume, but only for a logged-in user. Otherwise
        // the badge keeps its last state.
        if (spUtil.getIsLogin()) {
            getMessageCount();
        }

    }

    /**
     * Unlike the section requests, this one shows no loading dialog and ignores network failure.
     */
    private void getMessageCount() {
        GetMessageCountRequestBean request = new GetMessageCountRequestBean();
        //未读取标志:00-未读
        request.setReadFlag("00");
        mHttpHelper.executePost("staff118", request,
                GetMessageCountResponseBean.class, new HttpServer<GetMessageCountResponseBean>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mDisposable = disposable;

                    }

                    @Override
                    public void onSucess(GetMessageCountResponseBean t) {
                        String success = t.getSuccess();
                        if (success.equals("ok")) {
                            String msgCnt = t.getMsgCnt();
                            // msgCnt is parsed as an integer. A count of 0 or less hides the
                            // badge, and a count such as "3" shows the badge with the text "3".
                            if (Integer.parseInt(msgCnt) <= 0) {
                                tvMessageCount.setVisibility(View.GONE);

                            } else {
                                tvMessageCount.setVisibility(View.VISIBLE);
                                tvMessageCount.setText(msgCnt);
                            }

                        } else if (success.equals("fail")) {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(getActivity(), "获取数据失败:" + t.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });

    }

    /**
     * 开始轮播
     */
    @Override
    public void onStart() {
        super.onStart();
        // The banner plays automatically only while the fragment is started. onStop stops it.
        banner.startAutoPlay();
    }

    /**
     * 结束轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();// 解除绑定
    }

    /**
     * 获得更新VIP状态
     */
    private void initData() {
        // On an "ok" response, the VIP flag, start time and end time are written to shared
        // preferences. A "fail" response or a network failure leaves the stored values unchanged.
        SettingRequestBean request = new SettingRequestBean();
        mHttpHelper.executePost("staff003", request, SettingResponseBean.class, new HttpServer<SettingResponseBean>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;

            }

            @Override
            public void onSucess(SettingResponseBean t) {
                String success = t.getSuccess();
                if ("ok".equals(success)) {
                    spUtil.setIfVIP(t.getIfVip());
                    spUtil.setVIPStartTime(t.getVipStartTime());
                    spUtil.setVIPEndTime(t.getVipEndTime());

                } else if ("fail".equals(success)) {

                }
            }

            @Override
            public void onFailed(String msg) {
            }
        });

    }

}
