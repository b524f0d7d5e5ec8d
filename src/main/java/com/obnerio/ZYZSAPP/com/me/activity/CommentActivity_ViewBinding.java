/*
 * Binds the three views CommentActivity declares to their layout ids and clears them again on
 * unbind; ButterKnife.bind in CommentActivity creates this binding.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Looks the views up from the activity's window decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
    target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNodata'", ViewStub.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.comment_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_comment = null;
    target.vsNodata = null;
    target.refreshLayout = null;
  }
}
