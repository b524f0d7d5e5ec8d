/*
 * Feeds a ViewPager from two parallel collections given at construction. The page count comes from
 * the fragment list alone, and each title is looked up by the same index.
 */
package com.obnerio.ZYZSAPP.com.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 视频详情的三个页签：标题与页面按下标对应
 */
public class VideoDetailPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;

    public VideoDetailPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, or this index runs past the array's
        // end.
        return titles[position];
    }
}
