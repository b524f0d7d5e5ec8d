/*
 * Binds the fragment's vsNodata field to the required ViewStub vs_no_data found in the given view,
 * and clears it on unbind.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class InitialsFragment_ViewBinding implements Unbinder {
  private InitialsFragment target;

  public InitialsFragment_ViewBinding(InitialsFragment target, View source) {
    this.target = target;

    target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNodata'", ViewStub.class);
  }

  @Override
  public void unbind() {
    InitialsFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsNodata = null;
  }
}
