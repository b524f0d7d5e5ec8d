/*
 * Assigns the fragment's view fields from the inflated layout by resource id, and clears them
 * again in unbind. A second unbind throws instead of silently doing nothing.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class AncientBookListFragment_ViewBinding implements Unbinder {
  private AncientBookListFragment target;

  public AncientBookListFragment_ViewBinding(AncientBookListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the layout lacks the id or the view has
    // another type.
    target.vp_ancient = Utils.findRequiredViewAsType(source, R.id.vp_ancient, "field 'vp_ancient'", ViewPager.class);
    target.tab_ancient = Utils.findRequiredViewAsType(source, R.id.tab_ancient, "field 'tab_ancient'", TabLayout.class);
  }

  @Override
  public void unbind() {
    AncientBookListFragment target = this.target;
    // A cleared target marks the binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_ancient = null;
    target.tab_ancient = null;
  }
}
