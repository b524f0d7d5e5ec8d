/*
 * Singleton wrapper around one private SharedPreferences file whose name is a fixed prefix plus
 * CommonUtil.getPackageName. It offers named getters and setters for profile, default-car, city,
 * token and flag values, plus generic key access. getInstance must first be called with a non-null
 * context, because it opens the file and the one Editor that every method then shares; the
 * instance itself is created when the class loads. Each setter writes through that Editor and
 * commits at once, and the named string getters return an empty string for an absent key.
 */
package com.master.framework.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.master.framework.util.CommonUtil;
import com.master.framework.util.SharedPreferencesUtil;

/** 
 * 手机sharedPereferences文件保存工具类
 */
public class AppSharedPreferencesUtil extends SharedPreferencesUtil {

	/**
	 * 被保存文件操作工具类
	 */
	private static AppSharedPreferencesUtil spUtil = new AppSharedPreferencesUtil();

	/**
	 * 被保存文件对象
	 */
	private static SharedPreferences saveInfo;

	/**
	 * 被保存文件Editor
	 */
	private static SharedPreferences.Editor saveEditor;

	/**
	 * mContext对象
	 */
	private static Context mContext;

	/**
	 * 单例模式
	 * @param context
	 * @return
	 */
	public static synchronized AppSharedPreferencesUtil getInstance(Context context) {
		// mContext is replaced on every call, but the file is opened only once, so later contexts
		// never change which file is used.
		mContext = context;
		// If the first calls pass null, saveInfo stays null and every other method throws
		// NullPointerException until a call with a real context.
		if (saveInfo == null && mContext != null) {
			saveInfo = mContext.getSharedPreferences("agent_online_setting_" + CommonUtil.getPackageName(context), Context.MODE_PRIVATE);
			// One Editor serves every method; because each setter commits right after its put, no
			// edit waits for a later commit.
			saveEditor = saveInfo.edit();
		}
		return spUtil;
	}

	public void setUserId(String userId) {
		saveEditor.putString("userId", userId);
		// commit writes synchronously on the calling thread; its boolean result is dropped here,
		// unlike in clearItem and clearAllItem.
		saveEditor.commit();
	}
	public String getUserId() {
		return saveInfo.getString("userId", "");
	}

	public void setNickName(String nickName) {
		saveEditor.putString("nickName", nickName);
		saveEditor.commit();
	}
	public String getNickName() {
		return saveInfo.getString("nickName", "");
	}

	public void setUserIcon(String iCon) {
		saveEditor.putString("userIcon", iCon);
		saveEditor.commit();
	}
	public String getUserIcon() {
		return saveInfo.getString("userIcon", "");
	}
	
	public void setAddress(String address) {
		saveEditor.putString("address", address);
		saveEditor.commit();
	}

	public String getAddress() {
		return saveInfo.getString("address", "");
	}
	
	public void setSex(String sex) {
		saveEditor.putString("sex", sex);
		saveEditor.commit();
	}
	
	public String getSex() {
		return saveInfo.getString("sex", "");
	}

	public void setCustLevel(String custLevel){
    	saveEditor.putString("custLevel", custLevel);
    	saveEditor.commit();
    }
	public String getCustLevel(){
    	return saveInfo.getString("custLevel", "");
    }
	public void setUserRank(String userRank) {
		saveEditor.putString("userRank", userRank);
		saveEditor.commit();
	}
	
	public String getUserRank() {
		return saveInfo.getString("userRank", "");
	}
	
	/**
	 * 默认车辆id
	 * 
	 * @param carId 车辆id
	 */
	public void setDefaultCarId(String carId) {
		// The stored key is "carId", and all named accessors share keys with setString and
		// getString; for example, getString("carId") returns this value.
		saveEditor.putString("carId", carId);
		saveEditor.commit();
	}

	/**
	 * 获取默认车辆id
	 * 
	 * @return
	 */
	public String getDefaultCarId() {
		return saveInfo.getString("carId", "");
	}
	
	/**
	 * 默认车辆图标
	 * 
	 * @param carIcon
	 */
	public void setDefaultCarIcon(String carIcon) {
		saveEditor.putString("carIcon", carIcon);
		saveEditor.commit();
	}

	/**
	 * 获取默认车辆图标
	 * 
	 * @return
	 */
	public String getDefaultCarIcon() {
		return saveInfo.getString("carIcon", "");
	}
	
	/**
	 * 默认车辆公里数
	 * 
	 * @param carKilometers
	 */
	public void setDefaultCarKilometers(String carKilometers) {
		saveEditor.putString("carKilometers", carKilometers);
		saveEditor.commit();
	}

	/**
	 * 获取默认车辆公里数
	 * 
	 * @return
	 */
	public String getDefaultCarKilometers() {
		return saveInfo.getString("carKilometers", "");
	}
	
