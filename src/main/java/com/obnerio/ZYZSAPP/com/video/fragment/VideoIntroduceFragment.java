/*
 * Shows the introduction part of a video detail screen: a header with the title, counts, author
 * details and action icons, placed above a list of recommended videos. Creating the view binds the
 * list, builds the header, wires the click handlers, and then fires two requests: one asks whether
 * the video is collected and one fetches the video details. The details reply fills the header and
 * both lists, then posts a message whose handler sends the watch count plus one back to the
 * server. The collection state lives in ifCancel, which the first reply sets and each successful
 * collect or cancel flips. Every request subscription goes into disposables, which is cleared when
 * the view is destroyed.
 */
package com.obnerio.ZYZSAPP.com.video.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.GoCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionRequestBean;
import com.obnerio.ZYZSAPP.com.common.bean.IfCollectionResponseBean;
import com.obnerio.ZYZSAPP.com.login.LoginPhoneActivity;
import com.obnerio.ZYZSAPP.com.me.activity.PostilActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.ShareUtil;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoDetailInfoRecyclerViewAdapter;
import com.obnerio.ZYZSAPP.com.video.adapter.VideoDetailRecommendRecyclerViewAdapter;
import com.obnerio.ZYZSAPP.com.video.bean.AddCountRequestBean;
import com.obnerio.ZYZSAPP.com.video.bean.PropertyBean;
import com.obnerio.ZYZSAPP.com.video.bean.RecommentVideoBean;
import com.obnerio.ZYZSAPP.com.video.bean.SeasonBean;
import com.obnerio.ZYZSAPP.com.video.bean.VideoDetailRequestBean;
import com.obnerio.ZYZSAPP.com.video.bean.VideoDetailResponseBean;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频详情页的简介
 */

public class VideoIntroduceFragment extends RwBaseFragment {

    /**
     * These views live inside the header layout, not in the fragment's own layout, and initView
     * looks them up from the inflated header.
     */
    private TextView tv_video_title, tv_video_desc, tv_video_toal_num, tv_video_play_num, tv_video_duration;
    private ImageView iv_video_collection;
    private ImageView iv_video_postil;
    private ImageView iv_video_share;
    private CircleImageView iv_author_icon;
    private TextView tv_author_name;
    private RecyclerView recyclerVideoInfo;
    private TextView tv_author_work_unit;
    private TextView tv_author_desc;
    /**
     * infoAdapter shows infoData inside the header, while recommendAdapter shows recommentData in
     * the outer list and also carries the header view.
     */
    private VideoDetailInfoRecyclerViewAdapter infoAdapter;
    private VideoDetailRecommendRecyclerViewAdapter recommendAdapter;
    //锦上添花相关视频列表
    @BindView(R.id.recycler_view_detail_related_video)
    RecyclerView recommendRecyclerView;
    //分割线
    private TextView tv_line_1,tv_line_2,tv_line_3;

    //锦上添花视频集合
    private List<RecommentVideoBean> recommentData = new ArrayList<>();
    //    视频属性集合
    private List<PropertyBean> infoData = new ArrayList<>();
    //    视频名称和视频Id
    private String gdsName = "", gdsId = "";

    /**
     * ifcollect holds the server's "1" or "0" answer. ifCancel holds the action the next
     * collection tap sends: "1" collects, "2" cancels, and "" means no answer has arrived yet.
     */
    private String ifcollect = "", ifCancel = "";
    //分享用的图片地址
    private String ImageUrl = "";
    //视频简介
    private String description = "";
    //观看数量字符串

    private String countNum = "";

