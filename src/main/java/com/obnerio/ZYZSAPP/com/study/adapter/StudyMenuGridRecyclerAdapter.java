/*
 * Fills a menu grid with ChannelBean entries, showing each channel's name and a Glide-loaded icon
 * with green as placeholder and error image. Taps are reported with the bound position to the
 * listener set through addOnTouchListener.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.ChannelBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class StudyMenuGridRecyclerAdapter extends RecyclerView.Adapter<StudyMenuGridRecyclerAdapter.MyViewHolder> {
    private Context context;

    /**
     * Null until addOnTouchListener is called; holders read it only when tapped.
     */
    private CustomTounchListener listener;
    private List<ChannelBean> mDatas;


    public StudyMenuGridRecyclerAdapter(Context context, List<ChannelBean> mDatas) {
        this.context = context;
        this.mDatas = mDatas;
    }

    @Override
    public StudyMenuGridRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the item root's layout_* attributes are not applied when it
        // is placed in the grid.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_menu_recycler_item, null);

        return new StudyMenuGridRecyclerAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ChannelBean bean=mDatas.get(position);
        // Kept on the holder so a tap reports the data index of the bound item.
        holder.position = position;
        holder.tvName.setText(bean.getChannelName());
        // Green fills the icon while it loads and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.color.green)
                .error(R.color.green);
        Glide.with(context).load(bean.getImgUrl()).apply(options).into(holder.ivIcon);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Must be called before the first tap, or onClick throws NullPointerException.
     */
    public void addOnTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private LinearLayout itemView;

        CircleImageView ivIcon;
        TextView tvName;

        public MyViewHolder(View view) {
            super(view);
            // Fills ivIcon and tvName through
            // StudyMenuGridRecyclerAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
            // The item root must be a LinearLayout, or this cast throws.
            itemView = (LinearLayout) view;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // position is the value stored at the last bind, which equals the index into mDatas.
            listener.click(view, position);

        }
    }
}
