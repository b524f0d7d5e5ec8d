/*
 * Connects SearchActivity's view fields to the views with matching ids under a root view, and
 * later clears them. The one-argument constructor uses the window's decor view as the root. Each
 * lookup fails if the id is missing or the view has another type. unbind can run once, and a
 * second call throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.search.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the view is missing or has the wrong
    // type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear_history, "field 'ivClear'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'rlSearch'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recyclerViewHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot_search, "field 'recyclerViewHot'", RecyclerView.class);
    target.recyclerViewHistory = Utils.findRequiredViewAsType(source, R.id.recycler_history_search, "field 'recyclerViewHistory'", RecyclerView.class);
    target.textChangeList = Utils.findRequiredViewAsType(source, R.id.text_change_list, "field 'textChangeList'", ListView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are nulled, so a repeat call fails at the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.ivClear = null;
    target.rlSearch = null;
    target.etSearch = null;
    target.recyclerViewHot = null;
    target.recyclerViewHistory = null;
    target.textChangeList = null;
  }
}
