/*
 * Shows the signed-in user's collected items as a paged list and lets the user open or remove
 * them. onResume and pull-to-refresh set pageNo to 1 before calling initData, while load-more
 * increments pageNo first. initData posts the page request, and setData merges the returned list
 * into mList, the same list the adapter draws from. A tap opens one of three screens chosen by the
 * item's type code. A long press shows a confirm dialog whose confirm button calls deleteItem,
 * which drops the item from the list only after the server answers "ok".
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.TestActivity;
import com.obnerio.ZYZSAPP.com.h5.BookH5Activity;
import com.obnerio.ZYZSAPP.com.h5.ResourceDetailH5Activity;
import com.obnerio.ZYZSAPP.com.home.adapter.CollectionAdapter;
import com.obnerio.ZYZSAPP.com.home.bean.CollectionBean;
import com.obnerio.ZYZSAPP.com.home.bean.CollectionCancelRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.CollectionRequestBean;
import com.obnerio.ZYZSAPP.com.home.bean.CollectionResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.net.base.HttpServerNew;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends RwBaseActivity {

    /**
     * One-based page index shared by the listeners, initData and setData; setData reads it to
     * decide whether to clear the list and whether another page may exist.
     */
    private int pageNo = 1;
    /**
     * Sent with every request and multiplied by pageNo in setData to detect the last page.
     */
    private int pageSize = 10;
    @BindView(R.id.rv_collection)
    RecyclerView rv_collection ;
    @BindView(R.id.vs_no_data)
    ViewStub vsNodata ;
    @BindView(R.id.collection_refresh_layout)
    SmartRefreshLayout refreshLayout ;
    private CollectionAdapter mAdapter ;
    /**
     * The same instance is handed to the adapter in initView, so it is only cleared, appended to
     * or removed from in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<CollectionBean> mList ;
    private SharedPreferenceUtil sharedPreferenceUtil ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection,"我的收藏");
        iv_right.setVisibility(View.GONE);
        // Binding must precede initView and initListener, which both use the bound views.
        ButterKnife.bind(this);
        // initView creates mAdapter, and initListener registers item listeners on it, so this
        // order is required.
        initView();
        initListener();
    }

    /**
     * Requests page pageNo of size pageSize for the stored user id and passes an "ok" response to
     * setData. Success and failure both stop the refresh and load-more animations and close the
     * loading dialog, so neither path leaves a spinner showing.
     */
    private void initData() {
        CollectionRequestBean requestBean = new CollectionRequestBean();
        requestBean.setStaffId(sharedPreferenceUtil.getUserId());
        requestBean.setPageSize("" + pageSize);
        requestBean.setPageNo("" + pageNo);
        showLoadingDialog();
        mHttpHelper.loginExecutePost("gds009",requestBean, CollectionResponseBean.class, new HttpServerNew<CollectionResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept in the base-class field mDisposable, which deleteItem also overwrites with
                // its own subscription.
                mDisposable = d;
            }


            @Override
            public void onSuccess(CollectionResponseBean response) {
                String msg = response.getSuccess();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                closeLoadingDialog();
                if ("ok".equals(msg)){
                    setData(response);
                } else if ("fail".equals(msg)){

                }
            }

            @Override
            public void ondFail(String s) {
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again, e.g. a failed page 3 puts pageNo back to 2; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                closeLoadingDialog();
            }

        });
    }

    /**
     * Page 1 replaces the list, later pages append to it. Load-more is then switched on or off
     * depending on whether the last page came back full.
     */
    private void setData(CollectionResponseBean response) {
        List<CollectionBean> list = response.getGdsInfoList();
        if (pageNo == 1){
            mList.clear();
        }

        mList.addAll(list);

        // a ViewStub can only be inflated once; afterwards it has no parent
        if (mList.size() <= 0 && vsNodata.getParent() != null){
            vsNodata.inflate();
        }

        // Example with pageSize 10: on page 2 holding 17 items, 20 > 17 means a short page, so
        // load-more is disabled. With exactly 20 items it stays enabled, and the next page coming
        // back empty then turns it off.
        if (pageNo * pageSize > mList.size()){
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        // A full notify is used because the list may have been cleared as well as appended to.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initView() {
        // Must be set here because onResume runs initData after onCreate, and initData reads the
        // user id from it.
        sharedPreferenceUtil = SharedPreferenceUtil.getInstance(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_collection.setLayoutManager(layoutManager);
        mList = new ArrayList<>();
        mAdapter = new CollectionAdapter(this,mList);
        rv_collection.setAdapter(mAdapter);
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Every return to the screen, including the first one after onCreate, reloads from page 1
        // and so rebuilds the list.
        pageNo = 1;
        initData();
    }
    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; ondFail rolls it back if the request fails.
                pageNo ++;
                initData();
            }
        });

        iv_right.setOnClickListener(new MyOnClickListener());
        iv_right2.setOnClickListener(new MyOnClickListener());

        mAdapter.setOnItemClickListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                // Ignores rapid repeat taps so one item cannot open two screens.
                if(!NoDoubleClickUtils.isDoubleClick()) {
                    CollectionBean bean = mList.get(position);
                    String type = bean.getTypeCode();
                    // Type code "2" opens TestActivity, "4" opens BookH5Activity and "1" opens
                    // ResourceDetailH5Activity; any other code does nothing.
                    if ("2".equals(type)){
                        TestActivity.toThis(CollectionActivity.this, bean.getGdsId(),bean.getGdsName(),bean.getCategoryId());
                    } else if ("4".equals(type)){
                        BookH5Activity.toThis(CollectionActivity.this, bean.getGdsId(),bean.getGdsName(),bean.getCategoryId());
                    } else if ("1".equals(type)){
                        ResourceDetailH5Activity.toThis(CollectionActivity.this,bean.getGdsId(),bean.getGdsName(),bean.getCategoryId(),bean.getCategoryName());
                    }
                }
            }
        });
        mAdapter.setOnItemLongClickListener(new CustomLongTounchListener() {
            @Override
            public boolean longClick(View view, int position) {
                // Returning true consumes the long press so it does not also count as a tap.
                showLog(mList.get(position));
                return true;
            }
        });
    }

    /**
     * Builds a two-button dialog from a custom layout; confirm deletes the given item and both
     * buttons dismiss the dialog.
     */
    private void showLog(CollectionBean collectionBean) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        View vv = LayoutInflater.from(this).inflate(R.layout.dialog_single_button,null);
        TextView tvCancel = (TextView)vv.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView tvConfirm = (TextView)vv.findViewById(R.id.tv_dialog_single_button_confirm);
        Dialog dlg = dialog.create();
        dlg.show();
        // The custom view is set after show() because AlertDialog installs its own layout when
        // first shown, which would replace a view set earlier.
        dlg.setContentView(vv);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(collectionBean);
                dlg.dismiss();
            }
        });
    }

    /**
     * Posts the item's id with IfCancel "2". On "ok" it removes that bean from mList and refreshes
     * the adapter, and the server's message is toasted whatever the result.
     */
    private void deleteItem(CollectionBean collectionBean) {
        CollectionCancelRequestBean requestBean = new CollectionCancelRequestBean();
        requestBean.setGdsId(collectionBean.getGdsId());
        requestBean.setIfCancel("2");
        mHttpHelper.executePost("gds010", requestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }


            @Override
            public void onSucess(BaseResponseBean response) {
                String msg = response.getSuccess();
                if ("ok".equals(msg)){
                    // Removes the bean taken from mList at long-press time, found through equals;
                    // if it is no longer present nothing is removed.
                    mList.remove(collectionBean);
                    mAdapter.notifyDataSetChanged();
                }
                Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String msg) {
                // Network or parse failures leave the list untouched and only show the error text.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private class MyOnClickListener implements View.OnClickListener {


        @Override
        public void onClick(View view) {
            switch (view.getId()) {

            }
        }
    }
}
