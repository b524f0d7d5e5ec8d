/*
 * Connects the views of MineFragmentNew's layout to its package-private fields and clears them
 * again. The constructor looks up each field by resource id and casts it to the expected widget
 * type. unbind releases the fragment reference first and then sets every field to null, so views
 * are not held after the fragment's view is destroyed.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class MineFragmentNew_ViewBinding implements Unbinder {
  private MineFragmentNew target;

  /**
   * Each lookup fails with an exception if the id is missing from source or the view has another
   * type; the quoted string names the field in that error. The three VIP fields come from ids that
   * differ from their field names: tv_mine_vip_info, iv_mine_vip_icon and iv_mine_go_icon.
   */
  public MineFragmentNew_ViewBinding(MineFragmentNew target, View source) {
    this.target = target;

    target.iv_mine_setting = Utils.findRequiredViewAsType(source, R.id.iv_mine_setting, "field 'iv_mine_setting'", ImageView.class);
    target.iv_mine_icon = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'iv_mine_icon'", ImageView.class);
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    target.ll_mine_information = Utils.findRequiredViewAsType(source, R.id.ll_mine_information, "field 'll_mine_information'", LinearLayout.class);
    target.ll_mine_collection = Utils.findRequiredViewAsType(source, R.id.ll_mine_collection, "field 'll_mine_collection'", LinearLayout.class);
    target.ll_mine_annotation = Utils.findRequiredViewAsType(source, R.id.ll_mine_annotation, "field 'll_mine_annotation'", LinearLayout.class);
    target.ll_mine_comment = Utils.findRequiredViewAsType(source, R.id.ll_mine_comment, "field 'll_mine_comment'", LinearLayout.class);
    target.ll_mine_feedback = Utils.findRequiredViewAsType(source, R.id.ll_mine_feedback, "field 'll_mine_feedback'", LinearLayout.class);
    target.ll_mine_jurisdiction = Utils.findRequiredViewAsType(source, R.id.ll_mine_jurisdiction, "field 'll_mine_jurisdiction'", LinearLayout.class);
    target.rl_mine_vip = Utils.findRequiredViewAsType(source, R.id.rl_mine_vip, "field 'rl_mine_vip'", RelativeLayout.class);
    target.mVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_info, "field 'mVipInfo'", TextView.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_icon, "field 'mVipIcon'", ImageView.class);
    target.mVipGo = Utils.findRequiredViewAsType(source, R.id.iv_mine_go_icon, "field 'mVipGo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragmentNew target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so this object no longer points at the fragment
    // even while the fields are being reset.
    this.target = null;

    target.iv_mine_setting = null;
    target.iv_mine_icon = null;
    target.tv_mine_name = null;
    target.ll_mine_information = null;
    target.ll_mine_collection = null;
    target.ll_mine_annotation = null;
    target.ll_mine_comment = null;
    target.ll_mine_feedback = null;
    target.ll_mine_jurisdiction = null;
    target.rl_mine_vip = null;
    target.mVipInfo = null;
    target.mVipIcon = null;
    target.mVipGo = null;
  }
}
