/*
 * Wires a HotSearchRecyclerAdapter.MyViewHolder to its row. The constructor looks up the name text
 * and the row container by id in the source view and stores them in the holder's fields. Unbind
 * clears both fields and forgets the holder, and it throws IllegalStateException when called again
 * after the bindings are already cleared.
 */
package com.obnerio.ZYZSAPP.com.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class HotSearchRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HotSearchRecyclerAdapter.MyViewHolder target;

  @UiThread
  public HotSearchRecyclerAdapter$MyViewHolder_ViewBinding(HotSearchRecyclerAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_hot_history_item, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.itemView = null;
  }
}
