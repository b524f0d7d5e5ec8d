/*
 * Mutable holder for the extended-profile update, built the same way as the basic one: app sits on
 * the outer object, and the fields set on a nested DataBean are the ones to change. The address is
 * split into provinceCode, cityCode and countyCode. Area001 replies list the areas under a
 * requested code, so the three levels can be picked one after another.
 */
package com.obnerio.ZYZSAPP.com.common.bean.user;

import com.obnerio.ZYZSAPP.com.net.base.BaseRequestBean;

/**
 * Request of pmphstaff019: changes the extended profile fields that are set in userInfo.
 */
public class Pmphstaff019Req extends BaseRequestBean {
    private String app;
    /**
     * Held by reference, so edits made to the DataBean after setUserInfo are still seen here.
     */
    private DataBean userInfo;

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public DataBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DataBean userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * The extended profile fields; unset ones stay as they are.
     */
    public static class DataBean {
        /**
         * The three area codes are independent strings in this class; keeping province, city and
         * county in step is left to the caller that fills them.
         */
        private String provinceCode;
        private String cityCode;
        private String countyCode;
        /**
         * As far as this class goes, the remaining fields are free text. No lengths or lists of
         * allowed values are checked here; each string is stored exactly as given.
         */
        private String title;
        private String education;
        private String profession;
        private String major;
        private String school;
        private String strengths;
        private String department;
        private String workUnit;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getMajor() {
            return major;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getStrengths() {
            return strengths;
        }

        public void setStrengths(String strengths) {
            this.strengths = strengths;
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
    }
}
