/*
 * Finds the content, source, category, category description, image and root layout views of a home
 * channel row by id and assigns them to a HomeChannelRecyclerAdapter.MyViewHoler, then nulls them
 * all on unbind. A missing id, or a view of the wrong type under one, makes construction fail
 * instead of leaving a field null.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class HomeChannelRecyclerAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private HomeChannelRecyclerAdapter.MyViewHoler target;

  public HomeChannelRecyclerAdapter$MyViewHoler_ViewBinding(HomeChannelRecyclerAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_content, "field 'tvContent'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_souce, "field 'tvSource'", TextView.class);
    target.tvClassfy = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_classify, "field 'tvClassfy'", TextView.class);
    target.tvClassfyDesc = Utils.findRequiredViewAsType(source, R.id.tv_channel_item_classify_desc, "field 'tvClassfyDesc'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_channel_item_pic, "field 'ivPic'", ImageView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_home_channel_item, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeChannelRecyclerAdapter.MyViewHoler target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws; binding
    // again needs a new instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvSource = null;
    target.tvClassfy = null;
    target.tvClassfyDesc = null;
    target.ivPic = null;
    target.itemView = null;
  }
}
