/*
 * Binds the account-binding screen's info text, two buttons and two input fields from its view
 * tree, and nulls them on unbind. The one-argument constructor starts from the window's decor
 * view, and the two-argument one from any given root. A lookup fails when an id is absent or has
 * the wrong type, and a second unbind throws.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class BindUserActivity_ViewBinding implements Unbinder {
  private BindUserActivity target;

  @UiThread
  public BindUserActivity_ViewBinding(BindUserActivity target) {
    // Uses the whole window content as the search root, so this must run after the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindUserActivity_ViewBinding(BindUserActivity target, View source) {
    this.target = target;

    // Each lookup checks the view's type against the field's type, so an id that points at another
    // widget type fails right here.
    target.tv_bind_info = Utils.findRequiredViewAsType(source, R.id.tv_bind_info, "field 'tv_bind_info'", TextView.class);
    target.btn_unbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btn_unbind'", Button.class);
    target.et_phone_num_bind = Utils.findRequiredViewAsType(source, R.id.et_phone_num_bind, "field 'et_phone_num_bind'", EditText.class);
    target.et_password_bind = Utils.findRequiredViewAsType(source, R.id.et_password_bind, "field 'et_password_bind'", EditText.class);
    target.btn_bind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btn_bind'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindUserActivity target = this.target;
    // Unbinding twice throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bind_info = null;
    target.btn_unbind = null;
    target.et_phone_num_bind = null;
    target.et_password_bind = null;
    target.btn_bind = null;
  }
}
