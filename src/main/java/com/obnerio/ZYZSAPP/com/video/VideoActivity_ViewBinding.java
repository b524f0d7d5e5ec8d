/*
 * ButterKnife view binding for VideoActivity. The constructors find each bound id in the given
 * view and assign it, cast to the field's type, to the activity's fields. unbind sets those fields
 * back to null.
 */
package com.obnerio.ZYZSAPP.com.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root, so it works only after setContentView has set the
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong type,
    // naming the field in the message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.video_banner_1, "field 'banner'", Banner.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.video_activity_tab_layout, "field 'mTab'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'recyclerView'", GestureRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.video_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNodata'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.banner = null;
    target.mTab = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivNodata = null;
  }
}
