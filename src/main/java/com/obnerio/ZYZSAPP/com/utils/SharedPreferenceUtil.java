/*
 * Keeps the app's login state, user profile, VIP details, location codes and reader settings in
 * one private SharedPreferences file, named by the app's package name, and hands the same instance
 * to every caller. getInstance must run with a non-null Context before any getter or setter,
 * because it opens the file and its editor into static fields. Each getter reads one key with a
 * fixed default when the key was never written. Each setter stages a value on the single shared
 * editor and then commits it, so the value is on disk when the call returns.
 */
package com.obnerio.ZYZSAPP.com.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.master.framework.util.CommonUtil;
import com.master.framework.util.SharedPreferencesUtil;

/**
 * The getters and setters work on the static file and editor, not on instance state, so every
 * reference returned by getInstance reads and writes the same data.
 */
public class SharedPreferenceUtil extends SharedPreferencesUtil {
    /**
     * Replaced on every getInstance call, but only the first non-null Context opens the file.
     */
    private static Context mContext;
    /**
     * Created when the class loads and returned unchanged to every caller, whatever Context they
     * pass.
     */
    private static SharedPreferenceUtil spUtil = new SharedPreferenceUtil();
    /**
     * Stays null until getInstance first gets a non-null Context, so any getter called before that
     * fails with a NullPointerException.
     */
    private static SharedPreferences saveInfo;
    /**
     * All setters share this one editor. A put stays pending until the next commit, which is why
     * every setter commits right after its put.
     */
    private static SharedPreferences.Editor saveEditor;

    /**
     * Synchronized so that two threads calling at the same time cannot both see saveInfo as null
     * and open the file and editor twice.
     */
    public static synchronized SharedPreferenceUtil getInstance(Context context) {
        SharedPreferenceUtil.mContext = context;
        // Once the file is open, later calls with a different Context reuse it. A null Context
        // leaves both fields unset and still returns the instance.
        if (saveInfo == null && SharedPreferenceUtil.mContext != null) {
            saveInfo = SharedPreferenceUtil.mContext.getSharedPreferences(
                    CommonUtil.getPackageName(context), Context.MODE_PRIVATE);
            saveEditor = saveInfo.edit();
        }
        return spUtil;
    }

    /**
     * Stored under "isLogin". getIsLogin reads false until this has been called.
     */
    public void setIsLogin(boolean isLogin) {
        saveEditor.putBoolean(("isLogin"), isLogin);
        saveEditor.commit();
        saveEditor.apply();
    }

    public boolean getIsLogin() {
        return saveInfo.getBoolean("isLogin", false);
    }

    /**
     * Unlike the login flag, this defaults to true, so a fresh install reads true until it is set
     * to false.
     */
    public void setIsFirstGuide(boolean isFrist) {
        saveEditor.putBoolean(("isFirstGuide"), isFrist);
        saveEditor.commit();
        saveEditor.apply();
    }

    public boolean getIsFirstGuide() {
        return saveInfo.getBoolean("isFirstGuide", true);
    }

    public void setUserId(String custId) {
        saveEditor.putString(("userId"), custId);
        saveEditor.commit();
        saveEditor.apply();
    }

    public String getUserId() {
        return saveInfo.getString("userId", "");
    }

    /**
     * Stored under "validate". The getter returns an empty string when nothing has been saved.
     */
    public void saveValidate(String validate) {
        saveEditor.putString(("validate"), validate);
        saveEditor.commit();
    }

    public String getValidate() {
        return saveInfo.getString("validate", "");
    }

    /**
     * Overrides the base class's version storage with the key "last_save_version".
     * getLastSaveVersion returns an empty string before the first save.
     */
    @Override
    public void saveVersion(String version) {
        saveEditor.putString(("last_save_version"), version);
        saveEditor.commit();
    }

    @Override
    public String getLastSaveVersion() {
        return saveInfo.getString("last_save_version", "");
    }

    public void setToken(String token) {
        saveEditor.putString("token", token);
        saveEditor.commit();
    }

    public String getToken() {
        return saveInfo.getString("token", "");
    }

