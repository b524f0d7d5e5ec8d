/*
 * Holds app version details as plain strings, with one getter and setter per field. It extends the
 * framework's BaseResponseBean, not the app's net.base one that the other response beans here use.
 */
package com.obnerio.ZYZSAPP.com.me.bean;

import com.master.framework.http.BaseResponseBean;

/**
 * App更新版本
 */
public class AppVersionBean extends BaseResponseBean{
	/**
	 * Kept alongside the numeric and id fields; nothing here ties the three together.
	 */
	private String versionName;
	//版本id
	private String versionid;
	//版本序列号
	private String versionnum;
	//版本描述
	private String versiondesc;
	//备注
	private String remark;
	//是否强制更新
	private String isforce;
	//更新地址
	private String publishpath;
	//发布时间
	private String publishdate;
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public String getVersionid() {
		return versionid;
	}
	public void setVersionid(String versionid) {
		this.versionid = versionid;
	}
	/**
	 * Stored as a string, so any numeric comparison between versions is up to the caller.
	 */
	public String getVersionnum() {
		return versionnum;
	}
	public void setVersionnum(String versionnum) {
		this.versionnum = versionnum;
	}
	public String getVersiondesc() {
		return versiondesc;
	}
	public void setVersiondesc(String versiondesc) {
		this.versiondesc = versiondesc;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	/**
	 * Returned as the raw string; nothing in this class turns it into a boolean, so callers
	 * compare its value themselves.
	 */
	public String getIsforce() {
		return isforce;
	}
	public void setIsforce(String isforce) {
		this.isforce = isforce;
	}
	/**
	 * Returned exactly as received; nothing here checks it before it is used as a download
	 * location.
	 */
	public String getPublishpath() {
		return publishpath;
	}
	public void setPublishpath(String publishpath) {
		this.publishpath = publishpath;
	}
	public String getPublishdate() {
		return publishdate;
	}
	public void setPublishdate(String publishdate) {
		this.publishdate = publishdate;
	}
}
