/*
 * Carries the id of one note to delete; HttpHelper's Gson sends it as a JSON object whose only key
 * is noteId.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of gds109: deletes one note.
 */
public class AnnotationDeleteRequestBean extends BaseRequestBean {
    private String noteId;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }
}