    public void setStaffId(String staffId) {
        saveEditor.putString("staffId", staffId);
        saveEditor.commit();
    }

    public String getStaffId() {
        return saveInfo.getString("staffId", "");
    }

    public void setStaffCode(String staffCode) {
        saveEditor.putString("staffCode", staffCode);
        saveEditor.commit();
    }

    public String getStaffCode() {
        return saveInfo.getString("staffCode", "");
    }

    public void setMobile(String mobile) {
        saveEditor.putString("mobile", mobile);
        saveEditor.commit();
    }

    public String getMobile() {
        return saveInfo.getString("mobile", "");
    }

    public void setNickName(String nickName) {
        saveEditor.putString("nickName", nickName);
        saveEditor.commit();
    }

    public String getNickName() {
        return saveInfo.getString("nickName", "");
    }

    public void setMajor(String major) {
        saveEditor.putString("major", major);
        saveEditor.commit();
    }

    public String getMajor() {
        return saveInfo.getString("major", "");
    }

    public void setCompany(String company) {
        saveEditor.putString("company", company);
        saveEditor.commit();
    }

    public String getCompany() {
        return saveInfo.getString("company", "");
    }

    public String getDepartment() {
        return saveInfo.getString("department", "");
    }

    public void setDepartment(String department) {
        saveEditor.putString("department", department);
        saveEditor.commit();
    }

    public String getProfession() {
        return saveInfo.getString("profession", "");
    }

    public void setProfession(String profession) {
        saveEditor.putString("profession", profession);
        saveEditor.commit();
    }

    /**
     * The key is "good", not the method name; the getter and setter must keep the same key or
     * values saved earlier can no longer be read.
     */
    public String getGoodAt() {
        return saveInfo.getString("good", "");
    }

    public void setGoodAt(String goodAt) {
        saveEditor.putString("good", goodAt);
        saveEditor.commit();
    }

    public String getSchool() {
        return saveInfo.getString("school", "");
    }

    public void setSchool(String school) {
        saveEditor.putString("school", school);
        saveEditor.commit();
    }

    public String getGender() {
        return saveInfo.getString("gender", "");
    }

    public void setGender(String gender) {
        saveEditor.putString("gender", gender);
        saveEditor.commit();
    }

    public void setCustUrl(String custUrl) {
        saveEditor.putString("custUrl", custUrl);
        saveEditor.commit();
    }

    public String getCustUrl() {
        return saveInfo.getString("custUrl", "");
    }

    /**
     * Stored under "custBirthday", although the method name has no prefix.
     */
    public void setBirthday(String custBirthday) {
        saveEditor.putString("custBirthday", custBirthday);
        saveEditor.commit();
    }

    public String getBirthday() {
        return saveInfo.getString("custBirthday", "");
    }

    /**
     * Stored under the short key "id".
     */
    public void setSearchId(String searchId) {
        saveEditor.putString("id", searchId);
        saveEditor.commit();
    }

    public String getSearchId() {
        return saveInfo.getString("id", "");
    }

    public void setIfChannel(boolean ifChannel) {
        saveEditor.putBoolean("ifchannel", ifChannel);
        saveEditor.commit();
    }

    /**
     * Defaults to true when never set, and returns a boxed Boolean rather than a primitive.
     */
    public Boolean getIfChannel() {
        return saveInfo.getBoolean("ifchannel", true);
    }

    public void setFontSize(int fontSize) {
        saveEditor.putInt("fontSize", fontSize);
        saveEditor.commit();
    }

    /**
     * Returns 16 when no size has been saved.
     */
    public int getFontSize() {
        return saveInfo.getInt("fontSize", 16);
    }

    /**
     * The book id itself is the key, so these entries share one key space with every fixed key in
     * this file. For example, an id of "token" would read and write the same entry as setToken.
     */
    public void setEbookPageNum(String ebookId, String pageNum) {
        saveEditor.putString(ebookId, pageNum);
        saveEditor.commit();
    }

    public String getEbookPageNum(String ebookId) {
        return saveInfo.getString(ebookId, "");
    }

    public void setSpareName(String spareName) {
        saveEditor.putString("spareName", spareName);
        saveEditor.commit();
    }

