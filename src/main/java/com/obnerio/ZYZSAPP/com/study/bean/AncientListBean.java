/*
 * Holds one goods entry as listed in AncientResponseBean and InitialsLetterResponseBean: text for
 * a description, image path, type, id and name, plus a first-letter key. The only constructor
 * takes a name and derives that key from it through PinYinUtils.getFirstSpell.
 */
package com.obnerio.ZYZSAPP.com.study.bean;

import com.obnerio.ZYZSAPP.com.utils.PinYinUtils;

import java.io.Serializable;

public class AncientListBean implements Serializable {

    private String gdsDesc;/*	简介	*/
    private String imgUrl;/*	图片路径	*/
    private String typeCode;/*	类型	*/
    private String gdsId;/*	商品ID	*/
    private String gdsName;/*	商品名称	*/
    private String gdsNameFirstEnChar;/*	首字母	*/

    /**
     * Building from a name keeps gdsNameFirstEnChar in step with gdsName; setGdsName does not
     * recompute the key, so a rename also needs setGdsNameFirstEnChar.
     */
    public AncientListBean(String name) {
        this.gdsName = name;
        this.gdsNameFirstEnChar = PinYinUtils.getFirstSpell(name);

    }

    public String getGdsDesc() {
        return gdsDesc;
    }

    public void setGdsDesc(String gdsDesc) {
        this.gdsDesc = gdsDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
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

    public String getGdsNameFirstEnChar() {
        return gdsNameFirstEnChar;
    }

    public void setGdsNameFirstEnChar(String gdsNameFirstEnChar) {
        this.gdsNameFirstEnChar = gdsNameFirstEnChar;
    }
}
