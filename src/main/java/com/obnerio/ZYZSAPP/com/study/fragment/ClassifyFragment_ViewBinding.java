/*
 * Finds the vs_no_data ViewStub in the fragment's view and stores it in vsNodata, then clears that
 * field on unbind; a missing or wrongly typed view makes the lookup throw.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNodata'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // Target is nulled on the first call, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsNodata = null;
  }
}
