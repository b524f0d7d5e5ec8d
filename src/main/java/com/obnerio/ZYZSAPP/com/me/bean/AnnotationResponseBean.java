/*
 * Adds a noteList of AnnotationBean entries to the base response; the getter returns the list as
 * set, null until then.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

import java.util.List;

public class AnnotationResponseBean extends BaseResponseBean {
    private List<AnnotationBean> noteList;

    public List<AnnotationBean> getNoteList() {
        return noteList;
    }

    public void setNoteList(List<AnnotationBean> noteList) {
        this.noteList = noteList;
    }
}
