/*
 * Adapts a list of home channel items to a RecyclerView, with an optional header view at the top
 * and footer view at the bottom. getItemCount adds one slot for each of these that is set, and
 * getItemViewType names position 0 the header and the last position the footer. onCreateViewHolder
 * wraps the given header or footer view as it is; only normal rows are inflated, filled with data
 * and made clickable. Header and footer are read on each call, so setting them after the adapter
 * is attached needs a notify. A click reports the row's index in the data list, not its adapter
 * position.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class HomeChannelRecyclerAdapter extends RecyclerView.Adapter<HomeChannelRecyclerAdapter.MyViewHoler> {

    public static final int TYPE_HEADER = 0;    //说明是带有Header的
    public static final int TYPE_FOOTER = 1;    //说明是带有Footer的
    public static final int TYPE_NORMAL = 2;    //说明是不带有header和footer的

    private List<HostItemBean> mDatas;
    private View headerView;
    private View footerView;
    private CustomTounchListener listener;
    private Context context;

    public HomeChannelRecyclerAdapter(Context context,List<HostItemBean> list) {
        this.mDatas = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Example: 10 items with only a header give 11 rows; with both a header and a footer, 12.
        if (headerView == null && footerView == null) {
            return mDatas.size();
        } else if (headerView == null && footerView != null) {
            return mDatas.size() + 1;
        } else if (headerView != null && footerView == null) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size() + 2;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null){
            return TYPE_NORMAL;
        }

        // Position 0 is TYPE_HEADER whenever a header view is set.
        if (headerView != null && position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }

        // The footer type is given to the last position.
        if (footerView !=null && position == getItemCount() - 1){
            return TYPE_FOOTER;
        }

        return TYPE_NORMAL;

    }

    /**
     * Only one header is kept, and a second call replaces the first. Setting it does not notify
     * the RecyclerView.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;

    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;

    }

    public void addOntouchListener(CustomTounchListener listener){
        this.listener = listener;
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer views are wrapped as they are rather than inflated from a layout.
        if(headerView != null && viewType == TYPE_HEADER){
            return new MyViewHoler(headerView);
        }
        if(footerView !=null && viewType == TYPE_FOOTER){
            return new MyViewHoler(footerView);
        }

        // Inflating against parent with attachToRoot false applies the layout's params without
        // adding the view yet; RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel_list_item, parent,false);
        MyViewHoler holer = new MyViewHoler(view);
        return holer;
    }

    @Override
    public void onBindViewHolder(MyViewHoler holder, int position) {
        // Header and footer rows are left as they were given; only normal rows receive data.
        if(getItemViewType(position) == TYPE_NORMAL){
            if(holder instanceof MyViewHoler){
                // Turns the adapter position into a data index: with a header, adapter position 1
                // is mDatas index 0. It is stored so a click reports the same index.
                holder.position = headerView == null ? position : position - 1;
                HostItemBean hostItemBean = mDatas.get(holder.position);
                holder.tvContent.setText(hostItemBean.getGdsName());
                holder.tvClassfy.setText(hostItemBean.getCategoryName());
                holder.tvClassfyDesc.setText(hostItemBean.getDescription());
                // Visibility is set on every bind, so a reused holder shows or collapses the
                // source and image for the current item, not the previous one.
                if(TextUtil.isEmpty(hostItemBean.getSource())){
                    holder.tvSource.setVisibility(View.GONE);
                }else{
                    holder.tvSource.setVisibility(View.VISIBLE);
                    holder.tvSource.setText(hostItemBean.getSource());
                }
                if(TextUtil.isEmpty(hostItemBean.getImgUrl())){
                    holder.ivPic.setVisibility(View.GONE);
                }else{
                    holder.ivPic.setVisibility(View.VISIBLE);
                    // centerCrop fills the image view and crops the overflow; img_1 shows while
                    // loading and on failure.
                    RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.img_1).error(R.drawable.img_1).centerCrop();
                    Glide.with(context).load(hostItemBean.getImgUrl()).apply(requestOptions).into(holder.ivPic);
                }

                return;
            }else if(getItemViewType(position) == TYPE_HEADER){
                return;
            }else{
                if(getItemViewType(position) == TYPE_FOOTER){
                    return;
                }else{
                    return;
                }
            }
        }else{
            return;
        }
    }

    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }

    class MyViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvContent,tvSource,tvClassfy,tvClassfyDesc;
        ImageView ivPic;
        RelativeLayout itemView;
        private int position;
        public MyViewHoler(View itemView) {
            super(itemView);
            // Header and footer holders stop here, so their fields stay null and they get no click
            // listener.
            if (itemView == headerView){
                //如果是头部文件，并且不是普通的itemview，就点击无效
                //然后就直接返回
                return;
            }
            if (itemView == footerView){
                return;
            }
            //然后是普通的item
            ButterKnife.bind(this,itemView);
            // The row layout root must be a RelativeLayout, or this cast throws.
            this.itemView = (RelativeLayout) itemView;
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // addOntouchListener and setOnCustomTouchListener both write this listener, and one of
            // them must be called before a row is clicked.
            listener.click(view,position);
        }
    }

}
