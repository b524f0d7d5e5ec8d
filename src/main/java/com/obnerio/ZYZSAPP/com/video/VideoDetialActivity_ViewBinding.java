/*
 * Fills the six view fields of VideoDetialActivity by looking each one up by id in a source view.
 * The one-argument constructor uses the window's decor view as the source. unbind clears the same
 * six fields and drops the target, so a second call fails.
 */
package com.obnerio.ZYZSAPP.com.video;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.obnerio.ZYZSAPP.com.R;

public class VideoDetialActivity_ViewBinding implements Unbinder {
  private VideoDetialActivity target;

  public VideoDetialActivity_ViewBinding(VideoDetialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetialActivity_ViewBinding(VideoDetialActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the source view or the view is of
    // a different type.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.detail_video_player, "field 'mVideoPlayer'", JzvdStd.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.video_detail_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.video_detail_view_pager, "field 'viewPager'", ViewPager.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.detail_tv_vip, "field 'isVip'", TextView.class);
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.detail_tv_hide, "field 'tvHide'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoDetialActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mVideoPlayer = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.isVip = null;
    target.tvHide = null;
  }
}
