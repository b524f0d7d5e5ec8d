/*
 * Lays out a flat list of subcategory names, one TextView per ClassifyHorizontalBean. Every row
 * tap is forwarded with its layout position to the listener registered through
 * setOnClickItemListener.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.bean.ClassifyHorizontalBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

public class ClassifyHorizontalAdapter extends RecyclerView.Adapter<ClassifyHorizontalAdapter.ViewHolder> {
    private Context context;
    /**
     * Read by each holder at click time, so setting it any time before the first tap is enough.
     */
    private CustomTounchListener listener;
    private List<ClassifyHorizontalBean> mList;


    public ClassifyHorizontalAdapter(Context context, List<ClassifyHorizontalBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_classify_horizontal, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Only the category name is bound; the rest of the bean is used by whoever handles clicks.
        holder.tv_item_classify_book.setText(mList.get(position).getCategoryName());

    }

    /**
     * Must be set before the user taps, or onClick throws NullPointerException.
     */
    public void setOnClickItemListener(CustomTounchListener listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_item_classify_book;

        public ViewHolder(View view) {
            super(view);
            tv_item_classify_book = (TextView) view.findViewById(R.id.tv_item_classify_book);
            // The whole row is the click target, not just the text.
            view.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // The listener gets the position in mList, which callers use to look up the tapped
            // bean.
            listener.click(v, getLayoutPosition());
        }
    }
}
