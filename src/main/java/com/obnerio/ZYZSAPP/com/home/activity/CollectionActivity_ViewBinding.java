/*
 * Assigns CollectionActivity's three bound view fields from views looked up by id under a root
 * view, and clears them again on unbind. Each lookup throws if the id is missing or has the wrong
 * type, and the message names the field. unbind works once; a second call throws
 * IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    target.rv_collection = Utils.findRequiredViewAsType(source, R.id.rv_collection, "field 'rv_collection'", RecyclerView.class);
    target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNodata'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.collection_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // The target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_collection = null;
    target.vsNodata = null;
    target.refreshLayout = null;
  }
}
