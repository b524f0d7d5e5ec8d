/*
 * Shows category rows in a RecyclerView, each with the category's name, description and image, and
 * an arrow only when the category has subcategories. The list is held by reference, so changes to
 * it appear once the caller notifies the adapter. Left and right click callbacks from each row's
 * custom layout are forwarded with the row's bound position to the listeners given through the
 * setters. Those listeners need to be set before a row is clicked.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.CategoryListBean;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.widget.ClickLeftListener;
import com.obnerio.ZYZSAPP.com.widget.ClickRightListener;
import com.obnerio.ZYZSAPP.com.widget.CustomRelativeLayout;
import com.obnerio.ZYZSAPP.com.widget.LeftListener;
import com.obnerio.ZYZSAPP.com.widget.RightListener;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private Context context;

    private List<CategoryListBean> datalist;

    private CustomTounchListener listener;

    private LeftListener leftListener;

    private RightListener rightListener;

    public CategoryAdapter(Context context, List<CategoryListBean> list) {
        this.context = context;
        this.datalist = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_recycler_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The left and right callbacks are created once per holder, but holders are reused, so the
        // position they report is refreshed on each bind.
        holder.position = position;
        CategoryListBean  bean = datalist.get(position);

        // Empty text is set on purpose rather than skipped, so a reused holder never keeps the
        // previous row's title or description.
        if(TextUtil.isEmpty(bean.getCategoryName())){
            holder.tvTitle.setText("");
        }else{
            holder.tvTitle.setText(bean.getCategoryName());
        }
        if(TextUtil.isEmpty(bean.getDescription())){
            holder.tvDesc.setText("");
        }else{
            holder.tvDesc.setText(bean.getDescription());
        }
        // img_1 fills the image while it loads and again if the load fails.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.img_1).error(R.drawable.img_1);
        Glide.with(context).load(bean.getImgUrl()).apply(requestOptions).into(holder.pic);

        // The arrow is hidden only when the subcategory count string is exactly "0". A null count
        // or any other value, such as "3", shows it.
        if("0".equals(bean.getSubCatgNum())){
            holder.iv_arrow.setVisibility(View.GONE);
        }else{
            holder.iv_arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return datalist.size();
    }

    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }

    public void setLeftCickListener(LeftListener leftCickListener){
        this.leftListener = leftCickListener;
    }

    public void setRightCickListener(RightListener rightCickListener){
        this.rightListener = rightCickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tvTitle;
        TextView tvDesc;
        ImageView pic;
        Button tvSearch;
        CustomRelativeLayout itemView;
        ImageView iv_arrow;
        private int position;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // The inflated row root must be a CustomRelativeLayout, because this cast throws
            // ClassCastException for any other type; the cast is needed to attach the left and
            // right callbacks.
            this.itemView = (CustomRelativeLayout) itemView;
            // position is read when the click happens, not when the callback is made, so the
            // callback follows later binds of this holder.
            this.itemView.setLeftCickListener(new ClickLeftListener() {
                @Override
                public void clickLeft() {
                    leftListener.clickLeft(position);
                }
            });
            this.itemView.setRightCickListener(new ClickRightListener() {
                @Override
                public void clickRight() {
                    rightListener.clickRight(position);
                }
            });
        }

        @Override
        public void onClick(View view) {
            listener.click(view,position);
        }
    }
}
