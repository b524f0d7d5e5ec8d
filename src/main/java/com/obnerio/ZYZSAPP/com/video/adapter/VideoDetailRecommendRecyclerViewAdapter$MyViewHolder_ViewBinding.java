/*
 * Fills the five fields of a VideoDetailRecommendRecyclerViewAdapter.MyViewHolder, four TextViews
 * and one ImageView, by looking each id up in the row view, and unbind nulls them all. target is
 * cleared first, so a second unbind throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoDetailRecommendRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoDetailRecommendRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public VideoDetailRecommendRecyclerViewAdapter$MyViewHolder_ViewBinding(
      VideoDetailRecommendRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvDesc'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvTime'", TextView.class);
    target.tvClickRate = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvClickRate'", TextView.class);
    target.videoPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'videoPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoDetailRecommendRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTime = null;
    target.tvClickRate = null;
    target.videoPic = null;
  }
}
