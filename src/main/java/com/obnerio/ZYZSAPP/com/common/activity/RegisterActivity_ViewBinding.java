/*
 * Connects RegisterActivity to its layout: the constructors look up each view by resource id and
 * write it straight into the activity's fields, and unbind sets those fields back to null. The
 * single-argument constructor searches from the window's decor view, so it must run after the
 * content view is set.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    private RegisterActivity target;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent or the view has
        // another type, rather than leaving the field null.
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.btSendCode = Utils.findRequiredViewAsType(source, R.id.bt_send_code, "field 'btSendCode'", Button.class);
        target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etInputCode'", EditText.class);
        target.btRegister = Utils.findRequiredViewAsType(source, R.id.bt_register, "field 'btRegister'", Button.class);
        target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login_now, "field 'btLogin'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently repeating.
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
