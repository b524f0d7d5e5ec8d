/*
 * Binds the click count, name and video image views of a home video row by id into a
 * HomeVideoRecyclerAdapter.ViewHoler, failing at construction if any is missing, and nulls them on
 * unbind.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class HomeVideoRecyclerAdapter$ViewHoler_ViewBinding implements Unbinder {
  private HomeVideoRecyclerAdapter.ViewHoler target;

  public HomeVideoRecyclerAdapter$ViewHoler_ViewBinding(HomeVideoRecyclerAdapter.ViewHoler target,
      View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeVideoRecyclerAdapter.ViewHoler target = this.target;
    // The first unbind clears the target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvName = null;
    target.ivVideo = null;
  }
}
