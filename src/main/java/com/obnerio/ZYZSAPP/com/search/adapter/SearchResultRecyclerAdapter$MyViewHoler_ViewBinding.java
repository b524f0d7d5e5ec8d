/*
 * Connects a SearchResultRecyclerAdapter.MyViewHoler to the six views of a search result row:
 * content, source and description texts, the picture, the row container and the category tag. The
 * constructor finds each by id in the source view and assigns it to the holder. Unbind nulls all
 * six fields and the holder reference, and throws if the bindings were already cleared.
 */
package com.obnerio.ZYZSAPP.com.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class SearchResultRecyclerAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private SearchResultRecyclerAdapter.MyViewHoler target;

  @UiThread
  public SearchResultRecyclerAdapter$MyViewHoler_ViewBinding(SearchResultRecyclerAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    // Each lookup is required. A row layout missing any of these ids, or holding a view of another
    // type there, makes the binding fail with the quoted field name in the error message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_content, "field 'tvContent'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_souce, "field 'tvSource'", TextView.class);
    target.tvClassfyDesc = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_classify_desc, "field 'tvClassfyDesc'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_channel_item_pic, "field 'ivPic'", ImageView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_search_result_item, "field 'itemView'", RelativeLayout.class);
    target.itemTag = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_classify_tag, "field 'itemTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultRecyclerAdapter.MyViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSource = null;
    target.tvClassfyDesc = null;
    target.ivPic = null;
    target.itemView = null;
    target.itemTag = null;
  }
}
