/*
 * Wires the four view fields of an RwHelpRecyclerAdapter.ViewHoler to child views of its inflated
 * row, and clears them again on unbind. The constructor looks up each id in the source view and
 * fails if a view is missing or has the wrong type. unbind may run only once per binding.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class RwHelpRecyclerAdapter$ViewHoler_ViewBinding implements Unbinder {
  private RwHelpRecyclerAdapter.ViewHoler target;

  @UiThread
  public RwHelpRecyclerAdapter$ViewHoler_ViewBinding(RwHelpRecyclerAdapter.ViewHoler target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivBook = Utils.findRequiredViewAsType(source, R.id.iv_book, "field 'ivBook'", ImageView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_book_item, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RwHelpRecyclerAdapter.ViewHoler target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.ivBook = null;
    target.itemView = null;
  }
}
