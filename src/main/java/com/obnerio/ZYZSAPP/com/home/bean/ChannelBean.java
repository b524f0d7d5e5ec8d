/*
 * Holds one channel menu entry as plain strings. It is Serializable, so a whole entry can be
 * stored or handed on as one object.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

import java.io.Serializable;

/**
 * One channel menu entry (home, study, linzheng menus); clickUrl is the link the entry opens.
 */
public class ChannelBean implements Serializable {
    /**
     * channelId identifies the entry, and channelName is its display text.
     */
    private String channelId;
    private String channelName;
    private String description;
    /**
     * imgUrl is the picture shown for the entry, separate from clickUrl, which is the link the
     * entry opens.
     */
    private String imgUrl;
    /**
     * Kept as received; nothing here checks that it is a well-formed link.
     */
    private String clickUrl;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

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

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
