package com.ralladex.androidmarket.model;

/**
 * The market app's latest version: code (a number as text), description and download URL.
 */
public class VersionInfo {
	private String versionCode;
	private String description;
	private String downloadUrl;

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