	/**
	 * 默认车辆品牌名
	 * 
	 * @param carBrandName
	 */
	public void setDefaultCarBrandName(String carBrandName) {
		saveEditor.putString("carBrandName", carBrandName);
		saveEditor.commit();
	}

	/**
	 * 获取默认车辆品牌名
	 * 
	 * @return
	 */
	public String getDefaultCarBrandName() {
		return saveInfo.getString("carBrandName", "");
	}
	
	/**
	 * 微信支付返回的结果
	 * @param resultCode
	 */
	public void setWechatPayResultCode(String resultCode) {
		saveEditor.putString("wechatPayResultCode", resultCode);
		saveEditor.commit();
	}

	public String getWechatPayResultCode() {
		return saveInfo.getString("wechatPayResultCode", "");
	}

	public void setFriendHomeBg(String homeBgUrl) {
		saveEditor.putString("homeBgUrl", homeBgUrl);
		saveEditor.commit();
	}

	public String getFriendHomeBg() {
		return saveInfo.getString("homeBgUrl", "");
	}

	/**
	 * 当前城市
	 */
	public void setCurrentCity(String currentCity) {
		saveEditor.putString("currentCity", currentCity);
		saveEditor.commit();
	}

	public String getCurrentCity() {
		return saveInfo.getString("currentCity", "");
	}
	
	/**
	 * 定位城市
	 */
	public void setLocationCity(String locationCity) {
		saveEditor.putString("locationCity", locationCity);
		saveEditor.commit();
	}
	
	public String getLocationCity() {
		return saveInfo.getString("locationCity", "");
	}
	
	public void setToken(String token) {
		// "token" and "accessToken" are separate keys, so setting one leaves the other unchanged.
		saveEditor.putString("token", token);
		saveEditor.commit();
	}
	
	public String getToken() {
		return saveInfo.getString("token", "");
	}
	
	@Override
	public boolean isContainsKey(String key) {
		return saveInfo.contains(key);
	}

	@Override
	public String getString(String key) {
		// Uses the same empty-string default as the named getters; the overload below lets the
		// caller choose the default.
		return saveInfo.getString(key, "");
	}

	@Override
	public String getString(String key, String defaultValue) {
		return saveInfo.getString(key, defaultValue);
	}

	public void setString(String key, String value) {
		saveEditor.putString(key, value);
		saveEditor.commit();
	}

	@Override
	public boolean clearItem(String key) {
		saveEditor.remove(key);
		// Returns false if the write failed; removing a key that does not exist still commits.
		return saveEditor.commit();
	}

	@Override
	public boolean clearAllItem() {
		saveEditor.clear();
		// Removes every key in the file, including isLogin and isFirstUse, so afterwards isLogin
		// reads false and isFirstUse reads true again.
		return saveEditor.commit();
	}

	@Override
	public void setRecordImei(String imei) {
		saveEditor.putString("RECORD_IMEI", imei);
		saveEditor.commit();
	}

	@Override
	public String getRecordImei() {
		return saveInfo.getString("RECORD_IMEI", "");
	}

	public boolean isLogin() {
		// An absent key reads as logged out.
		return saveInfo.getBoolean("isLogin", false);
	}

	/**
	 * 当isLogin为真时，表示用户已经登陆
	 * 
	 * @param isLogin
	 */
	public void setLogin(boolean isLogin) {
		saveEditor.putBoolean("isLogin", isLogin);
		saveEditor.commit();
	}

	@Override
	public boolean isFirstUse() {
		// Reads true until setFirstUseToFalse has been committed; only clearing the key or the
		// file makes it true again.
		return saveInfo.getBoolean("isFirstUse", true);
	}
	
	@Override
	public void setFirstUseToFalse() {
		saveEditor.putBoolean("isFirstUse", false);
		saveEditor.commit();
	}

	@Override
	public void saveVersion(String version) {
		// The version is stored under "last_save_version", which getLastSaveVersion reads back.
		saveEditor.putString("last_save_version", version);
		saveEditor.commit();
	}

	@Override
	public String getLastSaveVersion() {
		return saveInfo.getString("last_save_version", "");
	}

	/**
	 * 用户登录的accessToken
	 */
	public String getAccessToken(){
		return saveInfo.getString("accessToken","");
	}
	public void setAccessToken(String accessToken){
		saveEditor.putString("accessToken", accessToken);
		saveEditor.commit();
	}
	public boolean getBoolean(String key,boolean defaultValue){
		// SharedPreferences throws ClassCastException if the key holds a non-boolean value, such
		// as one written through setString.
		return saveInfo.getBoolean(key, defaultValue);
	}
	public void setBoolean(String key,boolean value){
		saveEditor.putBoolean(key, value);
		saveEditor.commit();
	}
}
