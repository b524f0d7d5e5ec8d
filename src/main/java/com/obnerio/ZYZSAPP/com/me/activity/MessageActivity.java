/*
 * Shows the user's message list, loaded from the server under code staff117 on open and on
 * pull-to-refresh, with load-more turned off. Each successful load replaces dataList, which the
 * adapter shares, switches the no-data image, and sends all loaded ids back under staff120 to mark
 * them read. A long press opens a two-button dialog whose confirm button posts a delete under
 * staff119 and removes the item locally only after an "ok" reply. Each request stores its
 * subscription in the inherited mDisposable, so only the latest one is held there.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.adapter.MessageAdapter;
import com.obnerio.ZYZSAPP.com.me.bean.MessageBean;
import com.obnerio.ZYZSAPP.com.me.bean.MessageDeleteRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.MessageMarkReadRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.MessageRequestBean;
import com.obnerio.ZYZSAPP.com.me.bean.MessageResponseBean;
import com.obnerio.ZYZSAPP.com.net.HttpServer;
import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends RwBaseActivity {


    @BindView(R.id.rv_message)
    RecyclerView rv_message;//消息列表


    @BindView(R.id.message_refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in initView and handed to MessageAdapter by reference; it is cleared and refilled in
     * place, never reassigned, so the adapter keeps seeing the same list.
     */
    private List<MessageBean> dataList;

    @BindView(R.id.iv_no_data)
    ImageView ivNodata;

    /**
     * adapter
     */
    private MessageAdapter mAdapter;

    /**
     * Reused buffer for the comma-joined ids sent to mark messages read; markRead resets it on
     * each call.
     */
    private StringBuffer msgIds = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message, "我的消息");
        iv_right.setVisibility(View.GONE);//隐藏右侧图标
        ButterKnife.bind(this);
        initView();
        initListener();

        // initData needs the adapter and refresh layout set up by initView, so it runs last.
        initData();
    }



    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_message.setLayoutManager(linearLayoutManager);

        dataList = new ArrayList<>();

        mAdapter = new MessageAdapter(this,dataList);

        rv_message.setAdapter(mAdapter);

        // Only pull-down refresh is used; the whole list is fetched each time.
        refreshLayout.setEnableLoadMore(false);

    }


    private void initData(){

        MessageRequestBean requestBean = new MessageRequestBean();
        mHttpHelper.executePost("staff117",
                requestBean,
                MessageResponseBean.class,
                new HttpServer<MessageResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable=d;
                    }

                    @Override
                    public void onSucess(MessageResponseBean messageResponseBean) {
                        // The refresh indicator is stopped on every outcome, both here and in
                        // onFailed.
                        refreshLayout.finishRefresh();

                        String code = messageResponseBean.getSuccess();
                        // Only "ok" updates the list; "fail" and other values leave the shown
                        // messages as they are.
                        if("ok".equals(code)){
                            List<MessageBean> mbeans = messageResponseBean.getResList();

                            setData(mbeans);


                        }else if("fail".equals(code)){
                        }

                    }

                    @Override
                    public void onFailed(String message) {
                        refreshLayout.finishRefresh();
                        Toast.makeText(MessageActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    private void setData(List<MessageBean> mbeans) {
        dataList.clear();
        dataList.addAll(mbeans);

        // An empty result shows the no-data image and also makes markRead send nothing.
        if(dataList.size() <= 0){
            ivNodata.setVisibility(View.VISIBLE);
        }else{
            ivNodata.setVisibility(View.GONE);
        }


        // Every message just loaded is reported as read, whether or not the user opens it.
        markRead();
        mAdapter.notifyDataSetChanged();
    }


    @Override
    protected void initListener(){
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });


        mAdapter.setOnItemClickListener(new CustomTounchListener() {
            @Override
            public void click(View view, int position) {

            }
        });


        mAdapter.setOnItemLongClickListener(new CustomLongTounchListener() {

            @Override
            public boolean longClick(View v, final int position) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(MessageActivity.this);
                View inflate = LayoutInflater.from(MessageActivity.this).inflate(R.layout.dialog_single_button, null);
                TextView btn_cancel = (TextView) inflate.findViewById(R.id.tv_dialog_single_button_cancel);
                TextView btn_confirm = (TextView) inflate.findViewById(R.id.tv_dialog_single_button_confirm);
                final Dialog dialog = builder.create();
                dialog.show();
                dialog.getWindow().setContentView(inflate);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                btn_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //删除消息
                        deleteItem(dataList.get(position));
                        dialog.dismiss();
                    }
                });

                // Returning true marks the long press as consumed.
                return true;
            }
        });

    }


    /**
     * 删除消息
     */
    private void deleteItem(final MessageBean messageBean) {

        MessageDeleteRequestBean requestBean = new MessageDeleteRequestBean();
        // Only this one message's id is sent as the msgInfoIds value.
        requestBean.setMsgInfoIds(messageBean.getMsgInfoId());

        mHttpHelper.executePost("staff119",
                requestBean,
                BaseResponseBean.class,
                new HttpServer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSucess(BaseResponseBean baseResponseBean) {

                        String code = baseResponseBean.getSuccess();
                        if("ok".equals(code)){
                            // Removal is by object and only after the server confirms, so a failed
                            // call or a reply other than "ok" leaves the list untouched.
                            dataList.remove(messageBean);
                            // The image is only ever shown here, since a delete cannot make the
                            // list non-empty.
                            if(dataList.size() <= 0){
                                ivNodata.setVisibility(View.VISIBLE);
                            }
                            mAdapter.notifyDataSetChanged();

                        }
                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 设置消息已读
     */
    private void markRead() {
        // Clears ids from an earlier load before building the new list.
        msgIds.setLength(0);

        //获取msgid
        for (MessageBean messageBean : dataList) {

            String msgInfoId = messageBean.getMsgInfoId();
            // Each id is followed by a comma, so ids a and b give "a,b," with a trailing comma.
            msgIds.append(msgInfoId+",");
        }

        // No messages means an empty buffer, and then no request is sent.
        if("".equals(msgIds.toString())){
            return;
        }

        MessageMarkReadRequestBean requestBean = new MessageMarkReadRequestBean();
        requestBean.setMsgInfoIds(msgIds.toString());

        mHttpHelper.executePost("staff120",
                requestBean,
                BaseResponseBean.class,
                new HttpServer<BaseResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onSucess(BaseResponseBean baseResponseBean) {

                        String code = baseResponseBean.getSuccess();

                        // The reply is read, but neither outcome changes the screen.
                        if("ok".equals(code)){

                        }else if("fail".equals(code)){

                        }

                    }

                    @Override
                    public void onFailed(String message) {

                    }
                });

    }
}
