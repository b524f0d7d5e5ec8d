/*
 * Shows the user's comments in a paged list with pull-to-refresh and load-more, opens the
 * commented item on tap and deletes a comment after a long press and confirmation. ButterKnife
 * injects the three views before initView runs. initData posts a page request built from the
 * shared pageNo and pageSize, and setData merges the reply into the list the adapter reads. The
 * refresh and load-more listeners change pageNo before calling initData. deleteData removes an
 * entry only when the server answers "ok".
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.TestActivity;
import com.obnerio.ZYZSAPP.com.h5.BookH5Activity;
import com.obnerio.ZYZSAPP.com.h5.ResourceDetailH5Activity;
import com.obnerio.ZYZSAPP.com.me.adapter.CommentAdapter;
import com.obnerio.ZYZSAPP.com.me.bean.CommentDeleteRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.CommentListBean;
import com.obnerio.ZYZSAPP.com.me.bean.CommentRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.CommentResponseBean;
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

public class CommentActivity extends RwBaseActivity {
    /**
     * Left package-private because the binding class assigns these three fields directly.
     */
    RecyclerView rv_comment;
    ViewStub vsNodata;
    SmartRefreshLayout refreshLayout;

    private List<CommentListBean> mList;
    private CommentAdapter mAdapter;
    /**
     * One-based page counter shared by refresh, load-more and the request; load-more advances it
     * before loading and a failed request rolls it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment, "我的评论");
        // Must run before initView and initListener, which read the injected views.
        ButterKnife.bind(this);
        iv_right.setVisibility(View.GONE);

        initView();

        initListener();
        initData();
    }

    @Override
    protected void initView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(manager);
        mList = new ArrayList<>();
        mAdapter = new CommentAdapter(this, mList);
        rv_comment.setAdapter(mAdapter);
    }

    private void initData() {

        CommentRequestBean commentRequestBean = new CommentRequestBean();

        // Both values are sent as strings, e.g. page 2 with size 10 becomes "2" and "10".
        commentRequestBean.setPageSize(pageSize + "");
        commentRequestBean.setPageNo(pageNo + "");
        showLoadingDialog();
        mHttpHelper.executePost("gds106", commentRequestBean, CommentResponseBean.class, new HttpServer<CommentResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(CommentResponseBean s) {
                String code = s.getSuccess();
                closeLoadingDialog();

                // Both indicators are stopped on every reply, whichever gesture started the load,
                // so neither spinner is left running.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if ("ok".equals(code)) {

                    setData(s);
                } else if ("fail".equals(code)) {
                    Log.e("TAG", "网络连接失败");
                }
            }

            @Override
            public void onFailed(String s) {
                closeLoadingDialog();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Undoes the increment made by load-more so the next attempt asks for the same
                // page; page 1 is never lowered.
                if (pageNo > 1) {
                    pageNo--;
                }
            }
        });

    }

    private void setData(CommentResponseBean s) {
        List<CommentListBean> list = s.getCommentList();
        // Page 1 replaces the list, which is what a refresh needs; later pages append.
        if (pageNo == 1) {
            mList.clear();
        }
        mList.addAll(list);
        // a ViewStub can only be inflated once
        if (mList.size() <= 0 && vsNodata.getParent() != null) {
            vsNodata.inflate();
        }
        // Load-more stays on only if the list holds as many items as the pages requested so far:
        // with size 10, page 2 and 17 items, 20 > 17 means no further page, so it is turned off.
        if (pageNo * pageSize > mList.size()) {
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
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from the first page, which makes setData clear the old
                // entries.
                pageNo = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                initData();
            }
        });
        mAdapter.setOnClickItemListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {

                    CommentListBean commentListBean = mList.get(position);
                    // The type code picks the detail screen: "2", "1" and "4" each open a
                    // different activity with the item id, name and comment id, and any other code
                    // does nothing.
                    if (commentListBean.getTypeCode().equals("2")) {

                        TestActivity.toThis(CommentActivity.this, commentListBean.getGdsId(), commentListBean.getGdsName(),commentListBean.getCommentId());


                    } else if (commentListBean.getTypeCode().equals("1")) {

                        ResourceDetailH5Activity.toThis(CommentActivity.this, commentListBean.getGdsId(), commentListBean.getGdsName(),commentListBean.getCommentId(),commentListBean.getGdsName());
                    } else if (commentListBean.getTypeCode().equals("4")) {

                        BookH5Activity.toThis(CommentActivity.this, commentListBean.getGdsId(), commentListBean.getGdsName(),commentListBean.getCommentId());
                    }
                }
            }
        });
        mAdapter.setOnLongClickItemListener(new CustomLongTounchListener() {
            @Override
            public boolean longClick(View view, int position) {
                // Captured as final so the confirm button later deletes exactly the entry that was
                // long-pressed.
                final CommentListBean commentListBean = mList.get(position);
                //弹出对话框
                showLog(commentListBean);
                return true;
            }
        });
    }

    private void showLog(final CommentListBean commentListBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_single_button, null);

        TextView tv_dialog_single_button_info = (TextView) view.findViewById(R.id.tv_dialog_single_button_info);
        TextView cancel = (TextView) view.findViewById(R.id.tv_dialog_single_button_cancel);
        TextView ok = (TextView) view.findViewById(R.id.tv_dialog_single_button_confirm);
        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setContentView(view);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deletion runs asynchronously; the dialog closes at once without waiting for
                // the reply.
                deleteData(commentListBean);
                dialog.dismiss();
            }
        });

    }

    private void deleteData(final CommentListBean commentListBean) {
        CommentDeleteRequestBean commentDeleteRequestBean = new CommentDeleteRequestBean();

        // The comment id is sent in the reply-id field of the delete request.
        commentDeleteRequestBean.setReplayId(commentListBean.getCommentId());
        mHttpHelper.executePost("gds113", commentDeleteRequestBean, BaseResponseBean.class, new HttpServer<BaseResponseBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onSucess(BaseResponseBean s) {

                String code = s.getSuccess();

                if ("ok".equals(code)) {
                    // Removed by the entry itself rather than by position, so the entry that was
                    // pressed is removed even if its position has shifted.
                    mList.remove(commentListBean);
                    mAdapter.notifyDataSetChanged();

                }
                // The server's message is shown whether or not the deletion succeeded.
                Toast.makeText(mContext, s.getMessage(), Toast.LENGTH_SHORT).show();

            }

            // A failed delete request leaves the list unchanged and shows nothing.
            @Override
            public void onFailed(String s) {

            }
        });
    }
}
