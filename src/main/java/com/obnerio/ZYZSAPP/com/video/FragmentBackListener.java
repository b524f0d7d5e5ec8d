/*
 * Takes no argument and returns nothing, so it cannot report whether back was handled.
 */
package com.obnerio.ZYZSAPP.com.video;

/**
 * 详情页的返回键交给评论页处理（收起表情面板）
 */
public interface FragmentBackListener {
    void onBack();
}
