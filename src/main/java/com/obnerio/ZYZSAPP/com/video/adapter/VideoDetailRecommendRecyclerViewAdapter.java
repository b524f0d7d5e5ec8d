/*
 * Lists RecommentVideoBean entries as video rows with a title, description, duration, viewer count
 * and a cover image loaded by Glide. An optional header sits at the first position and an optional
 * footer at the last. Counting, typing, view creation and binding all read the shared headerView
 * and footerView fields. onBindViewHolder turns an adapter position into a list index by
 * subtracting one when a header is set. A row click hands that stored index to the listener field,
 * which either setter fills.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.video.bean.RecommentVideoBean;

import java.util.List;

public class VideoDetailRecommendRecyclerViewAdapter extends RecyclerView.Adapter<VideoDetailRecommendRecyclerViewAdapter.MyViewHolder> {
    private CustomTounchListener listener;
    private Context context;
    private List<RecommentVideoBean> mDatas;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * The inner holder class reads these two fields and compares its view against them to decide
     * whether to bind.
     */
    private View headerView;
    private View footerView;

    public VideoDetailRecommendRecyclerViewAdapter(List<RecommentVideoBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    /**
     * The header takes slot 0, so every existing row moves down by one position.
     */
    public void addHeaderView(View headView){
        this.headerView=headView;
        notifyItemInserted(0);
    }

    public void addFooterView(View footerView){
        this.footerView=footerView;
        // The count already includes the new footer. With 4 rows and a header set, the insert is
        // reported at 5.
        notifyItemInserted(getItemCount()-1);
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null){
            return TYPE_NORMAL;
        }
        if (headerView != null && position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // The footer type is given to the last position, getItemCount() - 1. With 4 rows and both
        // views that is position 5. Position 0 is checked first and stays header when one is set.
        if (footerView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }


    @Override
    public int getItemCount() {
        // The count is the list size plus one per extra view, so 4 rows with both views gives 6.
        // mDatas must not be null.
        if (headerView == null && footerView == null){
            return mDatas.size();
        }
        else if (headerView == null && footerView != null){
            return mDatas.size()+1;
        }else if (headerView != null && footerView == null){
            return mDatas.size()+1;
        }
        else return mDatas.size()+2;
    }

    public void addCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Header and footer slots reuse the View given to addHeaderView or addFooterView instead
        // of inflating a layout.
        if (headerView!=null&&i==TYPE_HEADER){
            return new MyViewHolder(headerView);
        }
        if (footerView!=null&&i==TYPE_FOOTER){
            return new MyViewHolder(footerView);
        }
        // Inflated with no parent view; the layout root must be a RelativeLayout for the cast in
        // the holder constructor.
        view = LayoutInflater.from(context).inflate(R.layout.video_recycler_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Header and footer hold content supplied by the caller, so nothing is bound to them.
        if (getItemViewType(i)==TYPE_HEADER){
            return;
        }else if (getItemViewType(i)==TYPE_FOOTER){
            return;
        }else {
            if (myViewHolder instanceof MyViewHolder) {
                ((MyViewHolder) myViewHolder).position = headerView == null ? i : i-1;//解决header要占用一个position问题
                // With a header, adapter position 1 reads mDatas.get(0), and position 2 reads mDatas.get(1).
                RecommentVideoBean bean = mDatas.get(headerView == null ? i : i-1);
                if (TextUtil.isEmpty(bean.getGdsName())){
                    // Empty fields are set blank, so a recycled row never shows another item's
                    // values.
                    myViewHolder.tvTitle.setText("");
                }else{
                    // The name and the red color resource go to StringUtil.Highlight, and its
                    // result becomes the title text.
                    myViewHolder.tvTitle.setText(StringUtil.Highlight(bean.getGdsName(), context.getResources().getColor(R.color.red)));
                }
                if (TextUtil.isEmpty(bean.getDescription())){
                    myViewHolder.tvDesc.setText("");
                }else{
                    myViewHolder.tvDesc.setText(bean.getDescription());
                }
                if (TextUtil.isEmpty(bean.getVideoTime())){
                    myViewHolder.tvTime.setText("");
                }else{
                    // The raw duration and viewer count strings get fixed unit suffixes appended,
                    // minutes and people watching.
                    myViewHolder.tvTime.setText(bean.getVideoTime()+"分钟");
                }
                if (TextUtil.isEmpty(bean.getClickRate())){
                    myViewHolder.tvClickRate.setText("");
                }else{
                    myViewHolder.tvClickRate.setText(bean.getClickRate()+"人观看");
                }
                // With no image URL the cover is set to GONE, which collapses its space. The else
                // branch sets it VISIBLE again, because a recycled row may have been hidden.
                if (TextUtil.isEmpty(bean.getImgUrl())){
                    myViewHolder.videoPic.setVisibility(View.GONE);
                }else{
                    myViewHolder.videoPic.setVisibility(View.VISIBLE);
                    // img_1 is shown while the image loads and also when the load fails.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.img_1)//加载时显示图片
                            .error(R.drawable.img_1);
                    // Glide ties the request to context and targets this ImageView, so a later
                    // load into the same recycled view replaces this one.
                    Glide.with(context).load(bean.getImgUrl()).apply(requestOptions).into(myViewHolder.videoPic);
                }

            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        @BindView(R.id.tv_video_title)
        TextView tvTitle;
        @BindView(R.id.tv_video_desc)
        TextView tvDesc;
        @BindView(R.id.tv_play_num)
        TextView tvTime;
        @BindView(R.id.tv_total_num)
        TextView tvClickRate;
        @BindView(R.id.iv_video_pic)
        ImageView videoPic;
        private RelativeLayout itemView;

        public MyViewHolder(View view) {
            super(view);
            // Header and footer holders return before binding, so all five view fields stay null
            // and no click handler is attached.
            if (view == headerView){
                return;
            }
            if (view == footerView){
                return;
            }
            ButterKnife.bind(this, view);
            // The cast needs the inflated row's root to be a RelativeLayout; clicks anywhere on
            // the row reach onClick.
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // This reports the stored data index (adapter position minus one when a header is set). A listener must be
            // set before any click, or this throws NullPointerException.
            listener.click(view, position);
        }
    }

    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }
}
