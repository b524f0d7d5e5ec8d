/*
 * Shows a list of RankingItemBean entries as ranking rows. onCreateViewHolder inflates a row, and
 * the holder binds its TextViews through ButterKnife and listens for clicks on the row root.
 * onBindViewHolder fills the rank badge, the name and the browse count for one position. A click
 * passes the row view and the holder's last bound position to the listener set by
 * addOnTouchListener, so that listener must be set before any row can be tapped.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.bean.RankingItemBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

/**
 * 顶部 top5 的适配器
 */
public class StudyTop5RecyclerAdapter extends RecyclerView.Adapter<StudyTop5RecyclerAdapter.MyViewHolder> {

    // 声明变量
    private List<RankingItemBean> mDatas;
    private Context context;
    private CustomTounchListener listener;

    // 构造方法
    public StudyTop5RecyclerAdapter(Context context, List<RankingItemBean> mDatas) {
        this.context = context;
        // The list is kept by reference, so getItemCount and binding read whatever it holds at
        // that moment.
        this.mDatas = mDatas;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 把ViewHolder的位置信息传入
        holder.position = position;
        // The position indexes mDatas directly and stays below getItemCount.
        RankingItemBean bean = mDatas.get(position);
        // 设置背景
        if (position == 0) {
            // Positions 0 through 4 each pick their own badge drawable; any other position leaves
            // the background as it was.
            holder.tvNo.setBackground(context.getDrawable(R.drawable.ranking_bg_1));
        } else if (position == 1) {
            holder.tvNo.setBackground(context.getDrawable(R.drawable.ranking_bg_2));
        }
        if (position == 2) {
            holder.tvNo.setBackground(context.getDrawable(R.drawable.ranking_bg_3));
        }
        if (position == 3) {
            holder.tvNo.setBackground(context.getDrawable(R.drawable.ranking_bg_4));
        }
        if (position == 4) {
            holder.tvNo.setBackground(context.getDrawable(R.drawable.ranking_bg_5));
        }
        // When TextUtil reports the name empty, the text is cleared so a reused row does not show
        // the previous name.
        if (TextUtil.isEmpty(bean.getGdsName())) {
            holder.tvName.setText("");
        } else {
            holder.tvName.setText(bean.getGdsName());
        }
        if (TextUtil.isEmpty(bean.getClickRate())) {
            holder.tvBrowseNum.setText("");
        } else {
            // A click rate of "12" displays as "12次浏览".
            holder.tvBrowseNum.setText(bean.getClickRate() + "次浏览");
        }
        // The count is hidden on every bind, whatever text was just set.
        holder.tvBrowseNum.setVisibility(View.GONE);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // With attachToRoot false, RecyclerView attaches the row itself while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_top_5_recycler_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addOnTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    // 自定义的ViewHolder，持有每个Item的的所有界面元素
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on each bind, so onClick reports the position from the row's last bind.
         */
        private int position;
        TextView tvNo;
        TextView tvName;
        TextView tvBrowseNum;


        private RelativeLayout itemView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The row layout's root must be a RelativeLayout, or this cast throws
            // ClassCastException.
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // 每个Item的点击事件 然后调用接口回调
            listener.click(v, position);
        }
    }
}
