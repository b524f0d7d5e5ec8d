/*
 * Shows a list of PropertyBean entries as title and description rows in a RecyclerView, with an
 * optional header view at the first position and an optional footer view at the last. getItemCount
 * adds one slot per extra view, and getItemViewType names each slot. onCreateViewHolder wraps the
 * supplied header or footer view or inflates a row, and onBindViewHolder fills only normal rows,
 * turning the adapter position back into a list index. The headerView and footerView fields are
 * shared state read by all of these and by the holder constructor.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.master.framework.util.TextUtil;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.video.bean.PropertyBean;

import java.util.List;

public class VideoDetailInfoRecyclerViewAdapter extends RecyclerView.Adapter<VideoDetailInfoRecyclerViewAdapter.MyViewHolder> {
    private CustomTounchListener listener;
    private Context context;
    private List<PropertyBean> mDatas;
    /**
     * These view type codes are returned by getItemViewType and checked in onCreateViewHolder; the
     * header and footer codes apply only while the matching view is set.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_NORMAL = 2;
    private View headerView;
    private View footerView;

    public VideoDetailInfoRecyclerViewAdapter(List<PropertyBean> mDatas, Context context) {
        this.mDatas = mDatas;
        this.context = context;
    }

    /**
     * The insert is reported at 0 because the header takes the first slot, which moves every data
     * row down by one.
     */
    public void addHeaderView(View headView){
        this.headerView=headView;
        notifyItemInserted(0);
    }

    /**
     * getItemCount already counts the new footer here. With 3 rows and no header the count becomes
     * 4, and the insert is reported at 3.
     */
    public void addFooterView(View footerView){
        this.footerView=footerView;
        notifyItemInserted(getItemCount()-1);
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
        // When a footer is set, the last position is typed as footer.
        if (footerView != null && position == getItemCount()-1){
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        // The count is the list size plus one per extra view. With 3 rows and both views it is 5:
        // header at 0, rows at 1 to 3, footer at 4. mDatas must not be null.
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

    public void addCustomTouchListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view;
        // Header and footer slots wrap the same View instance that was passed in; nothing is
        // inflated for them.
        if (headerView!=null&&i==TYPE_HEADER){
            return new MyViewHolder(headerView);
        }
        if (footerView!=null&&i==TYPE_FOOTER){
            return new MyViewHolder(footerView);
        }
        // Inflated with no parent; the layout root must be a RelativeLayout, because the holder
        // constructor casts it.
        view = LayoutInflater.from(context).inflate(R.layout.video_detail_video_info_recycler_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Header and footer slots carry no data, so they are left exactly as supplied.
        if (getItemViewType(i)==TYPE_HEADER){
            return;
        }else if (getItemViewType(i)==TYPE_FOOTER){
            return;
        }else {
            if (myViewHolder instanceof VideoDetailInfoRecyclerViewAdapter.MyViewHolder) {
                ((MyViewHolder) myViewHolder).position = i;
                // The data index is the adapter position, less one when a header is set.
                PropertyBean bean = mDatas.get(headerView == null ? i : i - 1);
                // Each field is set on every bind, and set blank when empty, so a recycled row
                // keeps no earlier value.
                if (TextUtil.isEmpty(bean.getPropName())){
                    myViewHolder.tvTitle.setText("");
                }else{
                    myViewHolder.tvTitle.setText("【"+bean.getPropName()+"】");
                }
                if (TextUtil.isEmpty(bean.getPropDesc())){
                    myViewHolder.tvDesc.setText("");
                }else{
                    // The description is parsed as HTML, so its tags become styled text instead of
                    // showing literally.
                    Spanned spanned = Html.fromHtml(bean.getPropDesc());
                    myViewHolder.tvDesc.setText(spanned);
                }

            }
        }
    }

    /**
     * As an inner class, the holder can compare the incoming view with the adapter's headerView
     * and footerView.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        @BindView(R.id.tv_item_pro_name)
        TextView tvTitle;
        @BindView(R.id.tv_item_pro_desc)
        TextView tvDesc;
        private RelativeLayout itemView;

        public MyViewHolder(View view) {
            super(view);
            // Header and footer holders return before binding, so their text fields stay null;
            // onBindViewHolder never reads them.
            if (view == headerView){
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
        }
    }

    public void setOnCustomTouchListener(CustomTounchListener listener){
        this.listener = listener;
    }
}
