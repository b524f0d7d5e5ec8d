/*
 * Lists the editable user-profile fields, each paired with a fixed integer index.
 */
package com.obnerio.ZYZSAPP.com.me.utils;

/**
 * 编辑APP用户信息
 */
public enum UserInfoType {
    /**
     * 用户昵称
     */
    USER_NICK_NAME(0),
    /**
     * 单位性质
     */
    USER_PROFESSION(1),
    /**
     * 单位名称
     */
    USER_COMPANY(2),
    /**
     * 所在科室
     */
    USER_DEPARTMENT(3),
    /**
     * 擅长领域
     */
    USER_GOOD_AT(4),
    /**
     * 所学专业
     */
    USER_MAJOR(5),
    /**
     * 毕业学校
     */
    USER_SCHOOL(6),
    /**
     * 邮箱
     */
    USER_EMAIL(7),
    /**
     * 职称
     */
    USER_TITLE(8),
    /**
     * 学位
     */
    USER_EDUCATION(9),
    /**
     * 性别
     */
    USER_GENDER(10),
    /**
     * 生日
     */
    USER_BIRTHDAY(11);

    /**
     * The indexes run from 0 to 11 in declaration order, so getIndex equals ordinal() for every
     * constant. A constant added outside that sequence would break the match.
     */
    private int index;

    UserInfoType(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
