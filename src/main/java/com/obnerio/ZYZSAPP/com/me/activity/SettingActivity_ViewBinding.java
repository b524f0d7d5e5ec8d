/*
 * Binds SettingActivity's view fields by looking up each layout id under a root view and casting
 * it to the expected widget type. unbind later clears those fields. The one-argument constructor
 * uses the window's decor view as that root, so the activity's content view must already be set.
 * unbind may run once per binding; a second call throws because the stored target is gone.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is absent under
        // source or has another type, so every id below must exist in the searched layout with a
        // matching widget class.
        target.ll_setting_head = Utils.findRequiredViewAsType(source, R.id.ll_setting_head, "field 'll_setting_head'", LinearLayout.class);
        target.ll_setting_nickname = Utils.findRequiredViewAsType(source, R.id.ll_setting_nickname, "field 'll_setting_nickname'", LinearLayout.class);
        target.ll_setting_sex = Utils.findRequiredViewAsType(source, R.id.ll_setting_sex, "field 'll_setting_sex'", LinearLayout.class);
        target.ll_setting_change_password = Utils.findRequiredViewAsType(source, R.id.ll_setting_change_password, "field 'll_setting_change_password'", LinearLayout.class);
        target.ll_setting_forgive_password = Utils.findRequiredViewAsType(source, R.id.ll_setting_forgive_password, "field 'll_setting_forgive_password'", LinearLayout.class);
        target.ll_setting_private_policy = Utils.findRequiredViewAsType(source, R.id.ll_setting_private_policy, "field 'll_setting_private_policy'", LinearLayout.class);
        target.iv_setting_head = Utils.findRequiredViewAsType(source, R.id.iv_setting_head, "field 'iv_setting_head'", ImageView.class);
        target.tv_setting_quit = Utils.findRequiredViewAsType(source, R.id.tv_setting_quit, "field 'tv_setting_quit'", TextView.class);
        target.tv_setting_nickname = Utils.findRequiredViewAsType(source, R.id.tv_setting_nickname, "field 'tv_setting_nickname'", TextView.class);
        target.tv_setting_sex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'tv_setting_sex'", TextView.class);
        target.ll_setting_about_us = Utils.findRequiredViewAsType(source, R.id.ll_setting_about_us, "field 'll_setting_about_us'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so that the null check above catches any
        // repeated unbind.
        this.target = null;

        // After unbinding, the activity's fields no longer refer to the views, so any later use of
        // them in the activity meets null.
        target.ll_setting_head = null;
        target.ll_setting_nickname = null;
        target.ll_setting_sex = null;
        target.ll_setting_change_password = null;
        target.ll_setting_forgive_password = null;
        target.ll_setting_private_policy = null;
        target.iv_setting_head = null;
        target.tv_setting_quit = null;
        target.tv_setting_nickname = null;
        target.tv_setting_sex = null;
        target.ll_setting_about_us = null;
    }
}
