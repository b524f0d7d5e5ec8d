/*
 * Binds the three rank-row TextViews of a StudyTop5RecyclerAdapter view holder to views in its
 * item layout, and clears them on unbind. The constructor does every lookup at once and fails
 * through Utils if a required id is absent. Unbind works only once, because a second call finds
 * the target already null and throws.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class StudyTop5RecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private StudyTop5RecyclerAdapter.MyViewHolder target;

    public StudyTop5RecyclerAdapter$MyViewHolder_ViewBinding(StudyTop5RecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_top_5_item_no, "field 'tvNo'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_top_5_item_name, "field 'tvName'", TextView.class);
        target.tvBrowseNum = Utils.findRequiredViewAsType(source, R.id.tv_top_5_item_browse_num, "field 'tvBrowseNum'", TextView.class);
    }

    @Override
    public void unbind() {
        StudyTop5RecyclerAdapter.MyViewHolder target = this.target;
        // The target field doubles as the bound flag, so nulling it first marks these bindings
        // spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNo = null;
        target.tvName = null;
        target.tvBrowseNum = null;
    }
}
