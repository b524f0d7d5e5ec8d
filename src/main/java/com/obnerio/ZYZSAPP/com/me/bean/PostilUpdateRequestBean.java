/*
 * Asks to change an existing note: noteId picks the note, and the title and text carry the new
 * content.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of gds110: changes a note.
 */
public class PostilUpdateRequestBean extends BaseRequestBean {
    /**
     * The same kind of id that AnnotationBean.getNoteId returns for a listed note.
     */
    private String noteId;
    private String noteTitle;
    private String noteData;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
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
}
