/*
 * Binds the icon and name views of a StudyMenuGridRecyclerAdapter item into the holder, and unbind
 * nulls them. A missing or mistyped view id makes the lookup throw.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.master.framework.widget.CircleImageView;
import com.obnerio.ZYZSAPP.com.R;

public class StudyMenuGridRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private StudyMenuGridRecyclerAdapter.MyViewHolder target;

  public StudyMenuGridRecyclerAdapter$MyViewHolder_ViewBinding(StudyMenuGridRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The icon view must be a CircleImageView, or this lookup throws.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_menu_item_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_menu_item_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    StudyMenuGridRecyclerAdapter.MyViewHolder target = this.target;
    // Guards against clearing twice; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
