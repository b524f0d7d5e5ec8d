/*
 * Holds one note as the note list reply delivers it: the note's id, title, text and time, plus the
 * id, name, media link and type code of the item it was written on. Every value is a String with a
 * plain getter and setter and no checks.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

/**
 * One note of the user (gds107), with the item it was written on.
 */
public class AnnotationBean {
    /**
     * Identifies the note; the delete and update requests carry an id of the same name.
     */
    private String noteId;
    private String noteTitle;
    private String noteData;
    private String noteTime;
    /**
     * Item id, the same kind of value that PostilRequestBean.gdsId sends when a note is created.
     */
    private String gdsId;
    private String gdsName;
    private String mediaUrl;
    private String typeCode;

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

    public String getNoteTime() {
        return noteTime;
    }

    public void setNoteTime(String noteTime) {
        this.noteTime = noteTime;
    }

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

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
