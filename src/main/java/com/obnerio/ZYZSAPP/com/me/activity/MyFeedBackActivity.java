/*
 * Lists the user's feedback entries from the server and lets them open one or write a new one.
 * initData posts the "feedback002" request with an empty BaseRequestBean. On an "ok" reply it
 * refills the data list in place and tells the adapter to redraw. The adapter was built around
 * that same list object, so the list must be changed in place and never replaced. Tapping an item
 * and tapping the feedback button both start a child screen with request code 1000, and any return
 * with that code reloads the list.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.adapter.MyFeedBackAdapter;
import com.obnerio.ZYZSAPP.com.me.bean.FeedBackBean;
import com.obnerio.ZYZSAPP.com.me.bean.MyFeedBackResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyFeedBackActivity extends RwBaseActivity {

    private RecyclerView rv_my_feed;
    private Button btn_feedback;
    private MyFeedBackAdapter mAdapter;
    /**
     * This is the same list instance handed to MyFeedBackAdapter, so a reload must clear and
     * refill it rather than assign a new list.
     */
    private List<FeedBackBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback, "我的反馈");
        iv_right.setVisibility(View.GONE);
        initView();
        initListener();
        // This must run after initView, because the success callback writes into data and
        // mAdapter, which are created there.
        initData();
    }

    @Override
    protected void initView() {
        rv_my_feed = (RecyclerView) findViewById(R.id.rv_my_feed);
        btn_feedback = (Button) findViewById(R.id.btn_feedback);
        data = new ArrayList<>();
        mAdapter = new MyFeedBackAdapter(this, data);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_my_feed.setLayoutManager(manager);
        rv_my_feed.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        rv_my_feed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //获取最后一个可见的ItemPosition
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();// 总数量
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                // 判断是否滚动到底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem == (totalItemCount - 1)
                        && recyclerView.getChildCount() > 0) {
                    // 暂无分页加载
                }
            }
        });
        mAdapter.setOnItemClickListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {
                // isDoubleClick filters out fast repeat taps, so one tap does not open two detail
                // screens.
                if (! NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(MyFeedBackActivity.this, MyFeedBackWebActivity.class);
                    // The position indexes data, which is the list the adapter draws, so the
                    // tapped row and the bean match.
                    FeedBackBean bean = data.get(position);
                    intent.putExtra("feedbackID", bean.getFeedbackID());
                    intent.putExtra("feedbackTitle", bean.getFeedbackTitle());
                    intent.putExtra("feedbackTime", bean.getFeedbackTime());
                    // This uses the same request code 1000 as the feedback button, so closing
                    // either child screen triggers a reload in onActivityResult.
                    startActivityForResult(intent, 1000);
                }
            }
        });
        btn_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (! NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent(MyFeedBackActivity.this, FeedBackActivity.class);
                    startActivityForResult(intent, 1000);
                }
            }
        });
    }

    private void initData() {
        BaseRequestBean baseBean = new BaseRequestBean();
        // Both onSucess and onFailed close this dialog, so it does not stay on screen whichever
        // way the request ends.
        showLoadingDialog();
        mHttpHelper.executePost("feedback002", baseBean, MyFeedBackResponseBean.class, new HttpServer<MyFeedBackResponseBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept in the inherited mDisposable field.
                mDisposable = d;
            }

            @Override
            public void onSucess(MyFeedBackResponseBean response) {
                closeLoadingDialog();
                String success = response.getSuccess();
                // Only "ok" and "fail" are handled. Any other value closes the dialog and leaves
                // the list and screen unchanged.
                if ("ok".equals(success)) {
                    List<FeedBackBean> feedbackList = response.getFeedbackList();
                    // Clearing before addAll makes a reload replace the entries. Without it, every
                    // return from a child screen would add the whole list again.
                    data.clear();
                    data.addAll(feedbackList);
                    mAdapter.notifyDataSetChanged();
                } else if ("fail".equals(success)) {
                    Toast.makeText(MyFeedBackActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailed(String result) {
                // On failure only the dialog is closed, and entries from an earlier load stay
                // visible.
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so leaving a child screen with back also reloads the list.
        if (requestCode == 1000) {
            initData();
        }
    }
}
