/*
 * Holds one past search term as a single string with a getter and a setter.
 */
package com.obnerio.ZYZSAPP.com.search.bean;

public class HistoryBean {
    private String searchName;

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}
