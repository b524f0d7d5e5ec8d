/*
 * Shows search results for a keyword as a paged list, with a row of channel tabs that filter by
 * category. When the view is created it binds the views and wires the listeners, then fires two
 * separate POST requests: one fills the tabs and the other loads the first page of results. Tab
 * selection, horizontal swipes on the list, pull-to-refresh and load-more all lead into
 * initSearchResultData. That method reads the categoryId and pageNo fields, which each path sets
 * before calling it. Tapping a row opens a detail screen chosen by the item's type code.
 */
package com.obnerio.ZYZSAPP.com.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.activity.SearchActivity;
import com.obnerio.ZYZSAPP.com.search.adapter.SearchResultRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelRequestBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelResponseBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchItemListBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchRequestBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchResponseBean;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.obnerio.ZYZSAPP.com.utils.ToLeftListener;
import com.obnerio.ZYZSAPP.com.utils.ToRightListener;
import com.obnerio.ZYZSAPP.com.video.VideoDetialActivity;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class SearchResultFragment extends RwBaseFragment {
    /**
     * Bundle keys for the two arguments; newInstance writes them and onCreate reads them back, so
     * both must use these same constants.
     */
    private static final String search_content = "param1";
    private static final String category_id = "param2";

    /**
     * Host activity, cast in onAttach; attaching to anything other than a SearchActivity throws
     * ClassCastException.
     */
    private SearchActivity activity;

    private SearchResultRecyclerAdapter adapter;
    private SharedPreferenceUtil spUtil = SharedPreferenceUtil.getInstance(getActivity());

    /**
     * Backing list shared with the adapter by reference; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<SearchItemListBean> dataList = new ArrayList<>();
    /**
     * Channels in tab order: the tab at index i matches channelList.get(i), which is how a
     * selected tab maps back to a category id.
     */
    private List<SearchChannelBean> channelList = new ArrayList<>();
    @BindView(R.id.search_result_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.search_result_recycler_view)
    GestureRecyclerView recyclerView;
    @BindView(R.id.search_result_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_no_data)
    ImageView ivNodata;

    //变量-----------
    //关键字
    private String keyword = "";
    //频道id
    private String categoryId = "";
    //页码
    private int pageNo = 1;
    //每页数目
    private int pageSize = 15;
    //滑动手势的位置
    private int gesturePos = 0;
    //is Tab
    private boolean ifTab = false;
    //变量-----------


    public SearchResultFragment() {
        // Required empty public constructor
    }


    /**
     * Stores keyword and category id in the arguments Bundle, which survives fragment re-creation,
     * instead of passing them to a constructor.
     */
    public static SearchResultFragment newInstance(String search_content, String category_id) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString(SearchResultFragment.search_content, search_content);
        args.putString(SearchResultFragment.category_id, category_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(SearchResultFragment.search_content);
            categoryId = getArguments().getString(SearchResultFragment.category_id);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        activity = (SearchActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Binding must come before initView and initListener, which use the bound views; the two
        // requests run last, once the adapter exists for the result callback to fill.
        ButterKnife.bind(this, view);
        initView();
        initListener();
        initChannelData();
        initSearchResultData();
        return view;
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchResultRecyclerAdapter(getActivity(), dataList);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.recycler_line_shape));
        recyclerView.addItemDecoration(itemDecoration);
    }

    private void initListener() {
        /**
         * TabLayout 选中监听
         */
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Adding the first tab to an empty TabLayout selects it and fires this callback.
                // The flag swallows that first call, so filling the tabs does not start a second
                // search on top of the one from onCreateView. Every later selection resets to page
                // 1 and syncs gesturePos so swipes continue from the tapped tab. It then searches
                // the chosen channel.
                if (ifTab) {
                    int position = tab.getPosition();
                    pageNo = 1;
                    gesturePos = tab.getPosition();
                    categoryId = channelList.get(position).getCategoryId();
                    initSearchResultData();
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

        //向左滑动
        recyclerView.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // Stops at the last tab: with 4 channels, gesturePos 3 returns here, while
                // gesturePos 2 becomes 3 and selects the fourth tab, whose selection listener runs
                // the search.
                if (gesturePos >= channelList.size() - 1) {
                    return;
                }
                gesturePos++;
                tabLayout.getTabAt(gesturePos).select();
            }
        });
        //向右滑动
        recyclerView.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                // Mirror of toLeft: at the first tab nothing happens; otherwise the previous tab
                // is selected and its listener reloads results.
                if (gesturePos <= 0) {
                    return;
                }
                gesturePos--;
                tabLayout.getTabAt(gesturePos).select();
            }
        });


        /**
         * 刷新相关监听
         */
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from page 1 so setData clears the list instead of
                // appending.
                pageNo = 1;
                initSearchResultData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances the page before requesting; if the request fails, finishLoadWithError
                // steps it back so the same page is asked for next time.
                pageNo++;
                initSearchResultData();
            }
        });

        adapter.addOnCustomTounchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                // Ignores taps that NoDoubleClickUtils reports as a repeat.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    SearchItemListBean bean = dataList.get(position);
                    // The type code picks the destination: "2" video, "1" resource, "4" e-book;
                    // any other code does nothing. getTypeCode must not return null, since equals
                    // is called on it.
                    if (bean.getTypeCode().equals("2")) {
                        Intent intent = new Intent(getActivity(), VideoDetialActivity.class);
                        intent.putExtra("gds_id", bean.getGdsId());
                        intent.putExtra("gds_name", bean.getGdsName());
                        startActivity(intent);
                    } else if (bean.getTypeCode().equals("1")) {
                        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                        intent.putExtra("gds_id", bean.getGdsId());
                        intent.putExtra("gds_name", bean.getGdsName());
                        startActivity(intent);
                    } else if (bean.getTypeCode().equals("4")) {
                        //e书
                        Intent intent = new Intent(getActivity(), EBookDetailActivity.class);
                        intent.putExtra("gds_id", bean.getGdsId());
                        intent.putExtra("gds_name", bean.getGdsName());
                        // Uses the keyword field taken from the fragment arguments, not the live
                        // search box text that initSearchResultData sends.
                        intent.putExtra("key_word", keyword);
                        spUtil.setKeyWord(keyword);
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * 请求频道数据
     */
    private void initChannelData() {
        // Asks for the channels matching the keyword within the starting category; this runs only
        // from onCreateView.
        SearchChannelRequestBean bean = new SearchChannelRequestBean();
        bean.setCategoryId(categoryId);
        bean.setKeyword(keyword);
        mHttpHelper.executePost("gds102", bean, SearchChannelResponseBean.class, new HttpServer<SearchChannelResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeps the subscription in the shared mDisposable field; the result request
                // writes the same field, so the field holds whichever subscribed last.
                mDisposable = d;
            }

            @Override
            public void onSucess(SearchChannelResponseBean responseBean) {
                String code = responseBean.getSuccess();
                // On "ok" the channel list is replaced; any other code, including "fail", leaves
                // the tabs as they were.
                if (code.equals("ok")) {
                    channelList.clear();
                    channelList.addAll(responseBean.getHostLabelList());
                    // tabLayout is null once the bindings are cleared; the channel list is still
                    // updated, but the tabs are left alone.
                    if (tabLayout == null) {
                        return;
                    }
                    tabLayout.removeAllTabs();
                    if (channelList.size() == 0) {
                        tabLayout.setVisibility(View.GONE);
                        return;
                    }
                    tabLayout.setVisibility(View.VISIBLE);
                    // One tab per channel in list order; the first addTab triggers the swallowed
                    // selection handled in onTabSelected.
                    for (int i = 0; i < channelList.size(); i++) {
                        SearchChannelBean bean = channelList.get(i);
                        tabLayout.addTab(tabLayout.newTab().setText(bean.getCategoryName()));
                    }
                } else if (code.equals("fail")) {
                }
            }

            @Override
            public void onFailed(String errorMsg) {
            }
        });
    }

    private void initSearchResultData() {
        // The keyword lookup needs the host activity; when the fragment is detached, no request is
        // sent.
        if (getActivity() == null) {
            return;
        }
        // The search text is read from the activity's input box each time and shadows the keyword
        // field, so edits there also apply to tab switches and paging.
        String keyword = ((SearchActivity) getActivity()).etSearch.getText().toString();
        SearchRequestBean bean = new SearchRequestBean();
        bean.setCategoryIds(categoryId);
        bean.setKeyword(keyword);
        bean.setPageNo(pageNo + "");
        bean.setPageSize(pageSize + "");
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(getActivity()));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(getActivity()));

        adapter.setKeyWord(keyword);
        // The loading dialog opened here is closed on both the success path and the failure path
        // below.
        showLoadingDialog();
        mHttpHelper.executePost("cms106", bean, SearchResponseBean.class, new HttpServer<SearchResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(SearchResponseBean responseBean) {
                String code = responseBean.getSuccess();
                closeLoadingDialog();
                if (code.equals("ok")) {
                    refreshLayout.finishRefresh();
                    // totallyPage must parse as an integer. Example: pageNo 3 with totalPage 3, or
                    // pageNo 1 with totalPage 0, marks no more data; pageNo 2 of 3 keeps load-more
                    // enabled and just stops the spinner.
                    int totalPage = Integer.parseInt(responseBean.getTotallyPage());
                    if (pageNo >= totalPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                        refreshLayout.finishLoadMore();
                    }
                    setData(responseBean);
                } else if (code.equals("fail")) {
                    finishLoadWithError();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                closeLoadingDialog();
                finishLoadWithError();
            }
        });
    }

    /**
     * Stops both spinners and undoes the increment from onLoadMore: a failed load of page 3
     * returns pageNo to 2; page 1 stays 1.
     */
    private void finishLoadWithError() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (pageNo > 1) {
            pageNo--;
        }
    }

    private void setData(SearchResponseBean bean) {
        List<SearchItemListBean> list = bean.getItemList();
        // Page 1 replaces the list and later pages append; itemList must be non-null for addAll.
        // The no-data image shows only when the combined list is empty, so an empty later page
        // keeps earlier rows visible.
        if (pageNo == 1) {
            dataList.clear();
        }
        dataList.addAll(list);
        if (dataList.size() <= 0) {
            ivNodata.setVisibility(View.VISIBLE);
        } else {
            ivNodata.setVisibility(View.GONE);
        }
        // Uses a full refresh because rows may have been cleared as well as added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
