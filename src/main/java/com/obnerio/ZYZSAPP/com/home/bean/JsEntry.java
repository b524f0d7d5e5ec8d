/*
 * Plain holder of public fields for one entry: cover, title, label, author, time text and four
 * integer counts.
 */
package com.obnerio.ZYZSAPP.com.home.bean;

public class JsEntry {
    public String cover;
    public String title;
    public String label;
    public String authorName;
    public String time;
    public int seek;
    public int like;
    public int award;
    public int comment;
}
