/*
 * Shows a letter-grouped list of ancient-book entries: a row shows its first-letter header only
 * when that letter differs from the previous row's letter. getPositionForSection maps an index
 * letter to the first matching row. While binding, the adapter reads the menu and category values
 * from the hosting AncientBookActivity, so the context must be that activity. Row taps reach the
 * CustomTounchListener through ViewHolder, which takes the listener when the holder is created.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.activity.AncientBookActivity;
import com.obnerio.ZYZSAPP.com.study.bean.AncientListBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

/**
 * 字母索引适配
 */
public class AncientListChooseAdapter extends RecyclerView.Adapter<AncientListChooseAdapter.ViewHolder> {
    /**
     * Used both for inflating rows and as the AncientBookActivity whose fields are read in
     * onBindViewHolder.
     */
    private Context mContext;
    /**
     * Kept by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    private List<AncientListBean> list = null;
    /**
     * Null until setOnItemClickListener is called; each new holder copies whatever value is here
     * at that moment.
     */
    private CustomTounchListener mClickListener;


    /**
     * The click listener is not a constructor argument and has to be set separately before rows
     * are created.
     */
    public AncientListChooseAdapter(List<AncientListBean> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载item布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ancient_list_choose, parent, false);
        // The listener is handed over now, so a listener set after a holder exists never reaches
        // that holder.
        return new AncientListChooseAdapter.ViewHolder(view, mClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are not reused, so a header hidden with GONE for one row never carries over to
        // another position.
        holder.setIsRecyclable(false);
        // The letter code must be non-empty, because substring(0, 1) on an empty string throws
        // StringIndexOutOfBoundsException.
        AncientListBean mContent = list.get(position);
        //获取首字母
        String firstEnChar = mContent.getGdsNameFirstEnChar().substring(0, 1);
        //古籍检索目录
        String menuId = ((AncientBookActivity) mContext).getMenuId();
        //分类标签名称
        String categoryId = ((AncientBookActivity) mContext).categoryId;
        //如果是第一个字母，直接设置首字母
        if (position == 0) {
            // The first row has no predecessor, so it always shows its letter.
            holder.item_tv_initials.setText(firstEnChar);
        } else {
            //进行首字母比较，如果上一个跟当前首字母相同，则隐藏布局，如果不相同则显示首字母
            if (list.get(position - 1).getGdsNameFirstEnChar().substring(0, 1).equals(firstEnChar)) {
                holder.item_tv_initials.setVisibility(View.GONE);
            } else {
                holder.item_tv_initials.setText(firstEnChar);
            }
        }

        //设置名称
        holder.item_tv_name.setText(mContent.getGdsName());
        // Only under this menu do the description and image get shown; under any other menu they
        // keep the layout's own visibility.
        if ("古籍".equals(menuId)) {
            holder.item_tv_content.setVisibility(View.VISIBLE);
            holder.item_iv_icon.setVisibility(View.VISIBLE);
            holder.item_tv_content.setText(mContent.getGdsDesc());
            //使用Glide加载图片
            Glide.with(mContext).load(mContent.getImgUrl()).into(holder.item_iv_icon);
        }

    }

    @Override
    public int getItemCount() {
        //大小
        return list.size();
    }

    /**
     * Call this before the list creates its rows, because onCreateViewHolder passes the current
     * value to each new holder.
     */
    public void setOnItemClickListener(CustomTounchListener listener) {

        this.mClickListener = listener;

    }

    /**
     * Holds the row's views and forwards taps on the whole row to the listener it was created
     * with.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        // 首字母布局，名称
        TextView item_tv_initials, item_tv_name, item_tv_content;
        ImageView item_iv_icon;
        private CustomTounchListener mListener;

        public ViewHolder(View itemView, CustomTounchListener listener) {
            super(itemView);

            this.mListener = listener;
            item_tv_initials = (TextView) itemView.findViewById(R.id.item_tv_initials);
            item_tv_name = (TextView) itemView.findViewById(R.id.item_tv_name);
            item_tv_content = (TextView) itemView.findViewById(R.id.item_tv_content);
            item_iv_icon = (ImageView) itemView.findViewById(R.id.item_iv_icon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Reports the position in the current layout, which matches the index into list. A
            // null listener throws NullPointerException here.
            mListener.click(v, getLayoutPosition());
        }
    }


    /**
     * Scans linearly and compares the upper-cased first character of each letter code with section
     * as a char code. Example: section 'B' (66) returns the first row whose code starts with "b"
     * or "B", or -1 if there is none.
     */
    public int getPositionForSection(int section) {

        for (int i = 0; i < getItemCount(); i++) {

            String sortStr = list.get(i).getGdsNameFirstEnChar();
            char firstChar = sortStr.toUpperCase().charAt(0);

            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

}
