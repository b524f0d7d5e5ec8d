/*
 * Binds the father row holder's single label view from its inflated row view and nulls it on
 * unbind. Lookup fails when the id is absent or not a TextView. Unbind works once, because the
 * target reference is cleared on the first call.
 */
package com.obnerio.ZYZSAPP.com.classify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class NextCategoryRecyclerAdapter$FatherViewHolder_ViewBinding implements Unbinder {
  private NextCategoryRecyclerAdapter.FatherViewHolder target;

  @UiThread
  public NextCategoryRecyclerAdapter$FatherViewHolder_ViewBinding(
      NextCategoryRecyclerAdapter.FatherViewHolder target, View source) {
    this.target = target;

    target.tvFater = Utils.findRequiredViewAsType(source, R.id.tv_father, "field 'tvFater'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextCategoryRecyclerAdapter.FatherViewHolder target = this.target;
    // A repeated unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFater = null;
  }
}
