/*
 * Shows the user's feedback entries in a RecyclerView, one row per FeedBackBean in the list given
 * to the constructor. onCreateViewHolder inflates a row, and its ViewHolder finds the three text
 * views and registers itself as the row's click handler. onBindViewHolder then fills those views
 * from the entry at that position. A click passes the row view and its layout position to the
 * listener given to setOnItemClickListener, so that listener must be set before any row can be
 * clicked, because onClick calls it directly.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.me.bean.FeedBackBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class MyFeedBackAdapter extends RecyclerView.Adapter<MyFeedBackAdapter.ViewHolder>{

    /**
     * The list is kept by reference, not copied, so later changes to it show once the adapter is
     * told to refresh.
     */
    private List<FeedBackBean> data;
    private Context context;
    private CustomTounchListener listener;
    public MyFeedBackAdapter(Context context,List<FeedBackBean> data){
        this.context=context;
        this.data=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_my_feedback, parent, false);
        ViewHolder holder=new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeedBackBean feedBackBean = data.get(position);
        holder.message.setText(feedBackBean.getFeedbackTitle());
        holder.date.setText(feedBackBean.getFeedbackTime());
        // Status codes map to labels: "0" pending, "1" resolved, "2" in progress, "3" replied. Any
        // other value, including null, sets no text, so a recycled holder keeps the previous row's
        // label.
        String feedbackStatus = feedBackBean.getFeedbackStatus();
        if("0".equals(feedbackStatus)){
            holder.type.setText("待处理");
        }else if("1".equals(feedbackStatus)){
            holder.type.setText("已解决");
        }else if("2".equals(feedbackStatus)){
            holder.type.setText("处理中");
        }else if("3".equals(feedbackStatus)){
            holder.type.setText("已回复");
        }
    }

    public void setOnItemClickListener(CustomTounchListener listener){
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView message;
        private TextView date;
        private TextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            message =(TextView) itemView.findViewById(R.id.tv_feed_message);
            date= (TextView) itemView.findViewById(R.id.tv_feed_date);
            type=(TextView) itemView.findViewById(R.id.tv_feed_type);
        }


        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the position as currently laid out, which can differ from
            // the adapter position while an update is pending.
            listener.click(itemView,getLayoutPosition());
        }
    }
}
