/*
 * Fills SmartReadingFragment.webView from the inflated view when it is constructed. This fails if
 * the view with that id is missing or of another type. unbind clears that field and the stored
 * target.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds SmartReadingFragment's X5 web view from test_tenxun.
 */
public class SmartReadingFragment_ViewBinding implements Unbinder {
  private SmartReadingFragment target;

  @UiThread
  public SmartReadingFragment_ViewBinding(SmartReadingFragment target, View source) {
    this.target = target;

    // The description string is what the failure message names if the lookup fails.
    target.webView = Utils.findRequiredViewAsType(source, R.id.tenxun_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartReadingFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
