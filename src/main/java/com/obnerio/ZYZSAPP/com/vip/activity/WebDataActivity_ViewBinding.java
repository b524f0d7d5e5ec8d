/*
 * Fills WebDataActivity's two view fields by id from a root view and clears them again in unbind.
 * The one-argument constructor uses the window's decor view as that root.
 */
package com.obnerio.ZYZSAPP.com.vip.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;

public class WebDataActivity_ViewBinding implements Unbinder {
  private WebDataActivity target;

  public WebDataActivity_ViewBinding(WebDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebDataActivity_ViewBinding(WebDataActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.web_data_view, "field 'webView'", WebView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.web_view_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    WebDataActivity target = this.target;
    // Clearing target makes a second unbind call throw, and nulling the fields releases the views
    // held by the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.textView = null;
  }
}
