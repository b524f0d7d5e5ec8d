/*
 * ButterKnife binder for RegisterTelFragment: the constructor resolves six views by id into the
 * fragment's fields, throwing with the field name if one is missing or of the wrong type, and
 * unbind() clears them.
 */
package com.obnerio.ZYZSAPP.com.common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class RegisterTelFragment_ViewBinding implements Unbinder {
  private RegisterTelFragment target;

  public RegisterTelFragment_ViewBinding(RegisterTelFragment target, View source) {
    this.target = target;

    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.btSendCode = Utils.findRequiredViewAsType(source, R.id.bt_send_code, "field 'btSendCode'", Button.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etInputCode'", EditText.class);
    target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login_now, "field 'btLogin'", Button.class);
  }

  @Override
  public void unbind() {
    RegisterTelFragment target = this.target;
    // The target reference is dropped on the first call, so any later unbind() reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.etPassword = null;
    target.btSendCode = null;
    target.etInputCode = null;
    target.btRegister = null;
    target.btLogin = null;
  }
}
