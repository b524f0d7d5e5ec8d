/*
 * Serializable description of one goods category: its id, type code, an extension field and
 * display name, all as strings.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassifyHorizontalBean implements Serializable {
    private String categoryId; /*	分类ID	string	*/
    private String typeCode; /*	类型	string	*/
    private String expand; /*	拓展字段	string	*/
    private String categoryName; /*	分类名称	string	*/
    @SerializedName("@class")
    private String className;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
