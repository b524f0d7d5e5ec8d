/*
 * Plain data with no logic: one int selector and eight String fields, of which a sender sets the
 * one the selector names while the rest keep their default null.
 */
package com.obnerio.ZYZSAPP.com.me.data;

/**
 * EventBus event of a changed profile field: type is a UserInfoType index, the matching field holds the new value.
 */
public class EventUserInfo {
    /**
     * An index into UserInfoType; as an int, nothing here limits it to values that match a field.
     */
    private int type;
    /**
     * Each String field below stays null unless the event's type selects it.
     */
    private String email;
    private String nickName;
    private String company;
    private String profession;
    private String department;
    private String school;
    /**
     * The accessors follow the underscore spelling: getGood_at and setGood_at.
     */
    private String good_at;
    private String major;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGood_at() {
        return good_at;
    }

    public void setGood_at(String good_at) {
        this.good_at = good_at;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }
}
