/*
 * Copies the five views of ChangePasswordActivity into its fields by id and clears them again. The
 * one-argument constructor searches under the window's decor view; findRequiredViewAsType throws
 * if an id is absent or the view has another type. unbind may be called only once, since it nulls
 * its target first and a second call then throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etEnsurePassword = Utils.findRequiredViewAsType(source, R.id.et_ensure_password, "field 'etEnsurePassword'", EditText.class);
    target.btEnsure = Utils.findRequiredViewAsType(source, R.id.bt_change_password_ensure, "field 'btEnsure'", Button.class);
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is caught by the null
    // check above.
    this.target = null;

    target.etPhoneNum = null;
    target.etNewPassword = null;
    target.etOldPassword = null;
    target.etEnsurePassword = null;
    target.btEnsure = null;
  }
}
