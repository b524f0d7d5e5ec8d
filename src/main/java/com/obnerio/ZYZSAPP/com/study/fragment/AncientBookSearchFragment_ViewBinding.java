/*
 * Looks up the tab row, the swipe-aware list, the refresh container and the empty-result image in
 * the inflated layout by id and stores them in the fragment's fields. unbind clears the same four
 * fields, and a second unbind throws because the target is already gone.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AncientBookSearchFragment_ViewBinding implements Unbinder {
  private AncientBookSearchFragment target;

  public AncientBookSearchFragment_ViewBinding(AncientBookSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout must contain all four ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_result_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'recyclerView'", GestureRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_result_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    AncientBookSearchFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivNodata = null;
  }
}
