/*
 * Feeds a list of comments to a RecyclerView, with an optional single header view and single
 * footer view. The header and footer change both the row count and the row-to-comment mapping.
 * Normal rows show the commenter's name, avatar, comment text with expressions converted, and
 * time. Clicks on a row, its like view or its delete view all go to one CustomTounchListener
 * together with the row's adapter position.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.video.bean.CommentBean;
import com.obnerio.ZYZSAPP.com.widget.emoji.FaceConversionUtil;

import java.util.List;

public class VideoDetailCommentRecyclerAdapter extends RecyclerView.Adapter<VideoDetailCommentRecyclerAdapter.MyViewHolder> {
    /**
     * Kept as the list the caller passed in, so changes the caller makes to that list show up
     * after a notify.
     */
    private List<CommentBean> mDatas;
    private View headerView;
    private View footerView;
    private Context context;

    /**
     * The header is 0, the footer 1 and normal rows 2. onCreateViewHolder picks the header or
     * footer view only when the matching view is set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_FOOTER = 1;
    private CustomTounchListener listener;

    public VideoDetailCommentRecyclerAdapter(List<CommentBean> datas, Context context) {
        mDatas = datas;
        this.context =context;
    }


    @Override
    public int getItemViewType(int position) {
        // Without a header or footer, every row is normal. When a header is set, position 0 gets
        // the header type, and the last row gets the footer type when a footer is set.
        if (headerView == null && footerView == null) {
            return TYPE_NORMAL;
        }
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        if (headerView == null && footerView == null) {
            return mDatas.size();
        } else if (headerView == null && footerView != null) {
            return mDatas.size() + 1;
        } else if (headerView != null && footerView == null) {
            return mDatas.size() + 1;
        }
        return mDatas.size() + 2;
    }

    /**
     * A new call replaces the previous header. No notify is made here, so the header should be set
     * before the list is shown.
     */
    public void addHeaderView(View v) {
        headerView = v;
    }

    public void addFooterView(View v) {
        footerView = v;
    }


    /**
     * Header and footer holders return before binding, so their view fields and click listeners
     * are never set.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout itemView;
        @BindView(R.id.iv_comment_item_user_icon)
        CircleImageView ivIcon;

        @BindView(R.id.iv_comment_item_nike_name)
        TextView tvNikeName;

        @BindView(R.id.iv_comment_item_content)
        TextView tvCommentContent;

        @BindView(R.id.iv_comment_item_time)
        TextView tvTime;

        @BindView(R.id.iv_comment_item_replay_num)
        TextView tvReplyNum;

        @BindView(R.id.iv_comment_item_delete)
        TextView tvDelete;
        @BindView(R.id.iv_comment_item_like_num)
        TextView tvLikeNun;

        /**
         * The adapter position written by onBindViewHolder. It includes the header offset and is
         * what clicks report.
         */
        private int position;
        public MyViewHolder(View view) {
            super(view);
            if (view == headerView) {
                return;
            }
            if (view == footerView) {
                return;
            }
            ButterKnife.bind(this, view);
            itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);
            // The row, the like view and the delete view share one handler. The listener tells
            // them apart by the view it receives.
            tvLikeNun.setOnClickListener(this);
            tvDelete.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.click(view, position);
        }

    }

    @Override
    public VideoDetailCommentRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (headerView != null && viewType == TYPE_HEADER) {
            return new MyViewHolder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new MyViewHolder(footerView);
        }
        // The row layout is inflated without a parent.
        View layout = LayoutInflater.from(context).inflate(R.layout.video_comment_recycler_item, null);
        MyViewHolder viewHolder = new MyViewHolder(layout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            if (holder instanceof MyViewHolder) {
                // Stored so that clicks report this row. A header shifts the rows by one in mDatas.
                holder.position =position;
                // With a header, adapter position 1 maps to comment 0 and position 4 to comment 3.
                // Without one, the two indices are the same.
                CommentBean data = mDatas.get(headerView == null ? position : position - 1);
                holder.tvNikeName.setText(data.getStaffName());
                Glide.with(context).load(data.getCustUrl()).into(holder.ivIcon);
                // The raw comment detail goes through FaceConversionUtil, and the spannable it
                // returns is what the row displays.
                SpannableString ss = FaceConversionUtil.getInstace().getExpressionString(context, data.getDetail());
                holder.tvCommentContent.setText(ss);
                holder.tvTime.setText(data.getCommentTime());
                return;
            }
            return;
        } else if (getItemViewType(position) == TYPE_HEADER) {
            return;
        } else if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
    }

    /**
     * Every click on a normal row calls this listener, so it must be set before rows can be
     * tapped.
     */
    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }
}
