/*
 * Links HomeFragment's message icon, search bar, message count, channel list and refresh layout to
 * its layout views, and releases them again. The constructor casts each view found by id to its
 * field type. unbind drops the target first, then nulls each field, and throws if it is called
 * again.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup throws IllegalStateException when the id is missing or the view has a different
   * type.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivMessage'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_home_message_count, "field 'tvMessageCount'", TextView.class);
    // This fragment expects a plain RecyclerView under channel_recycler_view, while the
    // HomeFragmentOne binding expects a GestureRecyclerView under the same id, so each layout must
    // supply the matching widget.
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'channelRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Throws if the bindings were already released, which makes a second unbind fail instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMessage = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.tvMessageCount = null;
    target.channelRecyclerView = null;
    target.refreshLayout = null;
  }
}
