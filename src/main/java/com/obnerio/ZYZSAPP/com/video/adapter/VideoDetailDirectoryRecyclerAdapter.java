/*
 * Lists seasons as directory rows showing title, duration in minutes, a VIP label and a play icon.
 * The icon is red for the selected row and black for all others. A row tap reports the tapped
 * position to the CustomTounchListener, makes that row the selection and rebinds every row so that
 * only the new row is red.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.video.bean.SeasonBean;

import java.util.List;

public class VideoDetailDirectoryRecyclerAdapter extends RecyclerView.Adapter<VideoDetailDirectoryRecyclerAdapter.MyViewHolder> {

    private List<SeasonBean> dataList;
    private Context context;
    private CustomTounchListener listener;
    /**
     * Starts at 0, so the first row shows the red icon before any tap.
     */
    private int selectedPosition=0;

    public VideoDetailDirectoryRecyclerAdapter(List<SeasonBean> dataList, Context context){
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public VideoDetailDirectoryRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.video_directory_recycler_item,null);
        MyViewHolder holder =new MyViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        SeasonBean data = dataList.get(position);
        // Both branches set the icon, because a recycled holder may still carry the red icon from
        // an earlier row.
        if(position==selectedPosition){
            holder.ivPic.setImageResource(R.drawable.play_bt_red_icon);
        }else {
            holder.ivPic.setImageResource(R.drawable.play_bt_black_icon);
        }
        // Saved so the holder's click handler can report which row was tapped.
        holder.position =position;
        holder.tvTitle.setText(data.getSeasonName());
        // A video time of 12, for example, is shown as "12分钟", meaning minutes.
        holder.tvDuration.setText(data.getVideoTime()+"分钟");
        // tvVip is labelled only for "0" or "1". Any other tag clears the text the recycled holder
        // already had.
        if("0".equals(data.getVipTag())){
            holder.tvVip.setText("免费");
        }else if("1".equals(data.getVipTag())){
            holder.tvVip.setText("VIP免费观看");
        }else {
            holder.tvVip.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_directory_play_icon)
        ImageView ivPic;
        @BindView(R.id.tv_directory_video_title)
        TextView tvTitle;
        @BindView(R.id.tv_directory_video_duration)
        TextView tvDuration;
        @BindView(R.id.tv_directory_video_vip)
        TextView tvVip;

        private RelativeLayout itemView;
        private int position;
        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is told first, and then the selection moves. notifyDataSetChanged
            // rebinds all rows, which turns the previously red icon black.
            listener.click(view,position);
            selectedPosition =position;
            notifyDataSetChanged();
        }
    }

    /**
     * Row taps call this listener, so it must be set before any row can be tapped.
     */
    public  void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }
}
