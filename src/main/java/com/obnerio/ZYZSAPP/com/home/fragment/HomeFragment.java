package com.obnerio.ZYZSAPP.com.home.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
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
import com.obnerio.ZYZSAPP.com.home.activity.InternationalActivity;
import com.obnerio.ZYZSAPP.com.home.adapter.HomeChannelRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.home.adapter.HomeVideoRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.home.adapter.RwHelpRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.home.bean.AdvertiseBean;
import com.obnerio.ZYZSAPP.com.home.bean.ChannelBean;
import com.obnerio.ZYZSAPP.com.home.bean.GetMessageCountResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.HomeRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.HomeResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.home.bean.HostLabelBean;
import com.obnerio.ZYZSAPP.com.home.bean.DrarelixLabelListBean;
import com.obnerio.ZYZSAPP.com.home.bean.ItemListBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.PageResponseBean;
import com.obnerio.ZYZSAPP.com.home.bean.RecomVideoListBean;
import com.obnerio.ZYZSAPP.com.home.data.HomeDataManager;
import com.obnerio.ZYZSAPP.com.linzheng.LinZhengActivity;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.MessageActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.study.activity.StudyActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;
import com.obnerio.ZYZSAPP.com.video.VideoActivity;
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
 * @Description: 首页
 */
public class HomeFragment extends RwBaseFragment {

    /**
     * Holds the ButterKnife binding made in onCreateView. onDestroyView releases it so the bound
     * fields stop pointing at a view hierarchy that no longer exists.
     */
    private Unbinder unbinder;
    @BindView(R.id.iv_message)
    ImageView ivMessage;//跳转消息中心
    Banner banner;//banner图
    RelativeLayout menu_1;//菜单1
    RelativeLayout menu_2;//菜单2
    RelativeLayout menu_3;//菜单3
    RelativeLayout menu_4;//菜单4
    TextView tvTitle1;
    TextView tvDesc1;
    ImageView ivImg1;

    TextView tvTitle2;
    TextView tvDesc2;
    ImageView ivImg2;

    TextView tvTitle3;
    TextView tvDesc3;
    ImageView ivImg3;

    TextView tvTitle4;
    TextView tvDesc4;
    ImageView ivImg4;
    TextView tvVideoName;
    TextView tvVideoMore;
    TextView tvRwHelpMore;
    TextView tvRwhelpName;
    /**
     * Its three buttons choose which label's items fill rwHelpList. Checking a button by tap, or
     * through the swipe listeners, runs the checked-change listener set in initListener.
     */
    RadioGroup rgRwhelp;
    RadioButton rbRwHelp1;
    RadioButton rbRwHelp2;
    RadioButton rbRwHelp3;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;//消息数量
    TabLayout tabLayout;
    RecyclerView videoRecyclerView;//演示视频rv
    /**
     * Reports left and right swipes through ToLeftListener and ToRightListener, which move the
     * label selection of rgRwhelp one step.
     */
    GestureRecyclerView bookRecyclerView;//新俗合治rv
    @BindView(R.id.home_channel_recycler_view)
    RecyclerView channelRecyclerView;//首页推荐栏目rv
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;

