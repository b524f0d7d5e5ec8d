/*
 * Creates a note on one item from the item id, a title, the note text and an app value, each a
 * String sent as given.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of gds108: a new note on an item.
 */
public class PostilRequestBean extends BaseRequestBean {
    /**
     * The item the note is attached to; AnnotationBean holds a field of the same name for each
     * listed note.
     */
    private String gdsId;
    private String noteTitle;
    private String noteData;
    private String app;

    public String getGdsId() {
        return gdsId;
    }

    public void setGdsId(String gdsId) {
        this.gdsId = gdsId;
    }

    public String getNoteTitle() {
        return noteTitle;
    }

    public void setNoteTitle(String noteTitle) {
        this.noteTitle = noteTitle;
    }

    public String getNoteData() {
        return noteData;
    }

    public void setNoteData(String noteData) {
        this.noteData = noteData;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }
}
