/*
 * Looks up the message list, the refresh layout and the no-data image by id in the given view, or
 * in the window's decor view by default, checks each type and assigns them to MessageActivity's
 * fields. unbind clears them and drops the target, throwing IllegalStateException if the target is
 * already null.
 */
package com.obnerio.ZYZSAPP.com.me.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // The one-argument form binds against the whole window, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View source) {
        this.target = target;

        target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.message_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNodata'", ImageView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_message = null;
        target.refreshLayout = null;
        target.ivNodata = null;
    }
}
