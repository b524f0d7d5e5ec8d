/*
 * Attaches and detaches SearchResultFragment's four @BindView fields. The constructor looks up
 * each view in the inflated layout by id and casts it to the field's type. unbind nulls them so
 * the fragment no longer holds the views.
 */
package com.obnerio.ZYZSAPP.com.search.fragment;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or
    // points to a view of another type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.search_result_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_result_recycler_view, "field 'recyclerView'", GestureRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.search_result_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNodata'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // Unbinding twice is rejected: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivNodata = null;
  }
}
