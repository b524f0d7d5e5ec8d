/*
 * Supplies carousel pages to a ViewPager: one ImageView per SlideInfo, loaded from its image URL,
 * with a click callback that reports the page position. Each page's view serves as its own key:
 * instantiateItem adds it to the container and destroyItem removes it. The constructor initializes
 * the process-wide ImageLoader singleton with default settings; MenuItemFragment obtains that same
 * instance through getInstance.
 */
package com.master.framework.widget.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.master.framework.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class SlidePagerAdapter extends PagerAdapter {
    /**
     * 上下文
     */
    Context mContext;
    /**
     * 图片加载工具类
     */

    ImageLoader mImageLoader;
    /**
     * 图片加载显示效果
     */
    DisplayImageOptions mOptions;
    /**
     * 轮播图监听接口
     */
    private OnSlidePageClickListener onSlidePageClickListener;
    /**
     * 轮播图数据
     */
    List<SlideInfo> slideList = new ArrayList<SlideInfo>();

    /**
     * 跳转类型：本地资源 或 WEB 资源
     */
    private static final int REDIRECT_WEB = 0;
    private static final int REDIRECT_LOCAL = REDIRECT_WEB + 1;

    /**
     * 是否 FIT_XY
     */
    boolean isFitXY = true;

    /**
     * @param context   上下文
     * @param lsit      轮播图数据
     * @param isFitXY   是否FIT_XY
     */
    public SlidePagerAdapter(Context context, List<SlideInfo> lsit, boolean isFitXY) {
        this.mContext = context;
        // The list is kept by reference, so edits made through SlideFragment show up on the next
        // notifyDataSetChanged.
        this.slideList = lsit;

        // 为了获取图片
        mImageLoader = ImageLoader.getInstance();
        //配置ImageLoader，参数为默认配置，ImageLoaderConfiguration具体用法查看官方api文档
        mImageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        // friend_img_bg is shown when a load fails or the URL is empty; images are cached in
        // memory and on disk.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.friend_img_bg)
                .showImageForEmptyUri(R.drawable.friend_img_bg).cacheInMemory()
                .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
        this.isFitXY = isFitXY;
    }

    /**
     * 设置监听器
     *
     * @param onSlidePageClickListener
     */
    public void setOnSlidePageClickListener(
            OnSlidePageClickListener onSlidePageClickListener) {
        this.onSlidePageClickListener = onSlidePageClickListener;
    }

    @Override
    public int getCount() {
        return slideList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the ImageView itself as the page
        // key.
        return view.equals(object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged rebuild existing pages from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new ImageView is created on every call; page views are not reused.
        ImageView iv = new ImageView(mContext);
        // 背景色
        iv.setBackgroundColor(Color.parseColor("#b3b3b3"));
        // 缩放类型(fitXY按照实际尺寸可能出现拉伸的情况)
        if (isFitXY) {
            // Without FIT_XY the ImageView keeps its default FIT_CENTER scaling, which preserves
            // the image's aspect ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        // 获得当前位置得资讯信息
        SlideInfo slideInfo = slideList.get(position);
        // 将获得的资讯信息绑到控件上
        iv.setTag(slideInfo);

        // 点击
        iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The SlideInfo set as the view's tag lets the listener read the clicked slide
                // from v; position is the final parameter captured when the page was built.
                if (onSlidePageClickListener != null) {
                    onSlidePageClickListener.onClick(v, position);
                }
            }
        });
        //设置轮播图属性
        container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        //加载图片
        mImageLoader.displayImage(slideInfo.getImageUrl(), iv, mOptions);
        // Returned as the key that ViewPager later passes to isViewFromObject and destroyItem.
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
