/*
 * Shows the user's notes as a paged list from the "gds107" request. Paging runs through
 * pull-to-refresh and load-more, and each onResume reloads from page 1. Tapping a note opens
 * PostilActivity with that note's id, title and content; a long press asks for confirmation, then
 * deletes it through "gds109". Every list change is made in place on mBeanList, which the adapter
 * shares, and is followed by notifyDataSetChanged. pageNo is the one piece of state shared by both
 * loaders, setData and the failure rollback.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.adapter.AnnotationAdapter;
import com.obnerio.ZYZSAPP.com.me.bean.AnnotationBean;
import com.obnerio.ZYZSAPP.com.me.bean.AnnotationDeleteRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.AnnotationRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.AnnotationResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记
 */
public class AnnotationActivity extends RwBaseActivity {

    /**
     * These three views are filled in by AnnotationActivity_ViewBinding when ButterKnife.bind runs
     * in onCreate.
     */
    RecyclerView rv_annotation;
    ViewStub vsNodata;
    SmartRefreshLayout refreshLayout;
    /**
     * The adapter holds this same list instance, so it is cleared and appended in place, never
     * reassigned after initView.
     */
    private List<AnnotationBean> mBeanList;
    private AnnotationAdapter mAdapter;
    /**
     * One-based page counter: it is raised before a load-more request and lowered again if that
     * request fails.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_annotation, "我的笔记");
        // Binding must come before initView, which uses rv_annotation straight away.
        ButterKnife.bind(this);
        iv_right.setVisibility(View.GONE);
        initView();
        // initListener attaches handlers to mAdapter, so it has to run after initView has created
        // the adapter.
        initListener();
    }

    @Override
    protected void initView() {
        mBeanList = new ArrayList<>();
        mAdapter = new AnnotationAdapter(this, mBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_annotation.setLayoutManager(layoutManager);
        rv_annotation.setAdapter(mAdapter);
    }

    private void initData() {
        AnnotationRequestBean annotationRequestBean = new AnnotationRequestBean();
        // The request carries page number and size as strings, e.g. "1" and "10".
        annotationRequestBean.setPageNo(pageNo + "");
        annotationRequestBean.setPageSize(pageSize + "");
        showLoadingDialog();
        mHttpHelper.executePost("gds107", annotationRequestBean, AnnotationResponseBean.class, new HttpServer<AnnotationResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(AnnotationResponseBean annotationResponseBean) {
                String success = annotationResponseBean.getSuccess();
                // Both indicators are stopped whichever gesture started the request, so neither
                // stays spinning.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                closeLoadingDialog();
                // A success value other than "ok" or "fail" leaves the list untouched and shows
                // nothing.
                if ("ok".equals(success)) {
                    setData(annotationResponseBean);
                } else if ("fail".equals(success)) {
                    Toast.makeText(mContext, annotationResponseBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }


            @Override
            public void onFailed(String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                closeLoadingDialog();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                // Rolling back means the next load-more asks for the same page again; page 1 is
                // never lowered, so the counter stays at least 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first load happens here rather than in onCreate, so returning from the note screen
        // reloads the list from page 1.
        pageNo = 1;
        initData();
    }

    private void setData(AnnotationResponseBean bean) {
        List<AnnotationBean> noteList = bean.getNoteList();
        // Page 1 replaces the whole list; later pages are appended after what is already shown.
        if (pageNo == 1) {
            mBeanList.clear();
        }
        mBeanList.addAll(noteList);
        // a ViewStub can only be inflated once
        if (mBeanList.size() <= 0 && vsNodata.getParent() != null) {
            vsNodata.inflate();
        }
        //判断加载更多是否结束
        if (pageNo * pageSize > mBeanList.size()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }

        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts over from page 1, so setData clears the list before adding.
                pageNo = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request so that setData appends rather than
                // clears.
                pageNo += 1;
                initData();
            }
        });

        mAdapter.setOnClickItemListener(new CustomTounchListener() {
            @Override
            public void click(View v, int position) {
                // The double-click guard stops two copies of the note screen opening from quick
                // taps.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(AnnotationActivity.this, PostilActivity.class);
                    // Along with a "list" marker, the tapped note's id, title and content are
                    // passed so the next screen can show it without another fetch.
                    intent.putExtra("which_activity", "list");
                    intent.putExtra("id", mBeanList.get(position).getNoteId());
                    intent.putExtra("title", mBeanList.get(position).getNoteTitle());
                    intent.putExtra("content", mBeanList.get(position).getNoteData());
                    startActivity(intent);

                }
            }
        });

        mAdapter.setOnLongClickItemListener(new CustomLongTounchListener() {
            @Override
            public boolean longClick(View v, int position) {
                showLog(mBeanList.get(position));
                // Returning true consumes the long press so it does not also fire as a click.
                return true;
            }
        });


    }


    /**
     * Builds a two-button confirmation dialog from a custom layout for deleting the given note.
     */
    private void showLog(final AnnotationBean annotationBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_single_button, null);

        TextView cancel = view.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView confirm = view.findViewById(R.id.tv_dialog_single_button_confirm);

        final Dialog dialog = builder.create();
        dialog.show();

        // The custom view is set after show because AlertDialog installs its own content when
        // first shown, which would replace an earlier view.
        dialog.setContentView(view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request is asynchronous; the dialog closes at once and the list
                // changes later, only on an "ok" reply.
                deleteItem(annotationBean);
                dialog.dismiss();
            }
        });

    }

    private void deleteItem(final AnnotationBean annotationBean) {
        AnnotationDeleteRequestBean annotationDeleteRequestBean = new AnnotationDeleteRequestBean();
        annotationDeleteRequestBean.setNoteId(annotationBean.getNoteId());
        mHttpHelper.executePost("gds109", annotationDeleteRequestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                mDisposable = disposable;
            }

            @Override
            public void onSucess(BaseResponseBean baseResponseBean) {
                String success = baseResponseBean.getSuccess();
                if ("ok".equals(success)) {
                    // Removal is by object, not by position, so it still finds the note if the
                    // list has shifted since the long press.
                    mBeanList.remove(annotationBean);
                    mAdapter.notifyDataSetChanged();
                }

                // The server's message is shown for every reply, whether or not the delete
                // succeeded.
                Toast.makeText(mContext, baseResponseBean.getMessage(), Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFailed(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
