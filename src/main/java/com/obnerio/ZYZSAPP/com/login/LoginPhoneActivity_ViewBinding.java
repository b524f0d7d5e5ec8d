/*
 * Connects LoginPhoneActivity's eight view fields to the views with matching ids in the inflated
 * layout, checking each found view's type. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches a given root. unbind clears the target reference
 * and every bound field; a second call throws because the target is already null.
 */
package com.obnerio.ZYZSAPP.com.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
    private LoginPhoneActivity target;

    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
        // Uses the whole window as the search root, so it works only after setContentView has
        // inflated the layout.
        this(target, target.getWindow().getDecorView());
    }

    public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with the quoted field name in its message if the id is
        // missing from the layout or the view has another type.
        target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.bt_ver_code = Utils.findRequiredViewAsType(source, R.id.bt_ver_code, "field 'bt_ver_code'", Button.class);
        target.tv_contract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tv_contract'", TextView.class);
        target.tv_phone_account = Utils.findRequiredViewAsType(source, R.id.tv_phone_account, "field 'tv_phone_account'", TextView.class);
        target.tv_wechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tv_wechat'", TextView.class);
        target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
        target.ck_login_check = Utils.findRequiredViewAsType(source, R.id.ck_login_check, "field 'ck_login_check'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginPhoneActivity target = this.target;
        // Clearing the target first makes unbind usable only once; calling it again hits this
        // check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_feedback = null;
        target.etPhoneNum = null;
        target.bt_ver_code = null;
        target.tv_contract = null;
        target.tv_phone_account = null;
        target.tv_wechat = null;
        target.iv_cancel = null;
        target.ck_login_check = null;
    }
}
