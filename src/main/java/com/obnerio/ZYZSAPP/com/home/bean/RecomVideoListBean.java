/*
 * Holds one recommended video: its id, name, click count and cover picture, all as strings. It is
 * Serializable, so an entry can be handed on whole.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import java.io.Serializable;

/**
 * One recommended video of the home video strip.
 */
public class RecomVideoListBean implements Serializable {
    private String gdsId;
    private String gdsName;
    /**
     * clickRate is text as received, so it has to be parsed before it is compared or summed.
     */
    private String clickRate;
    private String imgUrl;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getGdsName() {
        return gdsName;
    }

    public void setGdsName(String gdsName) {
        this.gdsName = gdsName;
    }

    public String getClickRate() {
        return clickRate;
    }

    public void setClickRate(String clickRate) {
        this.clickRate = clickRate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
