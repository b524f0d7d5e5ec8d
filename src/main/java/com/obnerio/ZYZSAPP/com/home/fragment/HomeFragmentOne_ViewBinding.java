/*
 * Connects the fields of HomeFragmentOne to the views of its inflated layout, and disconnects them
 * later. The constructor looks up each view by resource id in the source view, casts it to the
 * field's type and assigns it to the target. unbind, which may run only once, drops the held
 * target and then nulls every field it filled, so the fragment stops referencing views from a
 * layout that has been torn down.
 */
package com.obnerio.ZYZSAPP.com.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragmentOne_ViewBinding implements Unbinder {
  private HomeFragmentOne target;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
   * the view has another type. The quoted field name in each call appears in that message.
   */
  @UiThread
  public HomeFragmentOne_ViewBinding(HomeFragmentOne target, View source) {
    this.target = target;

    target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_home_message, "field 'ivMessage'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'rlSearch'", RelativeLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_home_message_count, "field 'tvMessageCount'", TextView.class);
    // The channel list is looked up as GestureRecyclerView, not a plain RecyclerView, so the
    // layout must use that widget under this id.
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'channelRecyclerView'", GestureRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // banner is the Banner widget under home_banner. mBanner further down is a separate ImageView
    // under iv_home_banner, and the two are not interchangeable.
    target.banner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'banner'", Banner.class);
    // The four menu blocks follow one pattern: a container, a title, a description and an image,
    // with ids numbered 1 to 4. The image and description lookups for block 4 come after mBanner.
    target.menu_1 = Utils.findRequiredViewAsType(source, R.id.rl_menu_1, "field 'menu_1'", RelativeLayout.class);
    target.menu_2 = Utils.findRequiredViewAsType(source, R.id.rl_menu_2, "field 'menu_2'", RelativeLayout.class);
    target.menu_3 = Utils.findRequiredViewAsType(source, R.id.rl_menu_3, "field 'menu_3'", RelativeLayout.class);
    target.menu_4 = Utils.findRequiredViewAsType(source, R.id.rl_menu_4, "field 'menu_4'", RelativeLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tvDesc1'", TextView.class);
    target.ivImg1 = Utils.findRequiredViewAsType(source, R.id.iv_menu_1, "field 'ivImg1'", ImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tvDesc2'", TextView.class);
    target.ivImg2 = Utils.findRequiredViewAsType(source, R.id.iv_menu_2, "field 'ivImg2'", ImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.tvDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_content_3, "field 'tvDesc3'", TextView.class);
    target.ivImg3 = Utils.findRequiredViewAsType(source, R.id.iv_menu_3, "field 'ivImg3'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.iv_home_banner, "field 'mBanner'", ImageView.class);
    target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tvTitle4'", TextView.class);
    target.tvDesc4 = Utils.findRequiredViewAsType(source, R.id.tv_content_4, "field 'tvDesc4'", TextView.class);
    target.ivImg4 = Utils.findRequiredViewAsType(source, R.id.iv_menu_4, "field 'ivImg4'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoMore = Utils.findRequiredViewAsType(source, R.id.tv_vedio_more, "field 'tvVideoMore'", TextView.class);
    target.tvRwHelpMore = Utils.findRequiredViewAsType(source, R.id.tv_rw_help_more, "field 'tvRwHelpMore'", TextView.class);
    target.tvRwhelpName = Utils.findRequiredViewAsType(source, R.id.tv_rw_help_name, "field 'tvRwhelpName'", TextView.class);
    // The group and its three radio buttons are bound separately, so the fragment can read the
    // checked state from the group and style each button on its own.
    target.rgRwhelp = Utils.findRequiredViewAsType(source, R.id.rg_rw_help, "field 'rgRwhelp'", RadioGroup.class);
    target.rbRwHelp1 = Utils.findRequiredViewAsType(source, R.id.rw_help_rb_1, "field 'rbRwHelp1'", RadioButton.class);
    target.rbRwHelp2 = Utils.findRequiredViewAsType(source, R.id.rw_help_rb_2, "field 'rbRwHelp2'", RadioButton.class);
    target.rbRwHelp3 = Utils.findRequiredViewAsType(source, R.id.rw_help_rb_3, "field 'rbRwHelp3'", RadioButton.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.home_tab_layout, "field 'tabLayout'", TabLayout.class);
    // The video list is a plain RecyclerView, while the book list on the next line needs
    // GestureRecyclerView. Swapping the widget types in the layout would make the cast fail.
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
    target.bookRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_recomment_books_recycler_view, "field 'bookRecyclerView'", GestureRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentOne target = this.target;
    // A second call finds target already null and throws, which makes unbinding a one-time step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so even if nulling stopped partway, a
    // repeat call would still be rejected.
    this.target = null;

    target.ivMessage = null;
    target.rlSearch = null;
    target.tvSearch = null;
    target.tvMessageCount = null;
    target.channelRecyclerView = null;
    target.refreshLayout = null;
    target.banner = null;
    target.menu_1 = null;
    target.menu_2 = null;
    target.menu_3 = null;
    target.menu_4 = null;
    target.tvTitle1 = null;
    target.tvDesc1 = null;
    target.ivImg1 = null;
    target.tvTitle2 = null;
    target.tvDesc2 = null;
    target.ivImg2 = null;
    target.tvTitle3 = null;
    target.tvDesc3 = null;
    target.ivImg3 = null;
    target.mBanner = null;
    target.tvTitle4 = null;
    target.tvDesc4 = null;
    target.ivImg4 = null;
    target.tvVideoName = null;
    target.tvVideoMore = null;
    target.tvRwHelpMore = null;
    target.tvRwhelpName = null;
    target.rgRwhelp = null;
    target.rbRwHelp1 = null;
    target.rbRwHelp2 = null;
    target.rbRwHelp3 = null;
    target.tabLayout = null;
    target.videoRecyclerView = null;
    target.bookRecyclerView = null;
  }
}
