/*
 * Response fields beyond BaseResponseBean: a description text and one cover image address, each
 * null until filled.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * gds115 应答：电子书简介和封面
 */
public class EbookGetGdsResponseBean extends BaseResponseBean {
    private String description;
    /**
     * A single address, unlike the list in GetDescImageResponseBean.
     */
    private String imgUrl;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
