/*
 * Shows a grid of menu entries, each an icon with an optional label, and passes taps on to a
 * listener. The caller sets it up through the setters before the view is built. onCreateView
 * inflates the layout, applies the column count, grid padding and spacing in initView, and sets up
 * the image loader options. It then binds the adapter to the current list and installs the click
 * listener. Grid settings are read once during view creation, while icon padding, icon size and
 * text size are read by the inner adapter each time a cell is bound.
 */
package com.master.framework.widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.master.framework.R;
import com.master.framework.base.BaseFragment;
import com.master.framework.util.TextUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class MenuItemFragment extends BaseFragment {
    private GridView gridView;

    private ImageLoader mImageLoader;

    private DisplayImageOptions mOptions;
    private OnMenuItemClickListener onMenuItemClickListener;
    /**
     * Handed by reference to the adapter in initAdapter, so setDataList must be called before
     * onCreateView; a later call replaces this field but not the reference the adapter already
     * holds.
     */
    private List<MenuItem> list = new ArrayList<>();
    // 列
    private int numColumn = 4;

    // 背景
    private int gvPaddingLeft;
    private int gvPaddingTop;
    private int gvPaddingRight;
    private int gvPaddingBottom;

    // 菜单图背景
    private int ivPaddingLeft;
    private int ivPaddingTop;
    private int ivPaddingRight;
    private int ivPaddingBottom;

    // 行列间距
    private int horizontalSpacing;
    private int verticalSpacing;

    // 菜单
    private MenuItemAdapter adapter;
    /**
     * Built by setImageSize and null until then; getView only overrides the icon's layout params
     * when this is set, otherwise the size from the menu_item layout applies.
     */
    private LinearLayout.LayoutParams imageLp;
    private int width;
    private int heigh;
    private int textSize;

    public void setOnMenuItemClickListener(
            OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    public void setDataList(List<MenuItem> list) {
        this.list = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_item, null);
        initView(view);
        //初始化图片指定工具类、缓存配置、图片缩放类型和类型工具类
        mImageLoader = ImageLoader.getInstance();
        // Failed loads and empty URIs both show icon_function; images are cached in memory and on
        // disk and scaled to the exact target size.
        mOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.icon_function)
                .showImageForEmptyUri(R.drawable.icon_function).cacheInMemory()
                .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();

        //初始化适配器和监听器
        initAdapter();
        initListener();
        return view;
    }

    /**
     * 初始化视图
     */

    private void initView(View view) {
        gridView = (GridView) view.findViewById(R.id.gv_menu);
        // Column count, padding and spacing are read from their fields only here, so their setters
        // take effect only when called before onCreateView.
        gridView.setNumColumns(numColumn);//列
        gridView.setPadding(gvPaddingLeft, gvPaddingTop, gvPaddingRight,
                gvPaddingBottom);
        gridView.setHorizontalSpacing(horizontalSpacing);
        gridView.setVerticalSpacing(verticalSpacing);
    }

    /**
     * 数组转换为BaseAdapter数据原
     */
    private void initAdapter() {
        // mContext is not declared in this class and comes from BaseFragment; from here on the
        // adapter holds the same list object the fragment holds at this moment.
        adapter = new MenuItemAdapter(mContext, list);
        gridView.setAdapter(adapter);
    }

    /**
     * 监听
     */

    private void initListener() {
        //点击
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The listener is read on each click, so it can be set or replaced after the view
                // exists; with none set, taps are ignored.
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(parent, view, position, id);
                }
            }
        });
    }

    public void setNumColumn(int numColumn) {
        this.numColumn = numColumn;
    }

    public void setGridViewPadding(int gvPaddingLeft, int gvPaddingTop,
                                   int gvPaddingRight, int gvPaddingBottom) {
        this.gvPaddingLeft = gvPaddingLeft;
        this.gvPaddingTop = gvPaddingTop;
        this.gvPaddingRight = gvPaddingRight;
        this.gvPaddingBottom = gvPaddingBottom;
    }

    public void setImageViewPadding(int ivPaddingLeft, int ivPaddingTop,
                                    int ivPaddingRight, int ivPaddingBottom) {
        this.ivPaddingLeft = ivPaddingLeft;
        this.ivPaddingTop = ivPaddingTop;
        this.ivPaddingRight = ivPaddingRight;
        this.ivPaddingBottom = ivPaddingBottom;
    }

    /**
     * 图片大小
     */
    public void setImageSize(int width, int heigh) {
        this.width = width;
        this.heigh = heigh;
        // One LayoutParams instance is shared by every cell's ImageView; width and height are
        // pixel values or the MATCH_PARENT/WRAP_CONTENT constants, as LinearLayout.LayoutParams
        // takes them.
        imageLp = new LinearLayout.LayoutParams(width, heigh);
    }

    /**
     * Passed to TextView.setTextSize, which reads it as scaled pixels (sp); it is read in getView,
     * so it applies to cells bound after this call.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 水平间距
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    /**
     * 竖直间距
     */
    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    /**
     * 布局
     */
    static class ViewHolder {
        /**
         * Stored as the cell view's tag so a recycled cell reaches its children without calling
         * findViewById again.
         */
        ImageView iv_menuType;
        TextView tv_menuType;
    }

    /**
     * 继承BaseAdapter为gridView提供数据,填充数据
     */
    class MenuItemAdapter extends BaseAdapter {
        Context context;
        List<MenuItem> list;

        public MenuItemAdapter(Context context, List<MenuItem> list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItem menuItem = list.get(position);
            final ViewHolder holder;
            //首次创建自定义layout并填充数据
            if (convertView == null) {
                // A null convertView means no recycled cell is available, so a new one is inflated
                // and its holder attached; otherwise the holder is read back from the tag.
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.menu_item, null);
                holder = new ViewHolder();
                holder.iv_menuType = (ImageView) convertView
                        .findViewById(R.id.iv_menuType);
                holder.tv_menuType = (TextView) convertView
                        .findViewById(R.id.tv_menuType);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            //填充view数据
            if (menuItem.getMenuImageResId() != 0) {
                // A non-zero resource id takes priority over a URL: an item with both an id and a
                // pic shows the resource and never loads the URL.
                holder.iv_menuType.setImageResource(menuItem.getMenuImageResId());
            } else if (!TextUtil.isEmpty(menuItem.getPic())) {
                mImageLoader.displayImage(menuItem.getPic(), holder.iv_menuType,
                        mOptions);
            } else {
                // Clearing is needed because a recycled cell may still show the previous item's
                // icon.
                holder.iv_menuType.setImageDrawable(null);
            }
            holder.tv_menuType.setText(menuItem.getName());

            //是否显示文字
            if (menuItem.isShowMenuName()) {
                // GONE rather than INVISIBLE, so a hidden label takes no space in the cell.
                holder.tv_menuType.setVisibility(View.VISIBLE);
            } else {
                holder.tv_menuType.setVisibility(View.GONE);
            }
            //菜单图背景
            holder.iv_menuType.setPadding(ivPaddingLeft, ivPaddingTop,
                    ivPaddingRight, ivPaddingBottom);
            //图片大小
            if (imageLp != null) {
                // The icon padding above is reapplied on every bind, so recycled cells pick up the
                // current padding values as well as this size.
                holder.iv_menuType.setLayoutParams(imageLp);
            }
            //字体大小
            holder.tv_menuType.setTextSize(textSize);
            return convertView;
        }
    }

    /**
     * Receives the raw GridView click arguments; position indexes the list passed to setDataList.
     */
    public interface OnMenuItemClickListener {
        public void onMenuItemClick(AdapterView<?> parent, View view,
                                    int position, long id);
    }
}
