/*
 * Fills search result rows from a list of SearchItemListBean. Each row shows the item's category
 * as a tag, plus its name and optional description passed through StringUtil.Highlight with the
 * red color resource. An optional picture is loaded with Glide. The context given to the
 * constructor supplies both the color and the Glide request, and the data list is held by
 * reference. Rows react to clicks as a whole, and the holder reports the view and its current
 * layout position to the listener, which either of the two setters replaces.
 */
package com.obnerio.ZYZSAPP.com.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.obnerio.ZYZSAPP.com.search.bean.SearchItemListBean;
import com.obnerio.ZYZSAPP.com.study.util.StringUtil;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;

import java.util.List;

/**
 * 搜索结果的list adapter
 */

public class SearchResultRecyclerAdapter extends RecyclerView.Adapter<SearchResultRecyclerAdapter.MyViewHoler> {
    private CustomTounchListener listener;
    private List<SearchItemListBean> mDatas;
    private Context context;
    private String keyWord = "";

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public SearchResultRecyclerAdapter(Context context, List<SearchItemListBean> mDatas) {
        this.mDatas = mDatas;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void addOnCustomTounchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHoler onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_result_list_item, viewGroup, false);
        return new MyViewHoler(view);
    }

    @Override
    public void onBindViewHolder(MyViewHoler myViewHoler, int i) {
        SearchItemListBean searchResultBean = mDatas.get(i);
        myViewHoler.itemTag.setText(searchResultBean.getCategoryName());
        myViewHoler.tvContent.setText(StringUtil.Highlight(searchResultBean.getGdsName(), context.getResources().getColor(R.color.red)));
        //如果没有描述，就隐藏这个tv
        if (TextUtil.isEmpty(searchResultBean.getDescription())) {
            myViewHoler.tvClassfyDesc.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE explicitly matters because holders are recycled: an earlier item
            // without a description may have left this view GONE.
            myViewHoler.tvClassfyDesc.setVisibility(View.VISIBLE);
            myViewHoler.tvClassfyDesc.setText(StringUtil.Highlight(searchResultBean.getDescription(), context.getResources().getColor(R.color.red)));
        }

        //加载图片
        if (TextUtil.isEmpty(searchResultBean.getImgUrl())) {
            myViewHoler.ivPic.setVisibility(View.GONE);
        } else {
            myViewHoler.ivPic.setVisibility(View.VISIBLE);
            // The same drawable serves as placeholder while the image loads and as fallback when
            // the load fails. So during a reload, or after an error, the row shows that drawable
            // rather than a picture left by the item this holder showed before.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.img_1)
                    .error(R.drawable.img_1);
            Glide.with(context).load(searchResultBean.getImgUrl()
            ).apply(requestOptions).into(myViewHoler.ivPic);
        }
    }

    /**
     * Colors only the first occurrence of keyword in text, and returns the text uncolored when
     * there is no match. For example, with text "red apple" and keyword "apple", indexOf gives 4
     * and end 9, so characters 4 through 8 get the color span.
     */
    private CharSequence matcherSearchText(int color, String text, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = text.indexOf(keyword);
        if (start != -1) {
            int end = start + keyword.length();
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public void setOnCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    class MyViewHoler extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.rl_search_result_item)
        RelativeLayout itemView;
        @BindView(R.id.tv_channel_item_classify_tag)
        TextView itemTag;
        @BindView(R.id.tv_channel_item_content)
        TextView tvContent;
        @BindView(R.id.tv_channel_item_souce)
        TextView tvSource;
        @BindView(R.id.tv_channel_item_classify_desc)
        TextView tvClassfyDesc;
        @BindView(R.id.iv_channel_item_pic)
        ImageView ivPic;
        private int position;

        public MyViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = (RelativeLayout) itemView;
            this.itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time through getLayoutPosition rather than saved
            // during binding, so it reflects the row's current place in the layout.
            listener.click(v, this.getLayoutPosition());
        }
    }
}
