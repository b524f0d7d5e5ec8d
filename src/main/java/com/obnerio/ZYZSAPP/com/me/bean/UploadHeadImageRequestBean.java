/*
 * Uploads a new head photo as a file name plus Base64 JPEG text.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of staff203: a new head photo (Base64 JPEG).
 */
public class UploadHeadImageRequestBean extends BaseRequestBean {
    private String imageName;
    /**
     * The whole image as one Base64 String, about four thirds of the JPEG size: 300 KB of JPEG
     * becomes about 400 KB of JSON.
     */
    private String imageData;

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getImageData() {
        return imageData;
    }

    public void setImageData(String imageData) {
        this.imageData = imageData;
    }
}
