/*
 * Looks up each required child view of the fragment's inflated layout by id, casts it to the
 * expected widget type and stores it in the matching MineFragment field. unbind() reverses this by
 * clearing every one of those fields.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.VipDaysView;

/**
 * Keeps the bound fragment so unbind() can reach it. A non-null target means the bindings are
 * live, and null means they were already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Binding is done eagerly here, so the fragment's fields are usable as soon as binding returns.
   * Each lookup throws if source has no view with that id or the view has another type. The quoted
   * text names the field in that error message.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.iv_mine_setting = Utils.findRequiredViewAsType(source, R.id.iv_mine_setting, "field 'iv_mine_setting'", ImageView.class);
    target.iv_mine_msg = Utils.findRequiredViewAsType(source, R.id.iv_mine_msg, "field 'iv_mine_msg'", ImageView.class);
    target.tv_msg_count = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tv_msg_count'", TextView.class);
    target.rv_personal_info = Utils.findRequiredViewAsType(source, R.id.rv_personal_info, "field 'rv_personal_info'", RelativeLayout.class);
    target.iv_mine_icon = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'iv_mine_icon'", ImageView.class);
    target.iv_info_go = Utils.findRequiredViewAsType(source, R.id.iv_info_go, "field 'iv_info_go'", ImageView.class);
    target.tv_mine_name = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tv_mine_name'", TextView.class);
    target.rl_mine_vip = Utils.findRequiredViewAsType(source, R.id.rl_mine_vip, "field 'rl_mine_vip'", RelativeLayout.class);
    // Field and id names differ here: mVipIcon is filled from iv_mine_vip_icon. The error text
    // names the field, not the id.
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_mine_vip_icon, "field 'mVipIcon'", ImageView.class);
    target.tv_mine_viper = Utils.findRequiredViewAsType(source, R.id.tv_mine_viper, "field 'tv_mine_viper'", TextView.class);
    target.iv_vip_day = Utils.findRequiredViewAsType(source, R.id.iv_vip_day, "field 'iv_vip_day'", VipDaysView.class);
    target.mVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_mine_vip_info, "field 'mVipInfo'", TextView.class);
    // The view with this id must be a TextView or a subclass of it, whatever its id suggests;
    // otherwise the typed lookup fails.
    target.mVipGo = Utils.findRequiredViewAsType(source, R.id.iv_mine_go_icon, "field 'mVipGo'", TextView.class);
    target.tv_vip_days_remaining = Utils.findRequiredViewAsType(source, R.id.tv_vip_days_remaining, "field 'tv_vip_days_remaining'", TextView.class);
    target.rv_account = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rv_account'", RelativeLayout.class);
    target.rv_coin = Utils.findRequiredViewAsType(source, R.id.rv_coin, "field 'rv_coin'", RelativeLayout.class);
    target.tv_bj = Utils.findRequiredViewAsType(source, R.id.tv_bj, "field 'tv_bj'", TextView.class);
    target.tv_pl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tv_pl'", TextView.class);
    target.tv_sc = Utils.findRequiredViewAsType(source, R.id.tv_sc, "field 'tv_sc'", TextView.class);
    target.rv_share = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rv_share'", RelativeLayout.class);
    target.rv_help = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'rv_help'", RelativeLayout.class);
    // These three fields also take differently named ids: money, code and jifen_text.
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'txtMoney'", TextView.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'imgCode'", ImageView.class);
    target.txtJifen = Utils.findRequiredViewAsType(source, R.id.jifen_text, "field 'txtJifen'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is nulled, so a second unbind() call finds
    // null and throws instead of clearing twice.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the views of the old layout.
    target.iv_mine_setting = null;
    target.iv_mine_msg = null;
    target.tv_msg_count = null;
    target.rv_personal_info = null;
    target.iv_mine_icon = null;
    target.iv_info_go = null;
    target.tv_mine_name = null;
    target.rl_mine_vip = null;
    target.mVipIcon = null;
    target.tv_mine_viper = null;
    target.iv_vip_day = null;
    target.mVipInfo = null;
    target.mVipGo = null;
    target.tv_vip_days_remaining = null;
    target.rv_account = null;
    target.rv_coin = null;
    target.tv_bj = null;
    target.tv_pl = null;
    target.tv_sc = null;
    target.rv_share = null;
    target.rv_help = null;
    target.txtMoney = null;
    target.imgCode = null;
    target.txtJifen = null;
  }
}
