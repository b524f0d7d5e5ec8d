/*
 * Binds MainActivity's five view fields by looking up each id in the given view, which defaults to
 * the window's decor view, and clears them again in unbind. The fields must stay non-private so
 * these direct assignments compile.
 */
package com.obnerio.ZYZSAPP.com.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.NonScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or, for the typed ones, if the view is of
    // another type; the quoted field name goes into that error message.
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.home_bottom_nav, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'viewPager'", NonScrollViewPager.class);
    target.viewLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'viewLine'");
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.main_bottom_view, "field 'linearLayout'", LinearLayout.class);
    target.mainH5View = Utils.findRequiredViewAsType(source, R.id.main_h5, "field 'mainH5View'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
    target.viewPager = null;
    target.viewLine = null;
    target.linearLayout = null;
    target.mainH5View = null;
  }
}
