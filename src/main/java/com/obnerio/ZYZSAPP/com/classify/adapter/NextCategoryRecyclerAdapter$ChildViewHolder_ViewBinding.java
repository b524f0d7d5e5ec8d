/*
 * Binds the child row holder's label and container views from its inflated row view, and clears
 * them again on unbind. The constructor looks each view up by id and type and fails when one is
 * absent. Unbind nulls the same fields and works once per binding.
 */
package com.obnerio.ZYZSAPP.com.classify.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class NextCategoryRecyclerAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private NextCategoryRecyclerAdapter.ChildViewHolder target;

  @UiThread
  public NextCategoryRecyclerAdapter$ChildViewHolder_ViewBinding(NextCategoryRecyclerAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.tvChild = Utils.findRequiredViewAsType(source, R.id.tv_child, "field 'tvChild'", TextView.class);
    // The holder is typed as ChildViewHolder, so this assigns the holder's own RelativeLayout
    // field, which hides the inherited row view field; the holder's constructor then replaces it
    // with the root row view.
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_child, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NextCategoryRecyclerAdapter.ChildViewHolder target = this.target;
    // Taking and clearing the target first makes a second unbind throw instead of quietly nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChild = null;
    target.itemView = null;
  }
}
