/*
 * Shows the search history as a list, one HistoryBean per row with its search name in the row's
 * text, using the same item layout as the hot search list. The caller's list is kept by reference,
 * so counts and binds read its current contents. Each holder saves the position it was last bound
 * to. On a click anywhere in the row, it hands the clicked view and that position to the
 * CustomTounchListener.
 */
package com.obnerio.ZYZSAPP.com.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.search.bean.HistoryBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class HistorySearchRecyclerAdapter extends RecyclerView.Adapter<HistorySearchRecyclerAdapter.MyViewHolder> {
    private List<HistoryBean> datas;
    private CustomTounchListener listener;
    public HistorySearchRecyclerAdapter(List<HistoryBean> datas) {
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds one listener at a time, replacing any earlier one. It must be set before any row is
     * clicked, since onClick calls it directly.
     */
    public void addOnCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hot_history_recycler_item, viewGroup, false);
        MyViewHolder viewHolder=new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int positon) {
        holder.positon=positon;
        HistoryBean historyBean = datas.get(positon);
        holder.tvName.setText(historyBean.getSearchName());
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.rl_hot_history_item)
        RelativeLayout itemView;
        int positon;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.itemView = (RelativeLayout) itemView;
            this.itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            listener.click(v,positon);
        }
    }
}