    public String getSpareName() {
        return saveInfo.getString("spareName", "");
    }

    public void setTheme(String theme) {
        saveEditor.putString("theme", theme);
        saveEditor.commit();
    }

    public String getTheme() {
        // Returns the colour string "#f8f8ed" when no theme has been saved.
        return saveInfo.getString("theme", "#f8f8ed");
    }

    public int getIgnoreCode() {
        // Returns -1 when no code has been stored, which is different from any stored 0.
        return saveInfo.getInt("ignoreCode", -1);
    }

    public void setIgnoreCode(int ignoreCode) {
        saveEditor.putInt("ignoreCode", ignoreCode);
        saveEditor.commit();
    }

    public String getIfVIP() {
        return saveInfo.getString("ifVip", "");
    }

    public void setIfVIP(String ifVIP) {
        saveEditor.putString("ifVip", ifVIP);
        saveEditor.commit();
    }

    public String getVIPDays() {
        return saveInfo.getString("vipDays", "");
    }

    public void setVIPDays(String vipDays) {
        saveEditor.putString("vipDays", vipDays);
        saveEditor.commit();
    }

    public String getVIPStartTime() {
        return saveInfo.getString("vipStartTime", "");
    }

    public void setVIPStartTime(String vipStartTime) {
        saveEditor.putString("vipStartTime", vipStartTime);
        saveEditor.commit();
    }

    public String getVIPEndTime() {
        return saveInfo.getString("vipEndTime", "");
    }

    public void setVIPEndTime(String vipEndTime) {
        saveEditor.putString("vipEndTime", vipEndTime);
        saveEditor.commit();
    }

    public String getDeviceName() {
        return saveInfo.getString("deviceName", "");
    }

    public void setDeviceName(String deviceName) {
        saveEditor.putString("deviceName", deviceName);
        saveEditor.commit();
    }

    public String getKeyWord() {
        return saveInfo.getString("keyWord", "");
    }

    public void setKeyWord(String keyWord) {
        saveEditor.putString("keyWord", keyWord);
        saveEditor.commit();
    }

    public String getEmail() {
        return saveInfo.getString("email", "");
    }

    public void setEmail(String email) {
        saveEditor.putString("email", email);
        saveEditor.commit();
    }

    public String getTitle() {
        return saveInfo.getString("title", "");
    }

    public void setTitle(String title) {
        saveEditor.putString("title", title);
        saveEditor.commit();
    }

    public String getEducation() {
        return saveInfo.getString("education", "");
    }

    public void setEducation(String education) {
        saveEditor.putString("education", education);
        saveEditor.commit();
    }

    public String getCityName() {
        return saveInfo.getString("cityName", "");
    }

    public void setCityName(String cityName) {
        saveEditor.putString("cityName", cityName);
        saveEditor.commit();
    }

    public String getProvinceCode() {
        return saveInfo.getString("provinceCode", "");
    }

    public void setProvinceCode(String provinceCode) {
        saveEditor.putString("provinceCode", provinceCode);
        saveEditor.commit();
    }

    public String getCityCode() {
        return saveInfo.getString("cityCode", "");
    }

    public void setCityCode(String cityCode) {
        saveEditor.putString("cityCode", cityCode);
        saveEditor.commit();
    }

    public String getCountyCode() {
        return saveInfo.getString("countyCode", "");
    }

    public void setCountyCode(String countyCode) {
        saveEditor.putString("countyCode", countyCode);
        saveEditor.commit();
    }

    public String getDetailedAddress() {
        // The key "datailedAddress" is written the same way here and in the setter; changing only
        // one of them would lose addresses already stored.
        return saveInfo.getString("datailedAddress", "");
    }

    public void setDetailedAddress(String detailedAddress) {
        saveEditor.putString("datailedAddress", detailedAddress);
        saveEditor.commit();
    }

    /**
     * The key comes from the caller, so it shares the file with the fixed keys. It returns 0 for a
     * key that was never set.
     */
    public int getTime(String key) {
        return saveInfo.getInt(key, 0);
    }

    public void setTime(String key, int time) {
        saveEditor.putInt(key, time);
        saveEditor.commit();
    }


}
