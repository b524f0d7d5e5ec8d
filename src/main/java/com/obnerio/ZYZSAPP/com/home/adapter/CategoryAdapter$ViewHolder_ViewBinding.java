/*
 * Looks up the six views of a category row in the given source view by resource id and stores them
 * in the matching fields of a CategoryAdapter.ViewHolder, then nulls them again on unbind. Every
 * lookup is required, so a layout missing any of these ids, or holding a view of another type
 * under one, fails here instead of leaving a field null.
 */
package com.obnerio.ZYZSAPP.com.home.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.CustomRelativeLayout;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'pic'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.v_to_search, "field 'tvSearch'", Button.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_category_item, "field 'itemView'", CustomRelativeLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // unbind works once: the target is cleared before the fields, so a second call finds null and
    // throws, and binding again needs a new instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.pic = null;
    target.tvSearch = null;
    target.itemView = null;
    target.iv_arrow = null;
  }
}
