/*
 * Binds NextCategoryActivity's recyclerView and vsNodata fields by id from a view tree, and unbind
 * clears them again. The one-argument constructor uses the activity window's decor view as the
 * root, so it must run after the content view is set.
 */
package com.obnerio.ZYZSAPP.com.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

/**
 * @ClassName: NextCategoryActivity_ViewBinding
 * @Description: 子分类选择界面的控件绑定
 */
public class NextCategoryActivity_ViewBinding implements Unbinder {
    private NextCategoryActivity target;

    @UiThread
    public NextCategoryActivity_ViewBinding(NextCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NextCategoryActivity_ViewBinding(NextCategoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field name in its message when the id is
        // absent or the view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_next_category, "field 'recyclerView'", RecyclerView.class);
        target.vsNodata = Utils.findRequiredViewAsType(source, R.id.vs_no_data, "field 'vsNodata'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NextCategoryActivity target = this.target;
        // A second unbind throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.vsNodata = null;
    }
}
