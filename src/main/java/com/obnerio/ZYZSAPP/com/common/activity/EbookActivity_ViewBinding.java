/*
 * Looks up views in an EbookActivity's layout by resource id, stores them in the activity's
 * fields, and later clears them. Both constructors lead to the two-argument one, which searches
 * below a root view, checks each view's type and assigns it. unbind() sets every bound field and
 * the stored target to null. The expected order is to construct once and unbind once, because a
 * second unbind throws.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.view.MyScrollView;

public class EbookActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind(). A null value means the bindings are already
   * cleared.
   */
  private EbookActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs. Otherwise the ids are not found and the first required lookup throws.
   */
  public EbookActivity_ViewBinding(EbookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and checks that the view is of the given class. A
   * missing view or a wrong type throws IllegalStateException, naming the field from the quoted
   * description. Binding stops at the first failure, so the fields after it stay unset.
   */
  public EbookActivity_ViewBinding(EbookActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ebook_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.ebook_web_view, "field 'webView'", WebView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.ebook_tv_send, "field 'tvSend'", TextView.class);
    target.ebook_ll_left = Utils.findRequiredViewAsType(source, R.id.ebook_ll_left, "field 'ebook_ll_left'", LinearLayout.class);
    target.ebook_tv_title = Utils.findRequiredViewAsType(source, R.id.ebook_tv_title, "field 'ebook_tv_title'", TextView.class);
    target.ebook_iv_menu = Utils.findRequiredViewAsType(source, R.id.ebook_iv_menu, "field 'ebook_iv_menu'", ImageView.class);
    target.ebook_iv_size = Utils.findRequiredViewAsType(source, R.id.ebook_iv_size, "field 'ebook_iv_size'", ImageView.class);
    target.ebook_iv_collection = Utils.findRequiredViewAsType(source, R.id.ebook_iv_collection, "field 'ebook_iv_collection'", ImageView.class);
    target.ebook_iv_postil = Utils.findRequiredViewAsType(source, R.id.ebook_iv_postil, "field 'ebook_iv_postil'", ImageView.class);
    target.ebook_iv_share = Utils.findRequiredViewAsType(source, R.id.ebook_iv_share, "field 'ebook_iv_share'", ImageView.class);
    target.ebook_iv_search = Utils.findRequiredViewAsType(source, R.id.ebook_iv_search, "field 'ebook_iv_search'", ImageView.class);
    target.ebook_iv_bg_color = Utils.findRequiredViewAsType(source, R.id.ebook_iv_bg_color, "field 'ebook_iv_bg_color'", ImageView.class);
    // The view with id tv_hide must be a MyScrollView, or the type check fails even though the
    // field name suggests a text view.
    target.hideTv = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'hideTv'", MyScrollView.class);
    target.rgSize = Utils.findRequiredViewAsType(source, R.id.rg_ebook_text_size, "field 'rgSize'", RadioGroup.class);
    target.rgColor = Utils.findRequiredViewAsType(source, R.id.rg_ebook_bg_color, "field 'rgColor'", RadioGroup.class);
    target.ebook_ll_bottom = Utils.findRequiredViewAsType(source, R.id.ebook_ll_bottom, "field 'ebook_ll_bottom'", LinearLayout.class);
    target.ebook_rl_title = Utils.findRequiredViewAsType(source, R.id.ebook_rl_title, "field 'ebook_rl_title'", RelativeLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.ebook_line = Utils.findRequiredView(source, R.id.ebook_line, "field 'ebook_line'");
    target.ebook_iv_left = Utils.findRequiredViewAsType(source, R.id.ebook_iv_left, "field 'ebook_iv_left'", ImageView.class);
    target.rb_ebook_1 = Utils.findRequiredViewAsType(source, R.id.rb_ebook_1, "field 'rb_ebook_1'", RadioButton.class);
    target.rb_ebook_2 = Utils.findRequiredViewAsType(source, R.id.rb_ebook_2, "field 'rb_ebook_2'", RadioButton.class);
    target.rb_ebook_3 = Utils.findRequiredViewAsType(source, R.id.rb_ebook_3, "field 'rb_ebook_3'", RadioButton.class);
    target.rb_ebook_4 = Utils.findRequiredViewAsType(source, R.id.rb_ebook_4, "field 'rb_ebook_4'", RadioButton.class);
    target.rb_ebook_text_normal = Utils.findRequiredViewAsType(source, R.id.rb_ebook_text_normal, "field 'rb_ebook_text_normal'", RadioButton.class);
    target.rb_ebook_text_big = Utils.findRequiredViewAsType(source, R.id.rb_ebook_text_big, "field 'rb_ebook_text_big'", RadioButton.class);
    target.rb_ebook_text_bigger = Utils.findRequiredViewAsType(source, R.id.rb_ebook_text_bigger, "field 'rb_ebook_text_bigger'", RadioButton.class);
  }

  @Override
  public void unbind() {
    EbookActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise silently null the fields of an
    // activity that was never rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding refuses any later unbind call.
    this.target = null;

    // Dropping these references lets the view hierarchy be garbage collected even while the
    // activity object is still referenced.
    target.progressBar = null;
    target.webView = null;
    target.tvSend = null;
    target.ebook_ll_left = null;
    target.ebook_tv_title = null;
    target.ebook_iv_menu = null;
    target.ebook_iv_size = null;
    target.ebook_iv_collection = null;
    target.ebook_iv_postil = null;
    target.ebook_iv_share = null;
    target.ebook_iv_search = null;
    target.ebook_iv_bg_color = null;
    target.hideTv = null;
    target.rgSize = null;
    target.rgColor = null;
    target.ebook_ll_bottom = null;
    target.ebook_rl_title = null;
    target.ebook_line = null;
    target.ebook_iv_left = null;
    target.rb_ebook_1 = null;
    target.rb_ebook_2 = null;
    target.rb_ebook_3 = null;
    target.rb_ebook_4 = null;
    target.rb_ebook_text_normal = null;
    target.rb_ebook_text_big = null;
    target.rb_ebook_text_bigger = null;
  }
}
