/*
 * Shows a category's resources grouped by the first English letter of their names, with a
 * touchable letter index that jumps between groups. initData posts gds104 for the first rows and
 * per-letter counts, and setData stores them and builds the index. Every later fetch goes through
 * getDataFromNet (gds116) for one letter and page. netFlag is set just before each request and
 * read when the response arrives, and decides whether rows replace, append to or prepend the list.
 * Paging down uses bottomIndex, pageNo and bottomSum, paging up uses topIndex, topPageNo and
 * topSum, and a letter touch resets both.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;
import com.obnerio.ZYZSAPP.com.study.adapter.AncientListChooseAdapter;
import com.obnerio.ZYZSAPP.com.study.bean.AncientListBean;
import com.obnerio.ZYZSAPP.com.study.bean.AncientRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.AncientResponseBean;
import com.obnerio.ZYZSAPP.com.study.bean.CharatListBean;
import com.obnerio.ZYZSAPP.com.study.bean.InitialsLetterRequestBean;
import com.obnerio.ZYZSAPP.com.study.bean.InitialsLetterResponseBean;
import com.obnerio.ZYZSAPP.com.study.util.LetterAlistView;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class InitialsFragment extends RwBaseFragment {
    private RecyclerView rv_initials;
    /**
     * Rows shown in the list; the adapter is built on this same list object, so each mutation
     * below is followed by notifyDataSetChanged.
     */
    private List<AncientListBean> beanList = new ArrayList<>();
    /**
     * One entry per letter from the first response; indexes match letterList, and its numberFound
     * string gives that letter's total row count.
     */
    private List<CharatListBean> mCharatList = new ArrayList<>();
    private List<String> letterList = new ArrayList<>();
    private AncientListChooseAdapter mAdapter;
    private TextView tv_ancient_letter;
    private LetterAlistView ml_initials_letter;
    private FrameLayout framelayout;
    @BindView(R.id.vs_no_data)
    ViewStub vsNodata;
    private String currentText = "";
    private int bottomSum = 0;
    private int topSum = 0;
    private int pageNo = 1;
    /**
     * Page to fetch next when loading upward; it counts down after each top load, and 0 means the
     * letter above has no pages left.
     */
    private int topPageNo = 1;
    private int pageSize = 100;
    /**
     * Read when a response arrives, not when it was sent, so a newer request changes how an
     * earlier pending response is merged.
     */
    private String netFlag = "";
    private static final String BOTTOMLOADNET = "bottomLoadNet";
    private static final String SCROLL = "scroll";
    private static final String TOPLOADNET = "topLoadNet";
    private AncientBookActivity activity;
    private int bottomIndex = 0;
    /**
     * Rows above the list belong to the letter at topIndex - 1; at 0 upward loading returns early.
     */
    private int topIndex = 0;
    /**
     * Letter of the first loaded row, compared with the first letter by the scroll listener to
     * decide whether to load upward.
     */
    private String topTest = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ancient_initials, container, false);
        ButterKnife.bind(this, view);
        // initView must run first: it creates mAdapter and rv_initials, which the listener setup
        // and the response handler both use.
        initView(view);
        initData();
        initListener();
        return view;
    }

    private void initView(View view) {
        // The host must be an AncientBookActivity; its menu id and category id shape every request
        // below.
        activity = (AncientBookActivity) getActivity();
        rv_initials = view.findViewById(R.id.rv_initials);
        tv_ancient_letter = view.findViewById(R.id.tv_ancient_letter);
        framelayout = view.findViewById(R.id.framelayout);
        compare(beanList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_initials.setLayoutManager(manager);
        rv_initials.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new AncientListChooseAdapter(beanList, getActivity());
        rv_initials.setAdapter(mAdapter);
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                AncientListBean bean = beanList.get(position);
                String typeCode = bean.getTypeCode();

                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Under the fixed menu label every row opens the e-book screen; otherwise
                    // typeCode "2" opens video, "4" e-book and anything else the resource screen,
                    // each with gds_id and gds_name.
                    if ("古籍".equals(activity.getMenuId())) {
                        Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                        intent.putExtra("gds_id", bean.getGdsId());
                        intent.putExtra("gds_name", bean.getGdsName());
                        startActivity(intent);
                    } else {
                        if ("2".equals(typeCode)) {//视频
                            Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                            intent.putExtra("gds_id", bean.getGdsId());
                            intent.putExtra("gds_name", bean.getGdsName());
                            startActivity(intent);
                        } else if ("4".equals(typeCode)) {//电子书
                            Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                            intent.putExtra("gds_id", bean.getGdsId());
                            intent.putExtra("gds_name", bean.getGdsName());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                            intent.putExtra("gds_id", bean.getGdsId());
                            intent.putExtra("gds_name", bean.getGdsName());
                            startActivity(intent);
                        }
                    }
                }
            }
        });

        rv_initials.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // At the top edge and idle: fetch the earlier letter unless the first letter is
                // already fully loaded at the top.
                if (!rv_initials.canScrollVertically(-1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // letterList.get(0) needs setData to have run. The return skips the bottom
                    // check, so one idle event triggers at most one load.
                    if (!letterList.get(0).equals(topTest) || (topIndex > 0 && topPageNo > 0)) {
                        loadLastData();
                        return;
                    }
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                // 最后一个可见item的position
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 当前显示的子view数
                int visibleItemCount = recyclerView.getChildCount();
                // Bottom means the last adapter position is visible while idle; visibleItemCount >
                // 0 keeps an empty list from counting.
                if ((newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1) && visibleItemCount > 0) {
                    //滑到底部，加载更多
                    loadMore();
                }
            }
        });
    }

    /**
     * With pageSize 100 and bottomSum 250, pages 2 and 3 are fetched (100 < 250, 200 < 250); then
     * 300 ≥ 250 moves to the next letter at page 1. On the last letter nothing is fetched.
     */
    private void loadMore() {
        netFlag = BOTTOMLOADNET;
        if (pageNo * pageSize < bottomSum) {
            showLoadingDialog();
            pageNo++;
            getDataFromNet();
        } else {
            if (bottomIndex != letterList.size() - 1) {
                bottomIndex++;
                pageNo = 1;
                currentText = letterList.get(bottomIndex);
                bottomSum = Integer.parseInt(mCharatList.get(bottomIndex).getNumberFound());
                showLoadingDialog();
                getDataFromNet();
            }
        }
    }

    /**
     * topPageNo is sent, then lowered by the response handler; at 0 topIndex steps back one
     * letter. topSum 0 means no letter above is set up.
     */
    private void loadLastData() {
        netFlag = TOPLOADNET;
        if (topSum == 0) {
            return;
        }
        if (topPageNo == 0) {
            --topIndex;
            // With topIndex at 1 the step leaves 0, so no letter lies above and loading stops.
            if (topIndex <= 0) return;
            currentText = letterList.get(topIndex - 1);
            topSum = Integer.parseInt(mCharatList.get(topIndex - 1).getNumberFound());
            // Last page is the ceiling of topSum / pageSize: 250 rows gives 2 full pages plus 50,
            // so page 3.
            topPageNo = topSum / pageSize;
            int others = topSum % pageSize;
            if (others != 0) {
                topPageNo = topPageNo + 1;
            }
            showLoadingDialog();
            getDataFromNet();
        } else {
            if (topIndex <= 0) return;
            currentText = letterList.get(topIndex - 1);
            showLoadingDialog();
            getDataFromNet();
        }
    }

    private void initData() {
        AncientRequestBean bean = new AncientRequestBean();
        // ifDesc "10" is sent only under the fixed menu label, here and in getDataFromNet.
        if (activity.getMenuId().equals("古籍")) {
            bean.setIfDesc("10");
        }
        bean.setCategoryId(activity.getCategoryId());
        mHttpHelper.executePost("gds104", bean, AncientResponseBean.class, new HttpServer<AncientResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(AncientResponseBean bean) {
                String success = bean.getSuccess();
                if (success.equals("ok")) {
                    setData(bean);
                } else if (success.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String error) {
                vsNodata.inflate();
            }
        });
    }


    /**
     * An empty row list shows the empty state before letters are set; an empty charatList stops
     * before the index is built.
     */
    private void setData(AncientResponseBean bean) {
        List<AncientListBean> gds = bean.getGdsList();//资源列表
        List<CharatListBean> charatList = bean.getCharatList();//首字母列表
        beanList.clear();
        beanList.addAll(gds);
        if (beanList.size() <= 0) {
            vsNodata.inflate();
            return;
        }
        mCharatList.clear();
        mCharatList.addAll(charatList);
        if (mCharatList.size() == 0) return;
        // numberFound goes through Integer.parseInt, so a non-numeric value throws. On first load
        // topIndex is 0, so topSum stays 0 and upward loading is off.
        bottomSum = Integer.parseInt(mCharatList.get(bottomIndex).getNumberFound());
        if (topIndex > 0) {
            topSum = Integer.parseInt(mCharatList.get(topIndex - 1).getNumberFound());
        }

        letterList.clear();
        for (CharatListBean charatListBean : mCharatList) {
            String letterItem = charatListBean.getGdsNameFirstEnChar();
            letterList.add(letterItem);
        }
        currentText = letterList.get(bottomIndex);
        mAdapter.notifyDataSetChanged();
        // The list starts at the first letter, so the top edge does not load until a letter touch
        // moves away.
        topTest = letterList.get(0);
        setLetter();
    }

    private void setLetter() {
        List<String> letterList2 = new ArrayList<>();
        letterList2.add("");
        letterList2.addAll(letterList);
        ml_initials_letter = new LetterAlistView(getActivity(), letterList2);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The index is 60 px wide and 55 px tall per letter, not counting the empty entry: 20
        // letters give 1100 px.
        framelayout.addView(ml_initials_letter, 60, letterList.size() * 55);
        ml_initials_letter.setOnTouchingLetterChangedListener(new LetterListViewListener());
        // Under 10 rows may not fill the screen, so the bottom scroll event might never fire; the
        // next page or letter is requested at once.
        if (beanList.size() < 10) {
            loadMore();
        }
    }

    /**
     * Every state shows the touched letter in the bubble, but only state 1 selects the letter and
     * schedules hiding it.
     */
    class LetterListViewListener implements LetterAlistView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s, int state) {
            tv_ancient_letter.setVisibility(View.VISIBLE);
            tv_ancient_letter.setText(s);
            switch (state) {
                case 1:
                    int position0 = 0;
                    showLoadingDialog();
                    currentText = s;
                    topTest = s;
                    // A letter absent from letterList keeps the previous indexes and counts but is
                    // still sent as currentText.
                    if (letterList.contains(s)) {
                        bottomIndex = letterList.indexOf(s);
                        topIndex = letterList.indexOf(s);
                    }
                    String numberFound = mCharatList.get(bottomIndex).getNumberFound();
                    bottomSum = Integer.parseInt(numberFound);
                    // Prepares upward paging from the last page of the letter just above, e.g. 250
                    // rows gives topPageNo 3.
                    if (topIndex > 0) {
                        topSum = Integer.parseInt(mCharatList.get(topIndex - 1).getNumberFound());
                    }
                    int others = topSum % pageSize;
                    topPageNo = topSum / pageSize;
                    if (others != 0) {
                        topPageNo = topPageNo + 1;
                    }
                    pageNo = 1;
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    // Clearing pending what=1 messages first makes the bubble hide 500 ms after
                    // the last touch, not the first.
                    handler.removeMessages(message.what);
                    handler.sendMessageDelayed(message, 500);
                    // When the adapter returns -1 the local jump is skipped and only the reload
                    // below moves the list.
                    if (position != -1) {
                        rv_initials.scrollToPosition(position);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_initials.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(position, position0);
                    }
                    netFlag = SCROLL;
                    getDataFromNet();
                    break;
                default:
                    break;
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                tv_ancient_letter.setVisibility(View.GONE);
            }
        }
    };

    // 从a到z排序
    private void compare(List list) {
        // String.compareTo orders by UTF-16 code units, so uppercase letters sort before lowercase
        // ones; the list is sorted in place.
        Collections.sort(list, new Comparator<AncientListBean>() {
            @Override
            public int compare(AncientListBean o1, AncientListBean o2) {
                return o1.getGdsNameFirstEnChar().compareTo(o2.getGdsNameFirstEnChar());
            }
        });
    }

    private void getDataFromNet() {
        InitialsLetterRequestBean bean = new InitialsLetterRequestBean();
        bean.setCategoryId(activity.getCategoryId());
        bean.setGdsNameFirstEnChar(currentText);
        bean.setPageSize(pageSize + "");
        // Upward loads send topPageNo; forward loads and letter touches send pageNo.
        if (netFlag.equals(TOPLOADNET)) {
            bean.setPageNo(topPageNo + "");
        } else {
            bean.setPageNo(pageNo + "");
        }
        if (activity.getMenuId().equals("古籍")) {
            bean.setIfDesc("10");
        }
        mHttpHelper.executePost("gds116", bean, InitialsLetterResponseBean.class, new HttpServer<InitialsLetterResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(InitialsLetterResponseBean bean) {
                String success = bean.getSuccess();
                if ("ok".equals(success)) {
                    List<AncientListBean> gdsList = bean.getGdsList();
                    if (SCROLL.equals(netFlag)) {
                        beanList.clear();
                        beanList.addAll(gdsList);
                        mAdapter.notifyDataSetChanged();
                        ((LinearLayoutManager) rv_initials.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                    } else if (BOTTOMLOADNET.equals(netFlag)) {
                        beanList.addAll(gdsList);
                        mAdapter.notifyDataSetChanged();
                    } else if (TOPLOADNET.equals(netFlag)) {
                        // The new page goes in front; position is its size, so 100 new rows put
                        // the old first row at 100, and scrolling there keeps it at the top.
                        List<AncientListBean> beanList1 = new ArrayList<>();
                        beanList1.clear();
                        beanList1.addAll(gdsList);
                        int position = beanList1.size();
                        beanList1.addAll(beanList);
                        beanList.clear();
                        beanList.addAll(beanList1);
                        mAdapter.notifyDataSetChanged();
                        // The next upward load asks for the page before; at 0 loadLastData steps
                        // to the letter above.
                        topPageNo--;
                        rv_initials.scrollToPosition(position);
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_initials.getLayoutManager();
                        linearLayoutManager.scrollToPositionWithOffset(position, 0);
                        topTest = bean.getGdsList().get(0).getGdsNameFirstEnChar();
                    }
                    closeLoadingDialog();
                } else if ("fail".equals(success)) {
                    closeLoadingDialog();
                }
            }

            @Override
            public void onFailed(String error) {
                closeLoadingDialog();
            }
        });
    }
}
