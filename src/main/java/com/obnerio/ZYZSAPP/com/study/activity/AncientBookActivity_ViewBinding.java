/*
 * Fills AncientBookActivity's search box, content frame and suggestion list fields from its view
 * tree, and unbind sets them back to null. The one-argument constructor looks views up in the
 * window's decor view, and findRequiredViewAsType fails when an id is absent or the view has a
 * different type. A second unbind throws IllegalStateException because target is cleared on the
 * first call.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class AncientBookActivity_ViewBinding implements Unbinder {
  private AncientBookActivity target;

  public AncientBookActivity_ViewBinding(AncientBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AncientBookActivity_ViewBinding(AncientBookActivity target, View source) {
    this.target = target;

    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.fl_ancient_content = Utils.findRequiredViewAsType(source, R.id.fl_ancient_content, "field 'fl_ancient_content'", FrameLayout.class);
    target.textChangeList = Utils.findRequiredViewAsType(source, R.id.ancient_text_change_list, "field 'textChangeList'", ListView.class);
  }

  @Override
  public void unbind() {
    AncientBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.fl_ancient_content = null;
    target.textChangeList = null;
  }
}
