/*
 * ButterKnife binder for RegisterEMSFragment: the constructor looks up seven views in the inflated
 * layout by id and assigns them to the fragment's package-visible fields, and unbind() nulls those
 * fields again. findRequiredViewAsType throws with the quoted field name if a view is missing or
 * of the wrong type.
 */
package com.obnerio.ZYZSAPP.com.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class RegisterEMSFragment_ViewBinding implements Unbinder {
  private RegisterEMSFragment target;

  public RegisterEMSFragment_ViewBinding(RegisterEMSFragment target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_ems_username, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_ems_password, "field 'etPassword'", EditText.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_ems_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.etEms = Utils.findRequiredViewAsType(source, R.id.et_ems_ems, "field 'etEms'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_ems_phone, "field 'etPhone'", EditText.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_ems_register, "field 'btRegister'", Button.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login_now, "field 'btLogin'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterEMSFragment target = this.target;
    // target is cleared on the first call, so a second unbind() ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.etConfirmPassword = null;
    target.etEms = null;
    target.etPhone = null;
    target.btRegister = null;
    target.btLogin = null;
  }
}
