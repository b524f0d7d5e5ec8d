/*
 * Shows two registration forms as swipeable pages under a two-tab strip. initView builds the
 * fragments and the tabs in the same order, phone registration at index 0 and the other form at
 * index 1, and links page swipes to the tabs. initListener links the other direction, so tapping a
 * tab moves the pager with a smooth scroll. The adapter reads the activity's own fragment list, so
 * tab order and page order match only while both are appended together.
 */
package com.obnerio.ZYZSAPP.com.common.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obnerio.ZYZSAPP.com.Base.RwBaseFragmentActivity;
import com.obnerio.ZYZSAPP.com.R;
import com.obnerio.ZYZSAPP.com.common.fragment.RegisterEMSFragment;
import com.obnerio.ZYZSAPP.com.common.fragment.RegisterTelFragment;

import java.util.ArrayList;
import java.util.List;

public class RegisterTwoActivity extends RwBaseFragmentActivity{

       private TabLayout tb_register;
       private ViewPager vp_register;
       private RegisterEMSFragment emsFragment;
       private RegisterTelFragment telFragment;

       /**
        * Filled once in initView, and its order is the page order that the tab positions rely on.
        */
       private List<Fragment> fragments = new ArrayList<Fragment>();
       private FragmentRegisterAdapter mAdapter;


       @Override
       protected void onCreate(Bundle savedInstanceState) {
              super.onCreate(savedInstanceState);
              setContentView(R.layout.activity_register_two,"注册");
              iv_right.setVisibility(View.GONE);
              initView();
              initListener();
       }

       @Override
       protected void initView() {
              tb_register=(TabLayout)findViewById(R.id.tb_register);
              vp_register=(ViewPager)findViewById(R.id.vp_register);
              telFragment=new RegisterTelFragment();
              emsFragment=new RegisterEMSFragment();

              fragments.add(telFragment);
              fragments.add(emsFragment);

              mAdapter=new FragmentRegisterAdapter(getSupportFragmentManager(),fragments);

              tb_register.addTab(tb_register.newTab().setText("手机快速注册"));
              tb_register.addTab(tb_register.newTab().setText("普通用户注册"));
              vp_register.setAdapter(mAdapter);
              // This listener moves the selected tab when the user swipes; without it the tab
              // strip would stay on the old tab.
              vp_register.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tb_register));
       }

       @Override
       protected void initListener() {
              tb_register.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                     @Override
                     public void onTabSelected(TabLayout.Tab tab) {
                            // Tab positions map straight to pager indices, which holds because
                            // tabs and fragments were added in the same order.
                            vp_register.setCurrentItem(tab.getPosition(),true);
                     }

                     @Override
                     public void onTabUnselected(TabLayout.Tab tab) {

                     }

                     @Override
                     public void onTabReselected(TabLayout.Tab tab) {

                     }
              });
       }

       /**
        * Serves pages from the shared list, and getCount follows the list size, so appending a
        * fragment also needs a matching tab.
        */
       class FragmentRegisterAdapter extends FragmentPagerAdapter {
              private List<Fragment> fragments;
              public FragmentRegisterAdapter(FragmentManager fm, List<Fragment> fragments) {
                     super(fm);
                     this.fragments=fragments;
              }

              @Override
              public Fragment getItem(int position) {
                     return fragments.get(position);
              }

              @Override
              public int getCount() {
                     return fragments.size();
              }
       }
}
