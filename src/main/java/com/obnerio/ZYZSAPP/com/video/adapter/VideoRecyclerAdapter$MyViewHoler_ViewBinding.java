/*
 * Assigns the five view fields of a VideoRecyclerAdapter.MyViewHoler, four TextViews and one
 * ImageView, from the row view by resource id, and unbind sets them all back to null. Unbind
 * clears target first, so it runs once and a second call throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoRecyclerAdapter$MyViewHoler_ViewBinding implements Unbinder {
  private VideoRecyclerAdapter.MyViewHoler target;

  @UiThread
  public VideoRecyclerAdapter$MyViewHoler_ViewBinding(VideoRecyclerAdapter.MyViewHoler target,
      View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type; the quoted text names the field
    // in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_video_desc, "field 'tvDesc'", TextView.class);
    target.playNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'playNum'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_video_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoRecyclerAdapter.MyViewHoler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.playNum = null;
    target.tvTotalNum = null;
    target.ivPic = null;
  }
}
