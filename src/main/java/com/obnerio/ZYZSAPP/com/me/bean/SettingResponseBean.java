/*
 * Holds the user's profile reply: VIP flag and period, gender, birthday, staff code, email, and
 * work and study details. The address is split into a city name, three area codes and a detailed
 * line. Along with success and message from the base bean, every field is a String, so the reader
 * must parse flags, day counts and dates, and Gson leaves any field the reply omits as null.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.obnerio.ZYZSAPP.com.net.base.BaseResponseBean;

/**
 * Reply of staff003: the user's VIP state and profile.
 */
public class SettingResponseBean extends BaseResponseBean {
    /**
     * A String, not a boolean, so readers compare its text.
     */
    private String ifVip;
    private String vipStartTime;
    /**
     * The end of the VIP period as text; vipDays is sent separately and is not derived from the
     * two times here.
     */
    private String vipEndTime;
    /**
     * Day count as text, e.g. "30"; it needs Integer.parseInt before any arithmetic, and that call
     * throws on null or empty input.
     */
    private String vipDays;
    /**
     * Gender as sent back; the change request uses M or F for the same value.
     */
    private String gender;
    private String custUrl;
    /**
     * Birthday as a String; no date format is enforced here.
     */
    private String custBirthday;
    private String staffCode;
    private String email;
    private String department;
    private String workUnit;
    private String profession;
    private String title;
    private String strengths;
    private String school;
    private String major;
    private String education;
    /**
     * The city by display name, while the three codes below give province, city and county.
     */
    private String cityName;
    /**
     * Codes for the three area levels; CityBean pairs an area code with its name.
     */
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * Gson matches JSON keys to field names, so this spelling must equal the reply's key; renaming
     * only the field would leave it null.
     */
    private String datailedAddress;

    public String getIfVip() {
        return ifVip;
    }

    public void setIfVip(String ifVip) {
        this.ifVip = ifVip;
    }

    public String getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(String vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getVipDays() {
        return vipDays;
    }

    public void setVipDays(String vipDays) {
        this.vipDays = vipDays;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCustUrl() {
        return custUrl;
    }

    public void setCustUrl(String custUrl) {
        this.custUrl = custUrl;
    }

    public String getCustBirthday() {
        return custBirthday;
    }

    public void setCustBirthday(String custBirthday) {
        this.custBirthday = custBirthday;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String workUnit) {
        this.workUnit = workUnit;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStrengths() {
        return strengths;
    }

    public void setStrengths(String strengths) {
        this.strengths = strengths;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getDatailedAddress() {
        return datailedAddress;
    }

    public void setDatailedAddress(String datailedAddress) {
        this.datailedAddress = datailedAddress;
    }
}
