/*
 * ButterKnife view binding for LoginActivity: the constructors find each required view by id and
 * assign it to the activity's package-private fields, and unbind clears them again.
 * ButterKnife.bind(this) in LoginActivity.onCreate looks this class up by name and builds it, so
 * every listed view must exist in activity_login_phone by then.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so any view in the content layout can be
        // found; setContentView has to run first.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
        // given class; the quoted string names the field in that error. Ids and field names differ
        // in places, e.g. ll_fresh binds to view_fresh and rl_password to view_password.
        target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
        target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.tvRegisterNow = Utils.findRequiredViewAsType(source, R.id.tv_register_now, "field 'tvRegisterNow'", TextView.class);
        target.tv_fresh = Utils.findRequiredViewAsType(source, R.id.tv_fresh, "field 'tv_fresh'", TextView.class);
        target.ivWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'ivWeibo'", ImageView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.ivWeiChat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'ivWeiChat'", ImageView.class);
        target.ivQQ = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'ivQQ'", ImageView.class);
        target.view_fresh = Utils.findRequiredViewAsType(source, R.id.ll_fresh, "field 'view_fresh'", LinearLayout.class);
        target.view_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'view_code'", LinearLayout.class);
        target.view_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'view_password'", RelativeLayout.class);
        target.view_phone_num = Utils.findRequiredViewAsType(source, R.id.rl_phone_num, "field 'view_phone_num'", RelativeLayout.class);
        target.tv_phone_tips = Utils.findRequiredViewAsType(source, R.id.tv_phone_tips, "field 'tv_phone_tips'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing target before nulling the fields makes a second unbind throw
        // IllegalStateException instead of running twice; afterwards the activity's view fields
        // are null, so no code may touch them after unbind.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_feedback = null;
        target.etPhoneNum = null;
        target.etPassword = null;
        target.et_code = null;
        target.btLogin = null;
        target.tvForgetPassword = null;
        target.tvRegisterNow = null;
        target.tv_fresh = null;
        target.ivWeibo = null;
        target.iv_code = null;
        target.ivWeiChat = null;
        target.ivQQ = null;
        target.view_fresh = null;
        target.view_code = null;
        target.view_password = null;
        target.view_phone_num = null;
        target.tv_phone_tips = null;
    }
}