    private HomeChannelRecyclerAdapter channelRecyclerAdapter;
    private HomeVideoRecyclerAdapter recomVideoRecyclerAdapter;//演示视频适配器
    private RwHelpRecyclerAdapter rwHelpkRecyclerAdapter;//新俗合治适配器
    //数据
    private List<RecomVideoListBean> recomVideoList = new ArrayList<>();//演示视频
    private List<ItemListBean> rwHelpList = new ArrayList<>();//新俗合治
    /**
     * setData fills images and bannerClcikUrls together in one loop over advertiseList, so index i
     * in both lists belongs to the same advertisement.
     */
    private List<String> images = new ArrayList<>();
    private List<String> bannerClcikUrls = new ArrayList<>();//banner点击跳转集合
    private List<AdvertiseBean> advertiseList = new ArrayList<>();//轮播图集合
    /**
     * setData replaces it with the response's list. parseFourMoudelClickUrl reads it by tile index
     * 0 to 3.
     */
    private List<ChannelBean> channelList = new ArrayList<>();//四个栏目集合
    /**
     * setData replaces it with the response's list. Entries 0, 1 and 2 back the three radio
     * buttons.
     */
    private List<DrarelixLabelListBean> drarelixLabelList = new ArrayList<>();//全媒体健康教育标签集合
    private List<HostItemBean> hostNewsList = new ArrayList<>();//首页推荐栏目内容集合
    /**
     * Parallel to the tab row: tab position i maps to entry i, and that entry's label id is sent
     * with the paged request.
     */
    private List<HostLabelBean> hostLabelList = new ArrayList<>();//首页推荐栏目tab集合
    private String rwHelpMoreClcikUrl = "";
    private String recomVideoClcikUrl = "";
    /**
     * One-based page of recommended items for the current label. It is reset to 1 on refresh and
     * on tab change, raised before a load-more request, and lowered again when that request fails.
     */
    private int pageNo = 1;
    /**
     * Sent with every paged request. setData also uses it to decide whether a second page exists.
     */
    private int pageSize = 10;
    /**
     * Label id of the selected tab, sent as labelId in the paged request. setData resets it to the
     * first label's id.
     */
    private String channelId = "";
    /**
     * Id of the recommended floor, taken from the home response and sent with every paged request.
     */
    private String placeId = "";
    /**
     * Tells the tab listener whether a selection should load data. It is false while setData
     * rebuilds the tabs and true afterwards.
     */
    private boolean ifTab = false;
    /**
     * Index 0 to 2 of the selected label. The checked-change listener keeps it equal to the
     * checked button, and the swipe listeners keep it within that range.
     */
    private int helpPosition = 0;
    private int newsPosition = 0;
    private SharedPreferenceUtil spUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建该Fragment的View组件，绑定控件并初始化
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first because initView already uses the bound channelRecyclerView.
        unbinder = ButterKnife.bind(this, view);
        // initListener needs the header views and adapters created by initView. initData runs last
        // so its response can fill those adapters.
        initView();
        initListener();
        initData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化view
     */
    private void initView() {
        spUtil = SharedPreferenceUtil.getInstance(getActivity());
        // Inflated without a parent because it is handed to the channel adapter as a header below,
        // not attached to a layout here.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.home_fragment_header_layout, null);
        banner = (Banner) headerView.findViewById(R.id.home_banner);
        menu_1 = (RelativeLayout) headerView.findViewById(R.id.rl_menu_1);
        menu_2 = (RelativeLayout) headerView.findViewById(R.id.rl_menu_2);
        menu_3 = (RelativeLayout) headerView.findViewById(R.id.rl_menu_3);
        menu_4 = (RelativeLayout) headerView.findViewById(R.id.rl_menu_4);
        tvTitle1 = (TextView) headerView.findViewById(R.id.tv_title_1);
        tvDesc1 = (TextView) headerView.findViewById(R.id.tv_content_1);
        ivImg1 = (ImageView) headerView.findViewById(R.id.iv_menu_1);
        tvTitle2 = (TextView) headerView.findViewById(R.id.tv_title_2);
        tvDesc2 = (TextView) headerView.findViewById(R.id.tv_content_2);
        ivImg2 = (ImageView) headerView.findViewById(R.id.iv_menu_2);
        tvTitle3 = (TextView) headerView.findViewById(R.id.tv_title_3);
        tvDesc3 = (TextView) headerView.findViewById(R.id.tv_content_3);
        ivImg3 = (ImageView) headerView.findViewById(R.id.iv_menu_3);
        tvTitle4 = (TextView) headerView.findViewById(R.id.tv_title_4);
        tvDesc4 = (TextView) headerView.findViewById(R.id.tv_content_4);
        ivImg4 = (ImageView) headerView.findViewById(R.id.iv_menu_4);
        tvVideoName = (TextView) headerView.findViewById(R.id.tv_video_name);
        tvVideoMore = (TextView) headerView.findViewById(R.id.tv_vedio_more);
        tvRwHelpMore = (TextView) headerView.findViewById(R.id.tv_rw_help_more);
        tvRwhelpName = (TextView) headerView.findViewById(R.id.tv_rw_help_name);
        rgRwhelp = (RadioGroup) headerView.findViewById(R.id.rg_rw_help);
        rbRwHelp1 = (RadioButton) headerView.findViewById(R.id.rw_help_rb_1);
        rbRwHelp2 = (RadioButton) headerView.findViewById(R.id.rw_help_rb_2);
        rbRwHelp3 = (RadioButton) headerView.findViewById(R.id.rw_help_rb_3);
        tabLayout = (TabLayout) headerView.findViewById(R.id.home_tab_layout);
        videoRecyclerView = (RecyclerView) headerView.findViewById(R.id.home_video_recycler_view);
        bookRecyclerView = (GestureRecyclerView) headerView.findViewById(R.id.home_recomment_books_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Only the video strip scrolls sideways. The label list and the outer list use the default
        // vertical orientation.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRecyclerView.setLayoutManager(layoutManager);
        LinearLayoutManager bookLayoutManager = new LinearLayoutManager(getActivity());
        bookRecyclerView.setLayoutManager(bookLayoutManager);
        LinearLayoutManager channelLayoutManager = new LinearLayoutManager(getActivity());
        channelRecyclerView.setLayoutManager(channelLayoutManager);
        // Each adapter receives the field list itself, which later code refills in place.
        recomVideoRecyclerAdapter = new HomeVideoRecyclerAdapter(getActivity(), recomVideoList);
        videoRecyclerView.setAdapter(recomVideoRecyclerAdapter);
        rwHelpkRecyclerAdapter = new RwHelpRecyclerAdapter(getActivity(), rwHelpList);
        bookRecyclerView.setAdapter(rwHelpkRecyclerAdapter);
        channelRecyclerAdapter = new HomeChannelRecyclerAdapter(getActivity(), hostNewsList);
        channelRecyclerView.setAdapter(channelRecyclerAdapter);
        // The header becomes the first row of the outer list, so the whole page is a single
        // scrolling RecyclerView.
        channelRecyclerAdapter.addHeaderView(headerView);
        // One divider instance with a custom drawable is added to both vertical lists: the
        // recommended items and the label items.
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable shape = getResources().getDrawable(R.drawable.recycler_line_shape);
        divider.setDrawable(shape);
        channelRecyclerView.addItemDecoration(divider);
        channelRecyclerView.setFocusableInTouchMode(false);
        bookRecyclerView.addItemDecoration(divider);
    }


    /**
     * 监听器
     */
    private void initListener() {
        /**
         * 消息中心跳转
         */
        ivMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user opens the message center. Otherwise the login screen opens
                // instead.
                if (spUtil.getIsLogin()) {
                    Intent intent = new Intent(getActivity(), MessageActivity.class);
                    startActivity(intent);
                } else {//没有登录
                    Intent intent = new Intent(getActivity(), LoginPhoneActivity.class);
                    startActivity(intent);
                }
            }
        });
        /**
         * bannner点击监听
         */
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // There is nothing to open before the first home response fills the URL list.
                if (bannerClcikUrls.size() <= 0) {
                    return;
                }
                // position indexes the URL list, which is built in the same order as the banner's
                // images. For example, the second image opens the second advertisement's URL.
                Uri uri = Uri.parse(bannerClcikUrls.get(position));
                String todo = uri.getQueryParameter("todo");
                if (todo != null && todo.equals("sousuo")) {
                    String catgCode = uri.getQueryParameter("catgCode");
                    String keyWord = uri.getQueryParameter("keyWord");
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("todo", todo);
                    intent.putExtra("catgCode", catgCode);
                    intent.putExtra("keyWord", keyWord);
                    startActivity(intent);
                } else if (todo != null && todo.equals("ziyuanDetail")) {
                    String gdsId = uri.getQueryParameter("gdsId");
                    String gdsName = uri.getQueryParameter("gdsName");
                    Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                    intent.putExtra("todo", todo);
                    // The URL carries gdsId and gdsName, but the extras are passed under the keys
                    // gds_id and gds_name, the same keys the list click handlers use.
                    intent.putExtra("gds_id", gdsId);
                    intent.putExtra("gds_name", gdsName);
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "clickUrl配置错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /**
         * 演示视频更多监听
         */
        tvVideoMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(recomVideoClcikUrl);
                String todo = uri.getQueryParameter("todo");
                if (todo == null) {
                    Toast.makeText(getActivity(), "后台clickUrl配置错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String catgCode = "";
                String keyWord = "";
                String gdsName = "";
                String gdsId = "";
                switch (todo) {
                    case "study"://学术研究
                        Intent studyIntent = new Intent(getActivity(), StudyActivity.class);
                        startActivity(studyIntent);
                        break;
                    case "linzheng"://临证实录
                        Intent linzhengIntent = new Intent(getActivity(), LinZhengActivity.class);
                        startActivity(linzhengIntent);
                        break;
                    case "video"://视频专区
                        Intent vedioIntent = new Intent(getActivity(), VideoActivity.class);
                        startActivity(vedioIntent);
                        break;
                    case ("guoji")://国际资讯
                        Intent internationalIntent = new Intent(getActivity(), InternationalActivity.class);
                        startActivity(internationalIntent);
                        break;
                    case "sousuo"://搜索
                        catgCode = uri.getQueryParameter("catgCode");
                        keyWord = uri.getQueryParameter("keyWord");
                        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                        searchIntent.putExtra("todo", todo);
                        searchIntent.putExtra("catgCode", catgCode);
                        searchIntent.putExtra("keyWord", keyWord);
                        startActivity(searchIntent);
                        break;
                    case "ziyuanDetail"://资源详情页
                        gdsId = uri.getQueryParameter("gdsId");
                        gdsName = uri.getQueryParameter("gdsName");
                        Intent resourceDetailIntent = new Intent(getActivity(), ResourceDetailActivity.class);
                        resourceDetailIntent.putExtra("todo", todo);
                        resourceDetailIntent.putExtra("gds_id", gdsId);
                        resourceDetailIntent.putExtra("gds_name", gdsName);
                        startActivity(resourceDetailIntent);
                        break;
                }
            }
        });

        /**
         * 新俗合治更多监听
         */
        tvRwHelpMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(rwHelpMoreClcikUrl);
                String todo = uri.getQueryParameter("todo");
                if (todo == null) {
                    Toast.makeText(getActivity(), "后台clickUrl配置错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String catgCode = "";
                String keyWord = "";
                // Same routing as the video "more" link except for the ziyuanDetail case, so a URL
                // with that value does nothing here.
                switch (todo) {
                    case "study"://学术研究
                        Intent studyIntent = new Intent(getActivity(), StudyActivity.class);
                        startActivity(studyIntent);
                        break;
                    case "linzheng"://临证实录
                        Intent linzhengIntent = new Intent(getActivity(), LinZhengActivity.class);
                        startActivity(linzhengIntent);
                        break;
                    case "video"://视频专区
                        Intent vedioIntent = new Intent(getActivity(), VideoActivity.class);
                        startActivity(vedioIntent);
                        break;
                    case ("guoji")://国际资讯
                        Intent internationalIntent = new Intent(getActivity(), InternationalActivity.class);
                        startActivity(internationalIntent);
                        break;
                    case "sousuo"://搜索
                        catgCode = uri.getQueryParameter("catgCode");
                        keyWord = uri.getQueryParameter("keyWord");
                        Intent searchIntent = new Intent(getActivity(), SearchActivity.class);
                        searchIntent.putExtra("todo", todo);
                        searchIntent.putExtra("catgCode", catgCode);
                        searchIntent.putExtra("keyWord", keyWord);
                        startActivity(searchIntent);
                        break;
                }
            }
        });

        /**
         * 新俗合治左右滑动切换标签
         */
        bookRecyclerView.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // A left swipe moves to the next label and stops at label 2. For example,
                // helpPosition 1 becomes 2, and checking rbRwHelp3 makes the group listener load
                // label 2's items.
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

        bookRecyclerView.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                // A right swipe moves back one label and stops at label 0. For example,
                // helpPosition 2 becomes 1 and rbRwHelp2 is checked.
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

        /**
         * 设置刷新监听
         */
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging and ifTab are reset before reloading, so the tab row rebuilt by setData
                // does not trigger its own paged request.
                pageNo = 1;
                ifTab = false;
                initData();
            }
        });
        /**
         * 设置加载更多监听
         */
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request. initPageData lowers it again if
                // the request fails.
                pageNo++;
                initPageData();
            }
        });

        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });

        /**
         * 演示视频点击监听
         */
        recomVideoRecyclerAdapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                // An empty list means no home response has arrived yet, so there is no item to
                // open.
                if (recomVideoList.size() <= 0) {
                    return;
                }
                // Opens the video detail screen with the item's id and name.
                RecomVideoListBean recomVideoListBean = recomVideoList.get(position);
                Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                intent.putExtra("gds_id", recomVideoListBean.getGdsId());
                intent.putExtra("gds_name", recomVideoListBean.getGdsName());
                startActivity(intent);
            }
        });

        /**
         * 新俗合治详情点击监听
         */
        rwHelpkRecyclerAdapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                if (rwHelpList.size() <= 0) {
                    return;
                }
                ItemListBean rwHelpBean = rwHelpList.get(position);
                // typeCode selects the screen: "2" opens video detail, "1" resource detail and "4"
                // e-book detail. Any other code opens nothing.
                if (rwHelpBean.getTypeCode().equals("2")) {//视频
                    Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                    intent.putExtra("gds_id", rwHelpBean.getGdsId());
                    intent.putExtra("gds_name", rwHelpBean.getGdsName());
                    startActivity(intent);
                } else if (rwHelpBean.getTypeCode().equals("1")) {//资源
                    Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                    intent.putExtra("gds_id", rwHelpBean.getGdsId());
                    intent.putExtra("gds_name", rwHelpBean.getGdsName());
                    startActivity(intent);
                } else if (rwHelpBean.getTypeCode().equals("4")) {//电子书
                    Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                    intent.putExtra("gds_id", rwHelpBean.getGdsId());
                    intent.putExtra("gds_name", rwHelpBean.getGdsName());
                    startActivity(intent);
                }
            }
        });

        /**
         * 首页推荐详情点击监听
         */
        channelRecyclerAdapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                // position is used directly as an index into hostNewsList, and typeCode is routed
                // the same way as in the label list above.
                HostItemBean hostItemBean = hostNewsList.get(position);
                if (hostItemBean.getTypeCode().equals("2")) {//视频
                    Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                    intent.putExtra("gds_id", hostItemBean.getGdsId());
                    intent.putExtra("gds_name", hostItemBean.getGdsName());
                    startActivity(intent);
                } else if (hostItemBean.getTypeCode().equals("1")) {//资源
                    Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                    intent.putExtra("gds_id", hostItemBean.getGdsId());
                    intent.putExtra("gds_name", hostItemBean.getGdsName());
                    startActivity(intent);
                } else if (hostItemBean.getTypeCode().equals("4")) {//电子书
                    Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                    intent.putExtra("gds_id", hostItemBean.getGdsId());
                    intent.putExtra("gds_name", hostItemBean.getGdsName());
                    startActivity(intent);
                }
            }
        });

        /**
         * 四个menu点击监听
         */
        menu_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The four tiles map to channel indexes 0 to 3.
                parseFourMoudelClickUrl(0);
            }
        });
        menu_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseFourMoudelClickUrl(1);
            }
        });
        menu_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseFourMoudelClickUrl(2);
            }
        });
        menu_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parseFourMoudelClickUrl(3);
            }
        });

        /**
         * 新俗和治标签点击监听
         */
        rgRwhelp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Before the first home response there are no labels to show.
                if (drarelixLabelList.size() <= 0) {
                    return;
                }
                // The list is cleared before the switch, so an id that matches none of the three
                // buttons leaves it empty.
                rwHelpList.clear();
                switch (id) {
                    case R.id.rw_help_rb_1:
                        helpPosition = 0;
                        // helpPosition is set here as well, so a tap keeps the swipe listeners in
                        // step with the checked button.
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

        /**
         * 首页推荐label切换监听
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab to an empty TabLayout selects it, so rebuilding the tabs in
                // setData fires this listener once. With ifTab false that call is skipped, because
                // setData has already loaded the first label's items. Each later selection loads
                // page 1 of the chosen label.
                if (ifTab) {
                    int position = tab.getPosition();
                    channelId = hostLabelList.get(position).getLabelId();
                    pageNo = 1;
                    initPageData();
                }
                // From now on, tab selections come from the user and load data.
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
     * 解析四个模块跳转链接
     *
     * @param position 模块下标
     */
    private void parseFourMoudelClickUrl(int position) {
        // If the server sends fewer than four channels, tapping a tile with no channel does
        // nothing.
        if (position >= channelList.size()) {
            return;
        }
        String clickUrl = channelList.get(position).getClickUrl();
        Uri uri = Uri.parse(clickUrl);
        String todo = uri.getQueryParameter("todo");
        Intent modulelIntent = null;
        if ("study".equals(todo)) {//学术研究
            modulelIntent = new Intent(getActivity(), StudyActivity.class);
        } else if ("linzheng".equals(todo)) {//临证实录
            modulelIntent = new Intent(getActivity(), LinZhengActivity.class);
        } else if ("video".equals(todo)) {//视频专区
            modulelIntent = new Intent(getActivity(), VideoActivity.class);
        } else if ("guoji".equals(todo)) {//国际资讯
            modulelIntent = new Intent(getActivity(), InternationalActivity.class);
        }
        if (modulelIntent != null) {
            startActivity(modulelIntent);
        }
    }

    /**
     * banner初始化
     */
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
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * 页面初始化请求
     */
    private void initData() {
        // Builds the home request from the device model, app version, system version and IP
        // address.
        HomeRequestBean bean = new HomeRequestBean();
        bean.setSiteId("");
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(getActivity()));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(getActivity()));
        // The loading dialog is closed in both callbacks below.
        showLoadingDialog();
        mHttpHelper.executePost("cms100", bean, HomeResponseBean.class,
                new HttpServer<HomeResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The paged request writes the same field, so it holds whichever
                        // subscription started last.
                        mDisposable = d;
                    }

                    @Override
                    public void onSucess(HomeResponseBean successBean) {
                        closeLoadingDialog();
                        // The refresh is finished on every outcome, so the pull-down indicator
                        // never stays open.
                        refreshLayout.finishRefresh();
                        String success = successBean.getSuccess();
                        // Only "ok" fills the page. "fail" leaves the previous contents in place.
                        if (success.equals("ok")) {
                            setData(successBean);
                            channelRecyclerView.scrollTo(50, 0);
                        } else if (success.equals("fail")) {

                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        closeLoadingDialog();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * 首页推荐翻页请求
     */
    private void initPageData() {
        // Requests one page of items for the selected label (channelId) within the recommended
        // floor (placeId).
        PageRequestBean bean = new PageRequestBean();
        bean.setPlaceId(placeId);
        bean.setLabelId(channelId);
        bean.setPageNo(pageNo);
        bean.setPageSize(pageSize);
        showLoadingDialog();
        mHttpHelper.executePost("cms105", bean, PageResponseBean.class,
                new HttpServer<PageResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSucess(PageResponseBean successBean) {
                        closeLoadingDialog();
                        String success = successBean.getSuccess();
                        if (success.equals("ok")) {
                            refreshLayout.finishLoadMore();
                            // Load-more stays on while pages remain. For example, pageNo 2 with
                            // totallyPage 3 keeps it on, and pageNo 3 turns it off.
                            int totallyPage = Integer.parseInt(successBean.getTotallyPage());
                            if (pageNo < totallyPage) {
                                refreshLayout.setEnableLoadMore(true);
                            } else {
                                refreshLayout.setEnableLoadMore(false);
                            }
                            // Page 1 comes from a tab change and replaces the items. Later pages
                            // append to them.
                            if (pageNo == 1) {
                                hostNewsList.clear();
                            }
                            hostNewsList.addAll(successBean.getItemList());
                            channelRecyclerAdapter.notifyDataSetChanged();
                        } else if (success.equals("fail")) {
                            refreshLayout.finishLoadMore();
                            // Undoes the increment made in onLoadMore so the same page is
                            // requested next time. pageNo never drops below 1, so a failed page 3
                            // request leaves it at 2.
                            if (pageNo > 1) {
                                pageNo--;
                            }
                            Toast.makeText(getActivity(), "获取数据失败:" + successBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        closeLoadingDialog();
                        refreshLayout.finishLoadMore();
                        // A transport failure undoes the increment the same way, so paging stays
                        // consistent.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                    }
                });
    }

    /**
     * 设置数据
     */
    private void setData(HomeResponseBean homeResponseBean) {
        //设置轮播图
        advertiseList.clear();
        // The image and click-URL lists are rebuilt together from the advertisements, and the
        // banner is then configured and restarted with the new images.
        advertiseList.addAll(homeResponseBean.getAdvertiseList());
        images.clear();
        bannerClcikUrls.clear();
        for (AdvertiseBean rows : advertiseList) {
            images.add(rows.getImgUrl());
            bannerClcikUrls.add(rows.getClickUrl());
        }
        initBanner();
        //四个模块
        channelList.clear();
        // After this line, channelList refers to the response's own list, which the tile listeners
        // read.
        channelList = homeResponseBean.getChannelList();
        // Updates the titles, descriptions and images of the tiles.
        initFourModule(homeResponseBean.getChannelList());
        //演示视频
        recomVideoClcikUrl = homeResponseBean.getRecomVideoFloor().getClickUrl();
        // Shows the video floor's name, and its items replace the strip's contents.
        tvVideoName.setText(homeResponseBean.getRecomVideoFloor().getFloorName());//演示视频标题
        recomVideoList.clear();
        recomVideoList.addAll(homeResponseBean.getRecomVideoFloor().getRecomVideoList());
        recomVideoRecyclerAdapter.notifyDataSetChanged();
        //新俗合治
        rwHelpMoreClcikUrl = homeResponseBean.getDrarelixLabelFloor().getClickUrl();
        drarelixLabelList.clear();
        // After this line, drarelixLabelList refers to the response's own label list, which the
        // radio and swipe listeners read.
        drarelixLabelList = homeResponseBean.getDrarelixLabelFloor().getDrarelixLabelList();//标签名
        tvRwhelpName.setText(homeResponseBean.getDrarelixLabelFloor().getFloorName());
        //标签名字
        rbRwHelp1.setText(drarelixLabelList.get(0).getLabelName());
        // Labels 0, 1 and 2 are read directly, so the floor must carry at least three labels to
        // fill the three buttons.
        rbRwHelp2.setText(drarelixLabelList.get(1).getLabelName());
        rbRwHelp3.setText(drarelixLabelList.get(2).getLabelName());
        //默认显示第一个
        rwHelpList.clear();
        // The label list shows label 0's items after each home response.
        rwHelpList.addAll(drarelixLabelList.get(0).getItemList());
        rwHelpkRecyclerAdapter.notifyDataSetChanged();
        //首页推荐栏目详情
        placeId = homeResponseBean.getHostLabelFloor().getPlaceId();
        // The first page of recommended items comes with the home response itself, so no paged
        // request is needed here.
        hostNewsList.clear();
        hostNewsList.addAll(homeResponseBean.getHostLabelFloor().getHostItemList());
        hostLabelList.clear();
        hostLabelList.addAll(homeResponseBean.getHostLabelFloor().getHostLabelList());
        // removeAllTabs followed by addTab rebuilds the row. The first addTab selects tab 0 and
        // reaches the tab listener, which skips it while ifTab is false.
        tabLayout.removeAllTabs();//首先清空所有tab
        for (HostLabelBean rows : hostLabelList) {
            tabLayout.addTab(tabLayout.newTab().setText(rows.getLabelName()));// 给tablayout 添加 文字
        }
        // The first label's id becomes channelId, matching the selected tab 0.
        channelId = homeResponseBean.getHostLabelFloor().getHostLabelList().get(0).getLabelId();//第一个labelId
        channelRecyclerAdapter.notifyDataSetChanged();
        // Load-more is decided from the first label's item total. For example, with pageNo 1,
        // pageSize 10 and a total of 25, 10 is less than 25 so load-more is enabled. A total of 8
        // disables it.
        int itemTotalCount = Integer.parseInt(hostLabelList.get(0).getItemTotalCount());
        if (pageNo * pageSize < itemTotalCount) {//能加载更多
            refreshLayout.setEnableLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 设置四个模块的标题、描述和图片
     */
    private void initFourModule(List<ChannelBean> homeChannelBeans) {
        // Fills at most four tiles. Channels past index 3 match no case and are ignored, and tiles
        // past the list's size keep their previous content.
        for (int i = 0; i < homeChannelBeans.size(); i++) {
            ChannelBean channelBean = homeChannelBeans.get(i);
            switch (i) {
                case 0:
                    tvTitle1.setText(channelBean.getChannelName());
                    tvDesc1.setText(channelBean.getDescription());
                    // Glide is given the fragment, so the image load follows the fragment's
                    // lifecycle.
                    Glide.with(this).load(channelBean.getImgUrl()).into(ivImg1);
                    break;
                case 1:
                    tvTitle2.setText(channelBean.getChannelName());
                    tvDesc2.setText(channelBean.getDescription());
                    Glide.with(this).load(channelBean.getImgUrl()).into(ivImg2);
                    break;
                case 2:
                    tvTitle3.setText(channelBean.getChannelName());
                    tvDesc3.setText(channelBean.getDescription());
                    Glide.with(this).load(channelBean.getImgUrl()).into(ivImg3);
                    break;
                case 3:
                    tvTitle4.setText(channelBean.getChannelName());
                    tvDesc4.setText(channelBean.getDescription());
                    Glide.with(this).load(channelBean.getImgUrl()).into(ivImg4);
                    break;
            }
        }

    }

    /**
     * 已登录时查询消息
     */
    @Override
    public void onResume() {
        super.onResume();
        // The count is fetched on each resume, but only while logged in. Otherwise the badge is
        // left as it is.
        if (spUtil.getIsLogin()) {
            getMessageCount();
        }
    }

    /**
     * 获取消息数量
     */
    private void getMessageCount() {
        showLoadingDialog();
        HomeDataManager.getInstance().getMessageList(mHttpHelper, "00",
                new HomeDataManager.CallBack<GetMessageCountResponseBean>() {
                    @Override
                    public void success(GetMessageCountResponseBean bean) {
                        closeLoadingDialog();
                        String success = bean.getSuccess();
                        if (success.equals("ok")) {
                            String msgCnt = bean.getMsgCnt();
                            // msgCnt is parsed only to choose visibility, and the original string
                            // is shown. For example, "0" hides the badge and "3" shows it with the
                            // text 3.
                            int count = Integer.parseInt(msgCnt);
                            if (count <= 0) {
                                tvMessageCount.setVisibility(View.GONE);
                            } else {
                                tvMessageCount.setVisibility(View.VISIBLE);
                                tvMessageCount.setText(msgCnt);
                            }
                        } else if (success.equals("fail")) {
                            refreshLayout.finishLoadMore();
                            Toast.makeText(getActivity(), "获取数据失败:" + bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void failed(String errMsg) {
                        // On failure only the dialog closes, and the badge keeps its last state.
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    public void onStart() {
        // Autoplay starts in onStart and stops in onStop, so the banner turns pages only while the
        // fragment is started.
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        unbinder.unbind();
    }
}
