/*
 * Fills the four view fields of a directory-row holder from its row view by id. Each lookup must
 * find a view of the stated type or it throws. unbind nulls the same fields and forgets the
 * holder, so a second call throws.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class VideoDetailDirectoryRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private VideoDetailDirectoryRecyclerAdapter.MyViewHolder target;

  public VideoDetailDirectoryRecyclerAdapter$MyViewHolder_ViewBinding(VideoDetailDirectoryRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_directory_play_icon, "field 'ivPic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_directory_video_title, "field 'tvTitle'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_directory_video_duration, "field 'tvDuration'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_directory_video_vip, "field 'tvVip'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetailDirectoryRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared after the first call, which makes the check above reject any repeat.
    this.target = null;

    target.ivPic = null;
    target.tvTitle = null;
    target.tvDuration = null;
    target.tvVip = null;
  }
}
