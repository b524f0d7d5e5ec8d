/*
 * Shows study-channel items, with an optional header view at position 0 and an optional footer at
 * the end. getItemCount and getItemViewType add and place these extra rows. onCreateViewHolder
 * wraps the supplied header and footer views instead of inflating them, and onBindViewHolder binds
 * only normal rows, shifting the data index by one when there is a header. Taps on data rows reach
 * the shared CustomTounchListener with the adapter position.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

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

/**
 * @useful用途: 学习频道适配器
 */
public class StudyChannelRecyclerAdapter extends RecyclerView.Adapter<StudyChannelRecyclerAdapter.MyViewHoler> {

    /**
     * Used by Glide when loading images; row inflation uses the parent's context instead.
     */
    private Context context;
    private CustomTounchListener listener;
    private List<HostItemBean> mDatas;
    /**
     * Set through addHeaderView; while it is null, no position is treated as a header.
     */
    private View headerView;
    private View footerView;


    //item的类型
    public static final int TYPE_HEADER = 0;
    /**
     * TYPE_HEADER, TYPE_FOOTER and TYPE_NORMAL let onCreateViewHolder tell extra rows from data
     * rows.
     */
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;


    public StudyChannelRecyclerAdapter(Context context, List<HostItemBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Each optional view adds one row. Example: 5 items with both a header and a footer gives
        // 7.
        if (headerView == null && footerView ==
                null) {
            return mDatas.size();
        } else if (headerView == null && footerView !=
                null) {
            return mDatas.size() + 1;
        } else if (headerView != null && footerView ==
                null) {
            return mDatas.size() + 1;
        } else {
            return mDatas.size() + 2;
        }

    }

    /**
     * With neither header nor footer, every row is normal. Otherwise position 0 reports
     * TYPE_HEADER, and the last position reports TYPE_FOOTER when a footer is set.
     */
    @Override
    public int getItemViewType(int position) {//0表示RecyclerView中第一个位置是headerView的也就是标题；
        if (headerView == null && footerView == null)
            return TYPE_NORMAL;
        if (position == 0) {
            return TYPE_HEADER;
        }
        // Example: 5 items plus a header and a footer gives 7 rows, so position 6 is the footer
        // and positions 1 to 5 are data.
        if (footerView != null && position == getItemCount() - 1)
            return TYPE_FOOTER;
        return TYPE_NORMAL;
    }

    /**
     * Only stores the view. Counts and types pick it up the next time the list queries the
     * adapter, so set it before attaching the adapter or refresh the list afterwards.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
    }

    /**
     * Writes the same field as setOnCustomTouchListener; whichever of the two is called last wins.
     */
    public void addOntouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }


    @Override
    public StudyChannelRecyclerAdapter.MyViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer rows reuse the one supplied view instead of inflating a layout.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new MyViewHoler(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new MyViewHoler(footerView);
        }
        // Inflated against the parent without attaching it, so the item's layout_* parameters
        // apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_channel_list_item, parent, false);
        return new MyViewHoler(view);
    }


    @Override
    public void onBindViewHolder(MyViewHoler holer, final int position) {// 如果是顶部或者底部则不用绑定
        // Header and footer rows skip binding, because their holders never had their fields bound.
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holer instanceof MyViewHoler) {
                // Stored so onClick can report which row was tapped.
                holer.position = position;
                // Removes the header offset. Example: with a header, position 1 reads mDatas[0].
                HostItemBean bean = mDatas.get(headerView == null ? position : position - 1);
                // Missing values are written as empty text, so a reused holder does not keep the
                // previous row's text.
                if (TextUtil.isEmpty(bean.getGdsName())) {
                    holer.tvContent.setText("");
                } else {
                    holer.tvContent.setText(bean.getGdsName());
                }
                if (TextUtil.isEmpty(bean.getSource())) {
                    holer.tvSource.setText("");
                } else {
                    holer.tvSource.setText(bean.getSource());
                }
                if (TextUtil.isEmpty(bean.getCategoryName())) {
                    holer.tvClassfy.setText("");
                } else {
                    holer.tvClassfy.setText(bean.getCategoryName());
                }
                if (TextUtil.isEmpty(bean.getDescription())) {
                    holer.tvClassfyDesc.setText("");
                } else {
                    holer.tvClassfyDesc.setText(bean.getDescription());
                }

                // Rows without an image URL hide the picture. Rows with one show img_1 while
                // loading or on failure, center-cropped.
                if (TextUtil.isEmpty(bean.getImgUrl())) {
                    holer.ivPic.setVisibility(View.GONE);
                } else {
                    holer.ivPic.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .placeholder(R.drawable.img_1)
                            .error(R.drawable.img_1)
                            .centerCrop();
                    Glide.with(context).load(bean.getImgUrl()).apply(options).into(holer.ivPic);
                }

            }

        }

    }

    public void setOnCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }


    class MyViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        //TODO 资讯内容
        TextView tvContent;
        //TODO 资料来源
        TextView tvSource;

        //TODO 科技
        TextView tvClassfy;

        //TODO 分类解释
        TextView tvClassfyDesc;

        //TODO 图片
        ImageView ivPic;
        //TODO item布局
        RelativeLayout itemView;
        /**
         * The adapter position, so with a header the first data row reports 1 rather than 0.
         */
        private int position;

        public MyViewHoler(View view) {
            super(view);
            // Header and footer views are matched by identity and skip view binding and click
            // wiring, so their fields stay null.
            if (view == headerView)
                return;
            if (view == footerView)
                return;
            // Fills the fields through StudyChannelRecyclerAdapter$MyViewHoler_ViewBinding.
            ButterKnife.bind(this, view);
            // The item root must be a RelativeLayout, or this cast throws.
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Throws NullPointerException if neither listener setter has been called before a tap.
            listener.click(view, position);
        }
    }


}
