/*
 * Shows HostItemBean entries as video rows with a title, description, click count, episode count
 * and a Glide-loaded cover. An optional header sits at position 0 and an optional footer at the
 * last position. getItemCount, getItemViewType, onCreateViewHolder and the holder constructor all
 * read the shared headerView and footerView fields. addHeaderView and addFooterView only store the
 * view and tell the RecyclerView of no change. A row click passes the holder's stored position to
 * the listener.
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
import com.obnerio.ZYZSAPP.com.home.bean.HostItemBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class VideoRecyclerAdapter extends RecyclerView.Adapter<VideoRecyclerAdapter.MyViewHoler> {
    private Context context;
    private List<HostItemBean> mDatas;
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private CustomTounchListener listener;
    private View headerView;
    private View footerView;

    public VideoRecyclerAdapter(Context context, List<HostItemBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one per extra view. With 3 rows and only a header the
        // count is 4: header at 0, rows at 1 to 3. mDatas must not be null.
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

    @Override
    public int getItemViewType(int position) {
        if (headerView == null && footerView == null){
            return TYPE_NORMAL;
        }
        if (headerView != null && position == 0){
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        // The footer type goes to the last position. With 4 rows and only a footer set, position 4
        // is the footer.
        if (footerView != null) {
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
        }
        return TYPE_NORMAL;
    }

    /**
     * Only stores the view; no insert is reported to the RecyclerView.
     */
    public void addHeaderView(View headView){
        this.headerView=headView;
    }
    public void addFooterView(View footerView){
        this.footerView = footerView;
    }

    public void addOntouchListener(CustomTounchListener listener){
        this.listener = listener;
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Header and footer slots wrap the View that was passed in, not an inflated layout.
        if (headerView!=null&&viewType==TYPE_HEADER){
            return new MyViewHoler(headerView);
        }
        if (footerView!=null&&viewType==TYPE_FOOTER){
            return new MyViewHoler(footerView);
        }
        // Inflated against parent with attachToRoot false, so the row gets layout params from the
        // RecyclerView without being added to it. The root must be a RelativeLayout for the cast
        // in the holder.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_recycler_item_new, parent,false);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoler holer, int position) {
        // Only normal rows are bound; header and footer slots fall through to the branches below,
        // which return with their content untouched.
        if (getItemViewType(position)==TYPE_NORMAL) {
            if (holer instanceof MyViewHoler) {
                // Keeps the raw adapter position for onClick. With a header set, it is one more
                // than the list index read next.
                holer.position = position;
                // The data index is the adapter position, less one when a header is set.
                HostItemBean bean = mDatas.get(headerView == null ? position : position - 1);
                if (TextUtil.isEmpty(bean.getGdsName())){
                    holer.tvTitle.setText("");
                }else{
                    holer.tvTitle.setText(bean.getGdsName());
                }
                if (TextUtil.isEmpty(bean.getDescription())){
                    holer.tvDesc.setText("");
                }else{
                    holer.tvDesc.setText(bean.getDescription());
                }
                // The play and episode counts get unit suffixes, 次 and 集. Unlike the text fields
                // above, they have no empty check.
                holer.playNum.setText(bean.getClickRate()+"次");
                holer.tvTotalNum.setText(bean.getTotalSeason()+"集");

                // An empty URL hides the cover with GONE. Otherwise it is made VISIBLE again,
                // since the holder may be recycled from a hidden row.
                if (TextUtil.isEmpty(bean.getImgUrl())){
                    holer.ivPic.setVisibility(View.GONE);
                }else{
                    holer.ivPic.setVisibility(View.VISIBLE);
                    // centerCrop fills the ImageView and trims any overflow; img_1 shows while
                    // loading and after a failed load.
                    RequestOptions requestOptions = new RequestOptions()
                            .placeholder(R.drawable.img_1)//加载时显示图片
                            .error(R.drawable.img_1)
                            .centerCrop();
                    Glide.with(context).load(bean.getImgUrl()).apply(requestOptions).into(holer.ivPic);
                }
            }
        }else if(getItemViewType(position)==TYPE_HEADER) {
            return;
        }else if (getItemViewType(position)==TYPE_FOOTER){
            return;
        }
    }

    /**
     * An inner class, so its constructor can compare the view against the adapter's headerView and
     * footerView.
     */
    class MyViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int position;
        @BindView(R.id.tv_video_title)
        TextView tvTitle;
        @BindView(R.id.tv_video_desc)
        TextView tvDesc;
        @BindView(R.id.tv_play_num)
        TextView playNum;
        @BindView(R.id.tv_total_num)
        TextView tvTotalNum;
        @BindView(R.id.iv_video_pic)
        ImageView ivPic;
        private RelativeLayout itemView;

        public MyViewHoler(View view) {
            super(view);
            // Header and footer holders skip binding and get no click handler, so their view
            // fields stay null.
            if (view==headerView){
                return;
            }
            if (view == footerView){
                return;
            }
            ButterKnife.bind(this, view);
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Passes the adapter position stored at bind time, and throws NullPointerException if
            // no listener has been set.
            listener.click(view,position);
        }
    }
    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }
}
