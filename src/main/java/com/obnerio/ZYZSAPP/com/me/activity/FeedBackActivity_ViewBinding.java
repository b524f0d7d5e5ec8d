/*
 * Wires the four views FeedBackActivity marks with @BindView: the constructor looks each id up in
 * the given view, or in the window's decor view when none is given, checks its type and stores it
 * in the activity's field. unbind clears those fields and the target link, and a second call
 * throws IllegalStateException because the target is already null.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
        this.target = target;

        target.et_feedback_content = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'et_feedback_content'", EditText.class);
        target.et_feedback_contact = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact, "field 'et_feedback_contact'", EditText.class);
        target.btn_feedback_commit = Utils.findRequiredViewAsType(source, R.id.btn_feedback_commit, "field 'btn_feedback_commit'", Button.class);
        target.tv_feedback_num = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'tv_feedback_num'", TextView.class);
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // The null target is the marker that bindings were cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_feedback_content = null;
        target.et_feedback_contact = null;
        target.btn_feedback_commit = null;
        target.tv_feedback_num = null;
    }
}
