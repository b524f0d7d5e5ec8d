/*
 * ButterKnife binding for PostilActivity. It finds the two edit fields and the two counter
 * TextViews by id under a root view and writes them into the activity's package-visible fields.
 * unbind nulls those fields and drops the target. A second unbind throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class PostilActivity_ViewBinding implements Unbinder {
  private PostilActivity target;

  public PostilActivity_ViewBinding(PostilActivity target) {
    // The window's decor view is used as the root, so every view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PostilActivity_ViewBinding(PostilActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is missing or the view has a different type. The quoted field
    // name appears in that error.
    target.et_postil_title = Utils.findRequiredViewAsType(source, R.id.et_postil_title, "field 'et_postil_title'", EditText.class);
    target.et_postil_content = Utils.findRequiredViewAsType(source, R.id.et_postil_content, "field 'et_postil_content'", EditText.class);
    target.txtTop = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'txtTop'", TextView.class);
    target.txtBottom = Utils.findRequiredViewAsType(source, R.id.bottom_text, "field 'txtBottom'", TextView.class);
  }

  @Override
  public void unbind() {
    PostilActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_postil_title = null;
    target.et_postil_content = null;
    target.txtTop = null;
    target.txtBottom = null;
  }
}
