/*
 * Shows recommended videos in a RecyclerView, each with a click count, a name and a center-cropped
 * image. onBindViewHolder records the bound position in the holder, and a tap on the image sends
 * that position to the listener given through setOnCustomTouchListener. That listener needs to be
 * set before the user taps. The list is held by reference, so getItemCount reads its current size
 * each time.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.RecomVideoListBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class HomeVideoRecyclerAdapter extends RecyclerView.Adapter<HomeVideoRecyclerAdapter.ViewHoler> {

    private List<RecomVideoListBean> listBean;
    private Context context;
    private CustomTounchListener listener;

    public HomeVideoRecyclerAdapter(Context context, List<RecomVideoListBean> list) {
        this.listBean = list;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_video_item,parent,false);

        return new ViewHoler(view);
    }

    @Override
    public void onBindViewHolder(ViewHoler holder, int position) {
        // A reused holder gets its new position here, so a tap reports the row last bound to it.
        holder.position = position;
        RecomVideoListBean bean = listBean.get(position);
        // An empty click rate or name is set blank. Text is set on every bind, so reused holders
        // never keep the previous row's values.
        if(TextUtil.isEmpty(bean.getClickRate())){
            holder.tvNum.setText("");
        }else{
            holder.tvNum.setText(bean.getClickRate());
        }

        if(TextUtil.isEmpty(bean.getGdsName())){
            holder.tvName.setText("");
        }else{
            holder.tvName.setText(bean.getGdsName());
        }

        // img_1 shows while the image loads and if it fails; centerCrop fills the view and crops
        // the overflow.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.img_1)
                .error(R.drawable.img_1)
                .centerCrop();
        Glide.with(context).load(bean.getImgUrl()).apply(requestOptions).into(holder.ivVideo);
    }

    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }

    class ViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        ImageView ivVideo;
        TextView tvNum,tvName;
        public ViewHoler(View itemView) {
            super(itemView);
            // Only the image takes clicks, not the whole row. Binding must come first, since
            // ivVideo is null until bind assigns it.
            ButterKnife.bind(this,itemView);
            ivVideo.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.click(view,position);
        }
    }
}
