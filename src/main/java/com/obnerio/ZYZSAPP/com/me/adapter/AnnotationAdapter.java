/*
 * Fills a RecyclerView with the user's notes, one item_annotation row per AnnotationBean.
 * onBindViewHolder draws the stored avatar, the HTML title and item name, a formatted time and a
 * thumbnail. Tapping the thumbnail opens a screen chosen by the bean's TypeCode. Taps and long
 * presses elsewhere on a row go through ViewHolder to the listeners set by setOnClickItemListener
 * and setOnLongClickItemListener. ViewHolder reads those listeners when the event fires, so both
 * must be set before a row can be touched.
 */
package com.obnerio.ZYZSAPP.com.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.TestActivity;
import com.obnerio.ZYZSAPP.com.h5.BookH5Activity;
import com.obnerio.ZYZSAPP.com.h5.ResourceDetailH5Activity;
import com.obnerio.ZYZSAPP.com.home.GlideCircleTransform;
import com.obnerio.ZYZSAPP.com.me.bean.AnnotationBean;
import com.obnerio.ZYZSAPP.com.utils.CustomLongTounchListener;
import com.obnerio.ZYZSAPP.com.utils.CustomTounchListener;
import com.obnerio.ZYZSAPP.com.utils.HtmlImageGetter;
import com.obnerio.ZYZSAPP.com.utils.NoDoubleClickUtils;
import com.obnerio.ZYZSAPP.com.utils.SharedPreferenceUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我的笔记
 */
public class AnnotationAdapter extends RecyclerView.Adapter<AnnotationAdapter.ViewHolder> {

    /**
     * Used to inflate rows, run Glide requests and start the target activities.
     */
    private Context context;
    private List<AnnotationBean> data;
    /**
     * Called by ViewHolder with the tapped row and its layout position; it is null until
     * setOnClickItemListener runs.
     */
    private CustomTounchListener listener;
    private CustomLongTounchListener longListener;
    /**
     * Fetched once in the constructor; its stored avatar URL is read on every bind.
     */
    private SharedPreferenceUtil sp;

    public AnnotationAdapter(Context context, List<AnnotationBean> data) {
        this.context = context;
        this.data = data;
        sp = SharedPreferenceUtil.getInstance(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_annotation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AnnotationAdapter.ViewHolder holder, int position) {
        final AnnotationBean bean = data.get(position);
        // An empty stored URL starts no avatar load. Both of Glide's caches are turned off, so
        // each bind fetches the avatar again.
        if (!("").equals(sp.getCustUrl())) {
            RequestOptions options = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideCircleTransform(2, Color.parseColor("#ccffffff")))
                    .placeholder(R.drawable.avatar_icon) //占位图
                    .error(R.drawable.avatar_icon) //错误图
                    .skipMemoryCache(true);              //跳过内存缓存
            Glide.with(context).load(sp.getCustUrl()).apply(options).into(holder.item_iv_icon);
        }
        // 笔记标题
        HtmlImageGetter title_imgGetter = new HtmlImageGetter(context, holder.item_tv_annotation_title);
        // Html.fromHtml renders tags in the title, and the getter resolves any img tags for this
        // TextView.
        Spanned title = Html.fromHtml(bean.getNoteTitle(), title_imgGetter, null);
        holder.item_tv_annotation_title.setText(title);  // 标题
        // Strings of epoch milliseconds are formatted; a string containing a hyphen is shown as
        // given.
        holder.item_tv_annotation_date.setText(stampToDate(bean.getNoteTime()));
        HtmlImageGetter next_title_imgGetter = new HtmlImageGetter(context, holder.item_tv_annotation_next_title);
        Spanned next_title = Html.fromHtml(bean.getGdsName(), next_title_imgGetter, null);
        holder.item_tv_annotation_next_title.setText(next_title);
        if (bean.getMediaUrl() == null || ("").equals(bean.getMediaUrl())) {
            Glide.with(context).load(R.drawable.noimage_default).into(holder.item_iv_annotation_icon);
        } else {
            String url = bean.getMediaUrl();
            // Cuts the URL from the first underscore through the first exclamation mark. For
            // "img_small!.jpg", index is 3 and index2 is 9, so the loaded URL is "img" + ".jpg" =
            // "img.jpg".
            int index = url.indexOf("_");
            int index2 = url.indexOf("!");
            String image_url = url;
            // A URL without both characters is loaded unchanged.
            if (index != -1 && index2 != -1) {
                image_url = url.substring(0, index) + url.substring(index2 + 1, url.length());
            }
            Glide.with(context).load(image_url).into(holder.item_iv_annotation_icon);
        }
        // The thumbnail has its own listener, so its clicks don't reach the row listener.
        holder.item_iv_annotation_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that NoDoubleClickUtils reports as repeats are ignored. A null TypeCode
                // throws here, and codes other than "2", "1" and "4" open nothing.
                if(!NoDoubleClickUtils.isDoubleClick()){
                    if (bean.getTypeCode().equals("2")) {
                        TestActivity.toThis(context, bean.getGdsId(), bean.getGdsName(), bean.getNoteId());
                    } else if (bean.getTypeCode().equals("1")) {  //资源详情
                        ResourceDetailH5Activity.toThis(context, bean.getGdsId(), bean.getGdsName(), bean.getNoteId(), bean.getGdsName());
                    } else if (bean.getTypeCode().equals("4")) {
                        BookH5Activity.toThis(context, bean.getGdsId(), bean.getGdsName(), bean.getNoteId());
                    }
                }

            }
        });
    }

    public void setOnClickItemListener(CustomTounchListener listener) {
        this.listener = listener;
    }

    public void setOnLongClickItemListener(CustomLongTounchListener longListener) {
        this.longListener = longListener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Finds the row's views once per inflated row and sends whole-row clicks and long presses to
     * the adapter's listeners.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView item_iv_icon, item_iv_annotation_icon;
        TextView item_tv_annotation_title, item_tv_annotation_date, item_tv_annotation_next_title;

        public ViewHolder(View view) {
            super(view);
            item_iv_icon = (ImageView) view.findViewById(R.id.item_iv_icon);
            item_tv_annotation_title = (TextView) view.findViewById(R.id.item_tv_annotation_title);
            item_tv_annotation_date = (TextView) view.findViewById(R.id.item_tv_annotation_date);
            item_tv_annotation_next_title = (TextView) view.findViewById(R.id.item_tv_annotation_next_title);
            item_iv_annotation_icon = (ImageView) view.findViewById(R.id.item_iv_annotation_icon);

            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's current laid-out position, which the listener uses
            // to find the item.
            listener.click(v, getLayoutPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // The listener's return value tells Android whether the long press was consumed.
            return longListener.longClick(v, getLayoutPosition());
        }
    }

    /**
     * A string with no "-" must parse as a long of epoch milliseconds, or new Long throws
     * NumberFormatException. For example, "1500" becomes the time 1.5 seconds after the epoch,
     * shown as yyyy-MM-dd HH:mm:ss in the device's default time zone.
     */
    public String stampToDate(String s) {
        if (s.indexOf("-") == -1) {
            String res;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long lt = new Long(s);
            Date date = new Date(lt);
            res = simpleDateFormat.format(date);
            return res;
        } else {
            return s;
        }

    }
}
