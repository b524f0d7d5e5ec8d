/*
 * Lists hot search terms, one plain String per row, shown in the name text of the item layout the
 * history list also uses. The list is held by reference, so getItemCount and binding read whatever
 * it holds when the RecyclerView asks. A click on a row forwards the view and the position saved
 * at bind time to the CustomTounchListener set through addOnCustomTouchListener.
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
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class HotSearchRecyclerAdapter extends RecyclerView.Adapter<HotSearchRecyclerAdapter.MyViewHolder> {
    private List<String> datas;
    private CustomTounchListener listener;
    public HotSearchRecyclerAdapter(List<String> datas) {
        this.datas = datas;
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }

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
        holder.tvName.setText(datas.get(positon));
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
            // Overwrites the bound field with the holder's root view. The cast throws
            // ClassCastException unless the inflated layout's root is a RelativeLayout. The whole
            // row, not only the text, then receives clicks.
            this.itemView = (RelativeLayout) itemView;
            this.itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            listener.click(v,positon);
        }
    }
}
