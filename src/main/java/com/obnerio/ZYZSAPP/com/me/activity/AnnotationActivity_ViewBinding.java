/*
 * ButterKnife binding for AnnotationActivity: it looks up the list, the empty-state stub and the
 * refresh layout by id and assigns them to the activity's fields. unbind clears those fields
 * again.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnnotationActivity_ViewBinding implements Unbinder {
  private AnnotationActivity target;

  public AnnotationActivity_ViewBinding(AnnotationActivity target) {
    // With no source view given, the window's decor view is searched, which covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnnotationActivity_ViewBinding(AnnotationActivity target, View source) {
    this.target = target;

    target.rv_annotation = Utils.findRequiredViewAsType(source, R.id.rv_annotation, "field 'rv_annotation'", RecyclerView.class);
    target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNodata'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.annotation_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AnnotationActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_annotation = null;
    target.vsNodata = null;
    target.refreshLayout = null;
  }
}
