/*
 * Pager adapter that serves a caller-built list of fragments by position; the page count equals
 * the list size, and the list is stored by reference.
 */
package com.obnerio.ZYZSAPP.com.study.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按首字母 / 按分类 两页
 */
public class AncientBookAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public AncientBookAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int i) {
        return list.get(i);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
