/*
 * Passes one section's URL, title and VIP tag as plain strings.
 */
package com.obnerio.ZYZSAPP.com.video;

/**
 * 目录页点选一节后交给详情页播放
 */
public interface PlayVideoCallback {
    void playVideo(String url, String title, String vipTag);
}
