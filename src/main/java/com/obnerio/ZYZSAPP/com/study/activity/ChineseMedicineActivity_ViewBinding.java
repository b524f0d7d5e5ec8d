/*
 * Fills ChineseMedicineActivity's pager, tab bar and search box fields from its view tree, and
 * clears them in unbind. The one-argument form looks views up in the window's decor view, and
 * findRequiredViewAsType fails if an id is missing or the view is of another type. unbind may run
 * only once; after target is nulled, a further call throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class ChineseMedicineActivity_ViewBinding implements Unbinder {
  private ChineseMedicineActivity target;

  public ChineseMedicineActivity_ViewBinding(ChineseMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChineseMedicineActivity_ViewBinding(ChineseMedicineActivity target, View source) {
    this.target = target;

    target.vp_chinesemedicine = Utils.findRequiredViewAsType(source, R.id.vp_chinesemedicine, "field 'vp_chinesemedicine'", ViewPager.class);
    target.tab_chinesemedicine = Utils.findRequiredViewAsType(source, R.id.tab_chinesemedicine, "field 'tab_chinesemedicine'", TabLayout.class);
    target.et_chinesemedicine_search = Utils.findRequiredViewAsType(source, R.id.et_chinesemedicine_search, "field 'et_chinesemedicine_search'", EditText.class);
  }

  @Override
  public void unbind() {
    ChineseMedicineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_chinesemedicine = null;
    target.tab_chinesemedicine = null;
    target.et_chinesemedicine_search = null;
  }
}
