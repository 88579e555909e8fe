/*
 * Mutable bean that carries one catalog entry from parsing through lists, detail screens and
 * downloads. Every String field starts as "", so a field the server left out displays or compares
 * as empty instead of null; the ints start at 0. Being Serializable, it travels whole inside an
 * Intent extra.
 */
package com.ralladex.androidmarket.model;

import java.io.Serializable;

/**
 * One app of the market catalog, as the server sends it and the screens show it.
 * Passed between screens as the Serializable extra "GameInfo".
 */
public class GameInfo implements Serializable {
	/**
	 * Fixed so an object serialized by one build reads back in another as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name = "";
	/**
	 * PackageUtils.toJson matches this against installed package names when leaving ignored apps
	 * out of the update check.
	 */
	private String packageName = "";
	private int versionCode;
	private String versionName = "";
	/**
	 * Kept as the text received, not as a byte count.
	 */
	private String size = "";
	private String downloadCount = "";
	private String recommend = "";
	private String remark = "";
	/**
	 * Starts at 0, the official value, so an entry whose authority was never set shows the badge.
	 */
	private int authority;
	private String introduce = "";
	private String iconUrl = "";
	private String downloadUrl = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDownloadCount() {
		return downloadCount;
	}

	public void setDownloadCount(String downloadCount) {
		this.downloadCount = downloadCount;
	}

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String recommend) {
		this.recommend = recommend;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/** 0 = official (shows the official badge). */
	public int getAuthority() {
		return authority;
	}

	public void setAuthority(int authority) {
		this.authority = authority;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/** The download URL; also the key every row and button binds its download state under. */
	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
