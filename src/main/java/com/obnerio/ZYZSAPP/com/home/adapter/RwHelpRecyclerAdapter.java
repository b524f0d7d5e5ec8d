/*
 * Feeds a list of ItemListBean entries into a RecyclerView, one inflated row per entry.
 * onCreateViewHolder inflates the row layout and lets ViewHoler bind its fields. onBindViewHolder
 * then fills the title and description text and loads the image with Glide, hiding the image view
 * when the entry has no URL. Row clicks go to the listener set through setOnCustomTouchListener,
 * together with the row's last bound position.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.ItemListBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class RwHelpRecyclerAdapter extends RecyclerView.Adapter<RwHelpRecyclerAdapter.ViewHoler> {
    /**
     * Held by reference as passed to the constructor; its size is the item count, so a null list
     * makes getItemCount throw.
     */
    private List<ItemListBean> listBean;
    private Context context;
    private CustomTounchListener listener;

    public RwHelpRecyclerAdapter(Context context, List<ItemListBean> listBean) {
        this.listBean = listBean;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return listBean.size();
    }

    @Override
    public ViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recomment_book_item, parent, false);
        ViewHoler viewHoler = new ViewHoler(view);
        return viewHoler;
    }

    @Override
    public void onBindViewHolder(ViewHoler holer, int position) {
        // Stored so the holder's click handler can report which entry it shows; it is rewritten
        // each time the holder is bound to another row.
        holer.position = position;
        ItemListBean bean = listBean.get(position);
        // Empty text is set explicitly so a recycled holder does not keep the previous row's
        // title; the description below follows the same rule.
        if (TextUtil.isEmpty(bean.getGdsName())) {
            holer.tvTitle.setText("");
        } else {
            holer.tvTitle.setText(bean.getGdsName());
        }
        if (TextUtil.isEmpty(bean.getDescription())) {
            holer.tvDesc.setText("");
        } else {
            holer.tvDesc.setText(bean.getDescription());
        }
        if (TextUtil.isEmpty(bean.getImgUrl())) {
            // GONE removes the image from the layout for entries without a URL; the VISIBLE branch
            // undoes this when the holder is reused for an entry that has one.
            holer.ivBook.setVisibility(View.GONE);
        } else {
            holer.ivBook.setVisibility(View.VISIBLE);
            // The same drawable serves as the placeholder while loading and as the fallback on
            // failure, centre-cropped to fill the view.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.img_1).error(R.drawable.img_1).centerCrop();
            Glide.with(context).load(bean.getImgUrl()).apply(options).into(holer.ivBook);
        }


    }

    public void setOnCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    class ViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        @BindView(R.id.tv_title)
        TextView tvTitle;

         @BindView(R.id.tv_desc)
        TextView tvDesc;

         @BindView(R.id.iv_book)
        ImageView ivBook;

         @BindView(R.id.rl_book_item)
        RelativeLayout itemView;

        public ViewHoler(View view) {
            super(view);
            ButterKnife.bind(this,view);
            // Replaces the bound rl_book_item field with the root view itself, so the cast
            // requires the layout root to be a RelativeLayout.
            this.itemView = (RelativeLayout) view;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A listener must be set before any row is clicked, since listener is read here
            // without a check.
            listener.click(v, position);
        }
    }

}
