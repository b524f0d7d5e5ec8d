/*
 * Binds nine view fields of LinZhengActivity to views looked up by id under a root view, and
 * clears those fields again in unbind. The one-argument constructor uses the window's decor view
 * as that root and delegates to the two-argument one. Each lookup is required and typed, so a view
 * missing from the layout or of another class makes construction fail rather than leave a field
 * null. unbind drops the target and then every bound field, and may run only once.
 */
package com.obnerio.ZYZSAPP.com.linzheng;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class LinZhengActivity_ViewBinding implements Unbinder {
  private LinZhengActivity target;

  /**
   * The activity's layout must already be set when this runs, or the required lookups below find
   * nothing under the decor view.
   */
  public LinZhengActivity_ViewBinding(LinZhengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinZhengActivity_ViewBinding(LinZhengActivity target, View source) {
    this.target = target;

    // The quoted field description is only used to name the field in the error raised when the
    // view is absent or of the wrong type.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.linzheng_search_view, "field 'rlSearch'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.linzheng_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.linzheng_recycler_view_news, "field 'recyclerNews'", GestureRecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.linzheng_banner_1, "field 'banner'", Banner.class);
    target.ivBanner2 = Utils.findRequiredViewAsType(source, R.id.linzheng_banner_2, "field 'ivBanner2'", ImageView.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.linzheng_tab_layout_1, "field 'mTab1'", TabLayout.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.linzheng_tab_layout_2, "field 'mTab2'", TabLayout.class);
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.linzheng_recycler_grid_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.recyclerTop5 = Utils.findRequiredViewAsType(source, R.id.linzheng_recycler_view_top_5, "field 'recyclerTop5'", GestureRecyclerView.class);
  }

  @Override
  public void unbind() {
    LinZhengActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding on to views after unbinding.
    target.rlSearch = null;
    target.refreshLayout = null;
    target.recyclerNews = null;
    target.banner = null;
    target.ivBanner2 = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.recyclerMenu = null;
    target.recyclerTop5 = null;
  }
}
