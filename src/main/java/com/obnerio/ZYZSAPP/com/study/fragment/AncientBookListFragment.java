/*
 * Shows a two-page tab screen in which a ViewPager holds two child fragments and a TabLayout of
 * two text tabs follows it both ways. onCreateView inflates the layout, binds the view fields
 * through ButterKnife, then runs initView to build the pages and adapter and make pager swipes
 * move the tab indicator. It then runs initListener so that tab taps move the pager. The fields
 * vp_ancient and tab_ancient are only usable between that bind and the unbind in onDestroyView.
 */
package com.obnerio.ZYZSAPP.com.study.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragment;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.adapter.AncientBookAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 *中医古籍
 */
public class AncientBookListFragment extends RwBaseFragment {

    private Unbinder unbinder;

    /**
     * Set by the generated binding class during ButterKnife.bind and set back to null on unbind,
     * so neither view may be touched after onDestroyView.
     */
    ViewPager vp_ancient;
    TabLayout tab_ancient;

    private List<Fragment> mFragmentList;
    private InitialsFragment mInitialsFragment;
    private ClassifyFragment mClassifyFragment;

    private AncientBookAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_ancient_list,container,false);
        unbinder=ButterKnife.bind(this,view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        mInitialsFragment=new InitialsFragment();
        mClassifyFragment=new ClassifyFragment();
        mFragmentList=new ArrayList<>();
        mFragmentList.add(mInitialsFragment);
        mFragmentList.add(mClassifyFragment);
        // Uses the child fragment manager because the pages live inside this fragment rather than
        // directly in the activity.
        mAdapter=new AncientBookAdapter(getChildFragmentManager(),mFragmentList);
        // Tab order must match list order, tab 0 for InitialsFragment and tab 1 for
        // ClassifyFragment, because the tab position is used directly as the page index.
        tab_ancient.addTab(tab_ancient.newTab().setText("按首字母"));
        tab_ancient.addTab(tab_ancient.newTab().setText("按分类"));
        vp_ancient.setAdapter(mAdapter);
        //设置ViewPager滑动触发TabLayout变化
        vp_ancient.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_ancient));
    }

    private void initListener() {
        tab_ancient.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passes the tab position straight to the pager as the page index and scrolls to
                // it smoothly.
                vp_ancient.setCurrentItem(tab.getPosition(),true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment holds no views after its view is gone.
        unbinder.unbind();
    }
}
