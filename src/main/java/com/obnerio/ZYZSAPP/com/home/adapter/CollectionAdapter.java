/*
 * Lists collected items in a RecyclerView, each row showing the item name rendered from HTML with
 * inline images, an optional media image, the category name and the collection time. The list is
 * taken without a type parameter and read back as CollectionBean, so every element must be one.
 * Click and long-click on a row pass the row's layout position to the listeners given through the
 * two setters, which need to be set before the user touches a row.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.home.bean.CollectionBean;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.HtmlImageGetter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.Viewholder>{
    private Context context;
    private List<CollectionBean> data;
    private CustomLongTounchListener longListener;
    private CustomTounchListener listener;
    public CollectionAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collection, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder holder, int position) {
        CollectionBean collectionBean = data.get(position);
        // A new getter per bind ties inline images to this row's title view, so images load into
        // the row now showing.
        HtmlImageGetter imageGetter = new HtmlImageGetter(context, holder.item_tv_title);
        // The getter turns img tags in the name into drawables; with no tag handler, tags Html
        // does not know are ignored.
        Spanned spanned=Html.fromHtml(collectionBean.getGdsName(),imageGetter,null);
        holder.item_tv_title.setText(spanned);
        // Visibility is set on every bind, so a reused row without a media URL hides the image
        // shown for an earlier row.
        if (collectionBean.getMediaUrl()!=null){
            holder.item_iv_play.setVisibility(View.VISIBLE);
            Glide.with(context).load(collectionBean.getMediaUrl()).into(holder.item_iv_play);
        }else {
            holder.item_iv_play.setVisibility(View.GONE);
        }
        holder.item_tv_type.setText(collectionBean.getCategoryName());
        holder.item_tv_time.setText(stampToDate(collectionBean.getCollectionTime()));
    }
    public void setOnItemClickListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(CustomLongTounchListener longClickListener){longListener = longClickListener;}

    @Override
    public int getItemCount() {
        return data.size();
    }

    /*
* 将时间戳转换为时间
*/
    public  String stampToDate(String stamp) {
        // A string containing "-" is taken as already formatted and returned unchanged. Otherwise
        // it is parsed as epoch milliseconds and formatted as yyyy-MM-dd HH:mm:ss in the device's
        // default time zone; for example "1000" is one second past the epoch. A null stamp throws
        // NullPointerException, and a non-numeric stamp without "-" throws NumberFormatException.
        if(stamp.indexOf("-")==-1) {
            String res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lt = new Long(stamp);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
            return res;
        } else {
            return stamp;
        }
    }


    class Viewholder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {
        TextView item_tv_title,item_tv_type,item_tv_time;
        ImageView item_iv_play;

        public Viewholder(View itemView) {
            super(itemView);
            item_tv_title = (TextView) itemView.findViewById(R.id.item_tv_title);
            item_iv_play = (ImageView) itemView.findViewById(R.id.item_iv_play);
            item_tv_type = (TextView) itemView.findViewById(R.id.item_tv_type);
            item_tv_time = (TextView) itemView.findViewById(R.id.item_tv_time);
            // The whole row takes clicks, and the position is read with getLayoutPosition at click
            // time, so it matches the row on screen.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.click(view,getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            return longListener.longClick(view,getLayoutPosition());
        }
    }
}
