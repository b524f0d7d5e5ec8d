package com.master.framework.widget.AlbumPreview.bean;

/**
 * 事件:预览大图被点击
 */
public class PhotoClickBean {
}
