/*
 * Shows two Chinese-medicine pages in a ViewPager, by initial letter first and by category second,
 * with a TabLayout kept in step in both directions. initView builds the fragment list and adds the
 * two tabs in the same order, because a tab's position is used directly as the page index. The
 * page listener moves the selected tab when the user swipes, and the tab listener moves the page
 * when a tab is tapped.
 */
package com.obnerio.ZYZSAPP.com.study.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.study.adapter.ChineseMedicineAdapter;
import com.obnerio.ZYZSAPP.com.study.fragment.ClassifyChineseFragment;
import com.obnerio.ZYZSAPP.com.study.fragment.InitialsChineseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChineseMedicineActivity extends RwBaseFragmentActivity {
    private ChineseMedicineAdapter mAdapter;
    private List<Fragment> mFragmentList;
    private InitialsChineseFragment mInitialsFragment;
    private ClassifyChineseFragment mClassifyFragment;
    ViewPager vp_chinesemedicine;
    TabLayout tab_chinesemedicine;
    EditText et_chinesemedicine_search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chinesemedicine);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        et_chinesemedicine_search.clearFocus();
        mInitialsFragment = new InitialsChineseFragment();
        mClassifyFragment = new ClassifyChineseFragment();
        Bundle bundle=new Bundle();
        // The keyword is read only once, at creation, so the category fragment gets whatever the
        // box holds at that moment; later edits are not passed on from here.
        bundle.putString("keyword",et_chinesemedicine_search.getText().toString());
        mClassifyFragment.setArguments(bundle);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mInitialsFragment);
        mFragmentList.add(mClassifyFragment);
        mAdapter = new ChineseMedicineAdapter(getSupportFragmentManager(), mFragmentList);
        // Tab order must match mFragmentList order, or tapping a tab would open the other page.
        tab_chinesemedicine.addTab(tab_chinesemedicine.newTab().setText("按首字母"));
        tab_chinesemedicine.addTab(tab_chinesemedicine.newTab().setText("按分类"));
        vp_chinesemedicine.setAdapter(mAdapter);
        vp_chinesemedicine.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab_chinesemedicine));
    }

    @Override
    protected void initListener() {
        tab_chinesemedicine.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                // Smooth-scrolls to the tapped tab's page; unselect and reselect do nothing.
                ChineseMedicineActivity.this.vp_chinesemedicine.setCurrentItem(tabs.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tabs) {

            }
        });
    }
}
