/*
 * Fills the two text fields of a VideoDetailInfoRecyclerViewAdapter.MyViewHolder from its row
 * view, and unbind sets them back to null. Unbind clears target first, so it works once and a
 * second call throws.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoDetailInfoRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoDetailInfoRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public VideoDetailInfoRecyclerViewAdapter$MyViewHolder_ViewBinding(
      VideoDetailInfoRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView; the quoted field
    // name goes into that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_pro_name, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_item_pro_desc, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailInfoRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
  }
}
