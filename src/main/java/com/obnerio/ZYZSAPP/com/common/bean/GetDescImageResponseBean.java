/*
 * Response with a description and a list of image addresses, on top of BaseResponseBean.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * gds101 应答：资源简介和图片地址
 */
public class GetDescImageResponseBean extends BaseResponseBean {
    private String description;
    /**
     * May be null when never set; the setter stores the list itself and the getter returns that
     * same list, without copying.
     */
    private List<String> imgUrlList;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }
}