    //本页发起的所有请求订阅
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Only what 1 is handled. setData posts it, so the watch-count request runs after setData
     * returns, on the looper this handler was bound to when the fragment was built.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                addCountNum();
            }
        }
    };

    //    视频观看量+1
    private void addCountNum() {
        // countNum is the click rate from the last details reply and must be a decimal integer
        // string, because parseInt throws otherwise. For "12" the request carries "13".
        int i = Integer.parseInt(countNum);
        int count = i + 1;
        AddCountRequestBean requestBean = new AddCountRequestBean();
        //视频id
        requestBean.setGdsId(gdsId);
        //观看量
        requestBean.setCountNum(count + "");
        // The reply is only logged, so a "fail" or a network failure changes nothing on screen.
        mHttpHelper.executePost("gds122", requestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                disposables.add(d);
            }

            @Override
            public void onSucess(BaseResponseBean bean) {
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    Log.e("TAG", "观看数量 + 1");
                } else if (success.equals("fail")) {
                }

            }

            @Override
            public void onFailed(String failed) {
            }
        });
    }


    /**
     * The system needs a public no-argument constructor to recreate the fragment, and gdsId
     * arrives from the activity in onAttach rather than from arguments.
     */
    public VideoIntroduceFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This is set in initView, so isLogin works only after the view has been created.
     */
    private SharedPreferenceUtil sharedPreferenceUtil;


    private void initView() {
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(getActivity());

        // The header takes its layout params from the list it goes into (which needs its layout
        // manager for that), but is not attached: the adapter attaches it rather than this fragment.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        recommendRecyclerView.setLayoutManager(linearLayoutManager1);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_video_introduce_header_view, recommendRecyclerView, false);

        tv_video_title = (TextView) view.findViewById(R.id.tv_detail_video_title);
        tv_video_desc = (TextView) view.findViewById(R.id.tv_detail_video_type);
        tv_video_toal_num = (TextView) view.findViewById(R.id.tv_detail_video_num);
        tv_video_play_num = (TextView) view.findViewById(R.id.tv_detail_play_num);
        tv_video_duration = (TextView) view.findViewById(R.id.tv_detail_video_duration);
        iv_video_collection = (ImageView) view.findViewById(R.id.iv_detail_video_collection);
        iv_video_postil = (ImageView) view.findViewById(R.id.iv_detail_video_postil);
        iv_video_share = (ImageView) view.findViewById(R.id.iv_detail_video_share);

        iv_author_icon = (CircleImageView) view.findViewById(R.id.iv_detail_video_author_icon);
        tv_author_name = (TextView) view.findViewById(R.id.tv_detail_video_author_name);
        // recyclerVideoInfo is a list nested inside the header, with its own layout manager and
        // adapter set below.
        recyclerVideoInfo = (RecyclerView) view.findViewById(R.id.recycler_detail_video_info);
        tv_author_work_unit = (TextView) view.findViewById(R.id.tv_detail_video_author_work_unit);
        tv_author_desc = (TextView) view.findViewById(R.id.tv_detail_video_author_desc);

        //分割线
        tv_line_1 = (TextView)view.findViewById(R.id.tv_line_1);
        // tv_line_1 is never hidden, while tv_line_2 and tv_line_3 follow the author block in
        // setData.
        tv_line_2 = (TextView)view.findViewById(R.id.tv_line_2);
        tv_line_3 = (TextView)view.findViewById(R.id.tv_line_3);

        //        视频相关属性适配
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());

        recyclerVideoInfo.setLayoutManager(linearLayoutManager);
        infoAdapter = new VideoDetailInfoRecyclerViewAdapter(infoData, getActivity());
        recyclerVideoInfo.setAdapter(infoAdapter);
