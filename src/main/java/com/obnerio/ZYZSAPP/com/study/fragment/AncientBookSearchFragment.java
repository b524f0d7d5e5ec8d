/*
 * Shows paged search results for a keyword, with a row of category tabs supplied by the server.
 * Keyword and category id first come from the hosting AncientBookActivity in onAttach, and
 * fragment arguments may then replace them in onCreate. onCreateView binds the views, builds the
 * list and wires the listeners, then requests the tab list (gds102) and the first result page
 * (cms106). Tab selection, left and right swipes, pull-to-refresh and load-more all adjust the
 * shared pageNo, categoryId and gesturePos before calling initSearchResultData. The response then
 * replaces or extends dataList through setData.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.activity.EBookDetailActivity;
import com.obnerio.ZYZSAPP.com.common.activity.ResourceDetailActivity;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.search.adapter.SearchResultRecyclerAdapter;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelRequestBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchChannelResponseBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchItemListBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchRequestBean;
import com.obnerio.ZYZSAPP.com.search.bean.SearchResponseBean;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;
import com.obnerio.ZYZSAPP.com.utils.AppUtils;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.IpGetUtils;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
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

public class AncientBookSearchFragment extends RwBaseFragment {

    private Unbinder unbinder;

    TabLayout tabLayout;
    /**
     * Reports horizontal swipes through ToLeftListener and ToRightListener, which this fragment
     * uses to step between category tabs.
     */
    GestureRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ImageView ivNodata;

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<SearchItemListBean> dataList=new ArrayList<>();
    /**
     * Indexes match tab positions because tabs are added in list order, which lets a tab position
     * look up its category id.
     */
    private List<SearchChannelBean> channelList=new ArrayList<>();
    private SearchResultRecyclerAdapter adapter;
    /**
     * Sent as the keyword in both requests and passed on to the e-book detail screen.
     */
    private String searchContent="";
    /**
     * Category filter for both requests; a tab selection replaces it with that tab's category id.
     */
    private String categoryId="";
    private String keyword="";
    private String itemCategoryId="";

    /**
     * Bundle keys shared by newInstance and onCreate.
     */
    private static final String search_content="param1";
    private static final String item_categoryId="param2";

    /**
     * pageNo is 1-based and pageSize stays 15; both are sent to the server as strings.
     */
    private int pageNo=1,pageSize=15;
    /**
     * Position of the tab the swipe handlers step from; onTabSelected keeps it equal to the
     * selected tab.
     */
    private int gesturePos=0;

    /**
     * Lets onTabSelected skip its first call. TabLayout selects the first tab added to an empty
     * layout, and reloading then would repeat the request onCreateView already sent.
     */
    private boolean ifTab = false;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment AncientBookSearchFragment.
     */

    public static AncientBookSearchFragment newInstance(String param1, String param2) {
        // param1 becomes the search text and param2 the category id when onCreate reads them back.
        AncientBookSearchFragment fragment = new AncientBookSearchFragment();
        Bundle args = new Bundle();
        args.putString(search_content,param1);
        args.putString(item_categoryId,param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so non-empty arguments override the activity values. For
        // example, arguments ("", "7") keep the activity keyword as searchContent and set
        // categoryId to "7".
        if (getArguments() != null) {
            searchContent = getArguments().getString(search_content);
            if("".equals(searchContent)){
                searchContent=keyword;
            }
            String id=getArguments().getString(item_categoryId);
            if(!"".equals(id)){
                categoryId= id;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_search_one,container,false);
        unbinder= ButterKnife.bind(this,view);
        initView();
        initListener();
        // Both requests are sent together, so the tabs and the first page of results arrive
        // independently of each other.
        initChannelData();
        initSearchResultData();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an AncientBookActivity, otherwise this cast throws ClassCastException.
        AncientBookActivity mAncientActivity = (AncientBookActivity) activity;
        categoryId=mAncientActivity.categoryId;
        keyword=mAncientActivity.keyword;
    }

    //初始化控件
    private void initView(){
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter=new SearchResultRecyclerAdapter(getActivity(),dataList);
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration=new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        Drawable drawable=getResources().getDrawable(R.drawable.recycler_line_shape);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);
    }

    //设置控件监听事件
    private void initListener(){
        //搜索结果标签点击事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first call, caused by the first tab being added, only sets the flag. A later
                // tap on tab 2 resets pageNo to 1, sets gesturePos to 2 and categoryId to
                // channelList[2]'s id, and reloads.
                if(ifTab) {
                    int pos = tab.getPosition();
                    pageNo = 1;
                    gesturePos=tab.getPosition();
                    channelList.get(pos);
                    categoryId = channelList.get(pos).getCategoryId();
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
        //实现recyclerView向左滑动
        recyclerView.setToLeftListener(new ToLeftListener() {
            @Override
            public void toLeft() {
                // Stops at the last tab; with 3 channels and gesturePos 2, nothing happens.
                // Otherwise selecting the next tab fires onTabSelected, which reloads the results.
                if(gesturePos >=channelList.size()-1){
                    return;
                }
                gesturePos++;
                tabLayout.getTabAt(gesturePos).select();
            }
        });
        //实现recyclerView向右滑动
        recyclerView.setToRightListener(new ToRightListener() {
            @Override
            public void toRight() {
                // Stops at the first tab, so gesturePos never goes below 0.
                if(gesturePos <=0){
                    return;
                }
                gesturePos--;
                tabLayout.getTabAt(gesturePos).select();
            }
        });
        //实现刷新和加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1, so setData clears the old results before
                // adding the new ones.
                pageNo=1;
                initSearchResultData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number rises before the request is sent; onFailed lowers it again if
                // the request fails.
                pageNo++;
                initSearchResultData();
            }
        });
        //长按的无效
        adapter.addOnCustomTounchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
            }
        });
        //点击的事件
        adapter.setOnCustomTouchListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                Log.e("TAG","click: "+position);
                // typeCode picks the detail screen: "1" opens ResourceDetailActivity, "2" opens
                // VideoDetialActivity and "4" opens EBookDetailActivity. Any other code opens
                // nothing.
                SearchItemListBean bean=dataList.get(position);
                String typeCode=bean.getTypeCode();
                //防止两次点击
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if("1".equals(typeCode)) {
                        Intent intent = new Intent(getActivity(), ResourceDetailActivity.class);
                        intent.putExtra("gds_name", bean.getGdsName());
                        intent.putExtra("gds_id", bean.getGdsId());
                        startActivity(intent);
                    } else if("2".equals(typeCode)){
                        Intent intent=new Intent(getActivity(), VideoDetialActivity.class);
                        intent.putExtra("gds_id",bean.getGdsId());
                        intent.putExtra("gds_name",bean.getGdsName());
                        startActivity(intent);
                    } else if("4".equals(typeCode)){
                        Intent intent=new Intent(getActivity(), EBookDetailActivity.class);
                        intent.putExtra("gds_id",bean.getGdsId());
                        intent.putExtra("gds_name",bean.getGdsName());
                        intent.putExtra("key_word",searchContent);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    //加载搜索标签数据
    //搜索结果关键词搜索选中tab请求获取标签栏和数据
    private void initChannelData(){
        SearchChannelRequestBean bean=new SearchChannelRequestBean();
        bean.setCategoryId(categoryId);
        bean.setKeyword(searchContent);
        mHttpHelper.executePost("gds102", bean, SearchChannelResponseBean.class, new HttpServer<SearchChannelResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable=d;
            }

            @Override
            public void onSucess(SearchChannelResponseBean t) {
                String code=t.getSuccess();
                if(code.equals("ok")){
                    channelList.clear();
                    channelList.addAll(t.getHostLabelList());
                    // The response can arrive after the view is unbound; channelList is still
                    // updated, but the tabs are not touched.
                    if(tabLayout==null){
                        return;
                    }
                    // With no channels the tab row is hidden, and later responses in this method
                    // do not show it again.
                    if(channelList.size()==0){
                        tabLayout.setVisibility(View.GONE);
                    }
                    // Old tabs are cleared before rebuilding so positions stay aligned with
                    // channelList. Adding the first tab selects it and fires onTabSelected.
                    tabLayout.removeAllTabs();
                    for(int i=0;i<channelList.size();i++)
                    {
                        SearchChannelBean itemBean=channelList.get(i);
                        tabLayout.addTab(tabLayout.newTab().setText(itemBean.getCategoryName()));
                    }
                }else if(code.equals("fail")){

                }
            }

            @Override
            public void onFailed(String errorMsg) {

            }
        });
    }

    private void initSearchResultData(){
        SearchRequestBean bean=new SearchRequestBean();
        bean.setCategoryIds(categoryId);
        bean.setKeyword(searchContent);
        // Paging values are sent as decimal strings, for example "2" and "15".
        bean.setPageNo(pageNo+"");
        bean.setPageSize(pageSize+"");
        bean.setApp("Android");
        bean.setDeviceInfo(AppUtils.getSystemModel());
        bean.setAppVer(AppUtils.getVersionName(getActivity()));
        bean.setSystemInfo(AppUtils.getSystemVersion());
        bean.setIp(IpGetUtils.getIP(getActivity()));
        // The dialog is closed in both the success and the failure callback.
        showLoadingDialog();
        mHttpHelper.executePost("cms106", bean, SearchResponseBean.class, new HttpServer<SearchResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable=d;
            }

            @Override
            public void onSucess(SearchResponseBean t) {
                refreshLayout.finishRefresh();
                //处理是否加载更多显示
                int pages=Integer.parseInt(t.getTotallyPage());
                if(pageNo>=pages){
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }else{
                    refreshLayout.setEnableLoadMore(true);
                    refreshLayout.finishLoadMore();
                }
                closeLoadingDialog();
                String code=t.getSuccess();
                if(code.equals("ok")){
                    setData(t);
                }else if(code.equals("fail")){

                }
            }

            @Override
            public void onFailed(String errorMsg) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the load-more increment so the next attempt asks for the same page; page
                // 1 is never lowered.
                if(pageNo>1){
                    pageNo--;
                }
            }
        });
    }

    private void setData(SearchResponseBean bean){
        List<SearchItemListBean> newList=bean.getItemList();
        // Page 1 replaces the results and later pages are appended.
        if(pageNo==1){
            dataList.clear();
        }
        dataList.addAll(newList);
        // The placeholder image shows only when the whole accumulated list is empty, not merely
        // the latest page.
        if(dataList.size()<=0){
            ivNodata.setVisibility(View.VISIBLE);
        }else{
            ivNodata.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; callbacks arriving after this must not use them.
        unbinder.unbind();
    }
}
