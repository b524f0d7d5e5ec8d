/*
 * Response holding a list of image addresses; the setter keeps the caller's list, so later changes
 * to it show through the getter.
 */
package com.obnerio.ZYZSAPP.com.common.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;
import java.util.List;

/**
 * gds117 应答：详情图片地址
 */
public class GetPicListResponseBean extends BaseResponseBean {
    private List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