//        锦上添花视频适配
        recommendAdapter = new VideoDetailRecommendRecyclerViewAdapter(recommentData, getActivity());
        recommendRecyclerView.setAdapter(recommendAdapter);
        recommendAdapter.addHeaderView(view);
        //分割线
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.recycler_line_shape));
        // The divider uses the recycler_line_shape drawable in place of the platform default.
        recommendRecyclerView.addItemDecoration(divider);
    }


    /**
     * This must run after initView, because every view it sets a listener on is created there.
     */
    private void initListener() {
        //收藏
        iv_video_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先判断登陆
                if (isLogin()) {
                    // There is no double-click guard here, so each tap that passes the login check
                    // sends a request with the current ifCancel.
                    goCollection();
                }
            }
        });
        //注释
        iv_video_postil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {//先判断是否登陆
                    // NoDoubleClickUtils drops rapid repeat taps so the postil screen is not
                    // opened twice.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        Intent postilIntent = new Intent(getActivity(), PostilActivity.class);
                        postilIntent.putExtra("id", gdsId);  //视频id
                        postilIntent.putExtra("title", gdsName);  //视频标题
                        startActivity(postilIntent);
                    }
                }
            }
        });
        //分享
        iv_video_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // This shares whatever the details reply has set so far. Before it arrives, or
                    // when it has no seasons, ImageUrl is still "", and gdsId always comes from
                    // the activity.
                    ShareUtil.showShare(getActivity(), ImageUrl, description, gdsName, gdsId);
                }
            }
        });
        recommendAdapter.addCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View v, int postion) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Opens a fresh detail screen for the tapped recommendation and finishes this
                    // one, so detail screens replace each other rather than stacking up.
                    Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                    intent.putExtra("gds_id", recommentData.get(postion).getGdsId());
                    intent.putExtra("gds_name", recommentData.get(postion).getGdsName());
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });

    }

    /**
     * 判断是否登陆
     */
    private boolean isLogin() {
        // Returns false after starting the login screen, so callers simply drop the tapped action,
        // and the user taps again once logged in.
        if (sharedPreferenceUtil.getIsLogin()) {
            return true;
        } else {
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
            return false;
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a VideoDetialActivity or the cast throws ClassCastException. gdsId is
        // read here, before onCreateView, so both requests built there carry it.
        gdsId = ((VideoDetialActivity) activity).gdsId;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which uses recommendRecyclerView.
        View view = inflater.inflate(R.layout.fragment_video_introduce, container, false);
        ButterKnife.bind(this, view);
        initView();
        initListener();
        // Both requests start at once with no set order between their replies. Each one overwrites
        // mDisposable, and every subscription is also kept in disposables.
        ifCollection();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes every pending subscription, so no reply callback touches the header views
        // after they are gone, and it leaves the container usable if the view is created again.
        disposables.clear();
    }

    private void initData() {
        VideoDetailRequestBean requestBean = new VideoDetailRequestBean();
        requestBean.setGdsId(gdsId);
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(getActivity()));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(getActivity()));
        requestBean.setStatistics("0");

        // onSucess closes the dialog before checking the reply, and onFailed closes it too, so it
        // goes away whatever the answer. A success value other than "ok" or "fail" changes nothing
        // else.
        showLoadingDialog();
        mHttpHelper.executePost("gds100", requestBean, VideoDetailResponseBean.class, new HttpServer<VideoDetailResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                disposables.add(d);
            }

            @Override
            public void onSucess(VideoDetailResponseBean bean) {
                closeLoadingDialog();
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    setData(bean);
                } else if (success.equals("fail")) {
                    Toast.makeText(getActivity(), "数据获取失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String failed) {
                closeLoadingDialog();
            }
        });
    }

    public void changeText(String data) {
        tv_video_desc.setText(data);
    }

    private void setData(VideoDetailResponseBean bean) {
        tv_video_title.setText(bean.getGdsName());
        // The values are joined to fixed suffixes. For example, totalSeason 12 shows "12节课" and
        // clickRate 340 shows "340人观看".
        tv_video_toal_num.setText(bean.getTotalSeason() + "节课");
        tv_video_play_num.setText(bean.getClickRate() + "人观看");
        tv_video_duration.setText(bean.getVideoTime() + "分钟");
        description = bean.getDescription();
        // The first season's image becomes the share image, when there is a first season.
        if (bean.getSeasonList() != null && !bean.getSeasonList().isEmpty()) {
            ImageUrl = ((SeasonBean) bean.getSeasonList().get(0)).getImgUrl();
        }
        gdsName = bean.getGdsName();
        // The watch-count update is based on this click rate, so each details reply triggers
        // exactly one increment request.
        countNum = bean.getClickRate();
        handler.sendEmptyMessage(1);

        tv_author_name.setText("主讲人：" + bean.getPresenter());
        if (TextUtil.isEmpty(bean.getPosition())) {
            // An empty position or profile clears the text explicitly instead of leaving earlier
            // text.
            tv_author_work_unit.setText("");
        } else {
            tv_author_work_unit.setText(bean.getPosition());
        }
        if (TextUtil.isEmpty(bean.getProfile())) {
            tv_author_desc.setText("");
        } else {
            tv_author_desc.setText(bean.getProfile());
        }
        //作者信息是否被隐藏 主讲人、单位、描述都为空时隐藏
        if(TextUtil.isEmpty(bean.getPresenter()) && TextUtil.isEmpty(bean.getPosition()) && TextUtil.isEmpty(bean.getProfile())){
            iv_author_icon.setVisibility(View.GONE);
            tv_author_name.setVisibility(View.GONE);
            tv_author_work_unit.setVisibility(View.GONE);
            tv_author_desc.setVisibility(View.GONE);
            tv_line_2.setVisibility(View.GONE);
            tv_line_3.setVisibility(View.GONE);
        }else {
            // If any one of the three is non-empty, the whole block shows again. For example, a
            // presenter name alone still shows the icon, the name, and both dividers.
            iv_author_icon.setVisibility(View.VISIBLE);
            tv_author_name.setVisibility(View.VISIBLE);
            tv_author_work_unit.setVisibility(View.VISIBLE);
            tv_author_desc.setVisibility(View.VISIBLE);
            tv_line_2.setVisibility(View.VISIBLE);
            tv_line_3.setVisibility(View.VISIBLE);
        }

        // The lists are refilled in place rather than reassigned, which keeps the same objects
        // that were handed to the adapters, and then each adapter is notified.
        infoData.clear();
        infoData.addAll(bean.getPropList());
        infoAdapter.notifyDataSetChanged();
        recommentData.clear();
        recommentData.addAll(bean.getRecommentList());
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * 查询回传视频是否被收藏
     */

    private void ifCollection() {
        IfCollectionRequestBean requestBean = new IfCollectionRequestBean();
        requestBean.setGdsId(gdsId);
        mHttpHelper.executePost("gds114", requestBean, IfCollectionResponseBean.class, new HttpServer<IfCollectionResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                disposables.add(d);
            }

            @Override
            public void onSucess(IfCollectionResponseBean bean) {
                String success = bean.getSuccess();
                // "1" means collected: the icon turns yellow and the next tap sends "2" to cancel.
                // "0" shows the black icon and the next tap sends "1". Any other value leaves
                // ifCancel unchanged.
                if (success.equals("ok")) {
                    ifcollect = bean.getIfcollect();
                    if (ifcollect.equals("1")) {
                        ifCancel = "2";
                        iv_video_collection.setImageResource(R.drawable.collection_yellow_icon);
                    } else if (ifcollect.equals("0")) {
                        ifCancel = "1";
                        iv_video_collection.setImageResource(R.drawable.collection_black_icon);
                    }
                } else if (success.equals("fail")) {
                    // On "fail" the server's message is shown and ifCancel stays "", which
                    // goCollection treats as a collect.
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String failed) {
            }
        });
    }

    /**
     * 收藏/取消收藏视频
     */
    private void goCollection() {
        // This stays "" until ifCollection gets an "ok" reply; until then the icon shows the
        // layout's not-collected state, so the tap collects.
        if (TextUtil.isEmpty(ifCancel)) {
            ifCancel = "1";
        }
        GoCollectionRequestBean requestBean = new GoCollectionRequestBean();
        requestBean.setGdsId(gdsId);
        requestBean.setIfCancel(ifCancel);  //1 收藏，2取消收藏
        requestBean.setApp("Android");
        requestBean.setDeviceInfo(AppUtils.getSystemModel());
        requestBean.setAppVer(AppUtils.getVersionName(getActivity()));
        requestBean.setSystemInfo(AppUtils.getSystemVersion());
        requestBean.setIp(IpGetUtils.getIP(getActivity()));
        mHttpHelper.executePost("gds010", requestBean, GoCollectionResponseBean.class, new HttpServer<GoCollectionResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
                disposables.add(d);
            }

            @Override
            public void onSucess(GoCollectionResponseBean bean) {
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                    // ifCancel flips only after the server confirms. After a collect ("1"), the
                    // icon turns yellow and the next tap cancels ("2"). After a cancel, the
                    // reverse happens.
                    if (ifCancel.equals("1")) {
                        ifCancel = "2";
                        iv_video_collection.setImageResource(R.drawable.collection_yellow_icon);
                    } else if (ifCancel.equals("2")) {
                        ifCancel = "1";
                        iv_video_collection.setImageResource(R.drawable.collection_black_icon);
                    }
                } else if (success.equals("fail")) {
                    Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String failed) {
                // A network failure leaves ifCancel and the icon unchanged, so the next tap
                // retries the same action.
                Toast.makeText(getActivity(), failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
