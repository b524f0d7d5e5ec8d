/*
 * Fills nine view fields of StudyActivity from its layout: the search bar, the refresh container,
 * the banner and second banner image, two tab bars, the menu list and two GestureRecyclerView
 * lists. The one-argument constructor looks views up in the window's decor view, while the
 * two-argument form accepts any root view that holds these ids. findRequiredViewAsType fails when
 * an id is absent or the view has another type, naming the quoted field in its message. unbind
 * nulls every field; it may run once, and a second call throws IllegalStateException.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.widget.GestureRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class StudyActivity_ViewBinding implements Unbinder {
  private StudyActivity target;

  public StudyActivity_ViewBinding(StudyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StudyActivity_ViewBinding(StudyActivity target, View source) {
    this.target = target;

    // Ids and field names differ, for example study_banner_1 fills banner and study_banner_2 fills
    // ivBanner2, so a renamed layout id needs the matching line here changed too.
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.study_search_view, "field 'rlSearch'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.study_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.study_recycler_view_news, "field 'recyclerNews'", GestureRecyclerView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.study_banner_1, "field 'banner'", Banner.class);
    target.ivBanner2 = Utils.findRequiredViewAsType(source, R.id.study_banner_2, "field 'ivBanner2'", ImageView.class);
    target.mTab1 = Utils.findRequiredViewAsType(source, R.id.study_tab_layout_1, "field 'mTab1'", TabLayout.class);
    target.mTab2 = Utils.findRequiredViewAsType(source, R.id.study_tab_layout_2, "field 'mTab2'", TabLayout.class);
    target.recyclerMenu = Utils.findRequiredViewAsType(source, R.id.study_recycler_grid_menu, "field 'recyclerMenu'", RecyclerView.class);
    target.recyclerTop5 = Utils.findRequiredViewAsType(source, R.id.study_recycler_view_top_5, "field 'recyclerTop5'", GestureRecyclerView.class);
  }

  @Override
  public void unbind() {
    StudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearch = null;
    target.refreshLayout = null;
    target.recyclerNews = null;
    target.banner = null;
    target.ivBanner2 = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.recyclerMenu = null;
    target.recyclerTop5 = null;
  }
}
