/*
 * Binds the six views of a StudyChannelRecyclerAdapter list item into the holder's fields in the
 * constructor, and nulls them again in unbind. findRequiredViewAsType throws if a view id is
 * missing from the layout or has another type.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class StudyChannelRecyclerAdapter$MyViewHoler_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private StudyChannelRecyclerAdapter.MyViewHoler target;

  public StudyChannelRecyclerAdapter$MyViewHoler_ViewBinding(StudyChannelRecyclerAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    // The string names the field in the exception message if this lookup fails.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_content, "field 'tvContent'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_souce, "field 'tvSource'", TextView.class);
    target.tvClassfy = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_classify, "field 'tvClassfy'", TextView.class);
    target.tvClassfyDesc = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_classify_desc, "field 'tvClassfyDesc'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_channel_item_pic, "field 'ivPic'", ImageView.class);
    // The item root must be a RelativeLayout, or this lookup throws.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_home_channel_item, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudyChannelRecyclerAdapter.MyViewHoler target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the holder is released even if a later line were to fail.
    this.target = null;

    target.tvContent = null;
    target.tvSource = null;
    target.tvClassfy = null;
    target.tvClassfyDesc = null;
    target.ivPic = null;
    target.itemView = null;
  }
}
