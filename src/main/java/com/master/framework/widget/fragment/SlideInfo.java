/*
 * Holds the image address of one carousel page, read-only from outside.
 */
package com.master.framework.widget.fragment;

/**
 * 轮播页:图片地址
 */
public class SlideInfo {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
