/*
 * Connects a HistorySearchRecyclerAdapter.MyViewHolder to its row views. The constructor finds the
 * name text and the row container by id inside the source view and writes them into the holder; a
 * missing id, or a view of another type, makes construction fail. Unbind nulls both fields and the
 * holder reference, so a second unbind throws.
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

public class HistorySearchRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HistorySearchRecyclerAdapter.MyViewHolder target;

  @UiThread
  public HistorySearchRecyclerAdapter$MyViewHolder_ViewBinding(HistorySearchRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_hot_history_item, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySearchRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.itemView = null;
  }
}
