/*
 * Immutable holder whose versionCode stays text, so a caller comparing versions must parse it
 * first: as strings "9" sorts after "12", while as numbers 12 is above an installed 11.
 */
package com.ralladex.androidmarket.model;

/**
 * The market app's latest version: code (a number as text), description and download URL.
 */
public class VersionInfo {
	private final String versionCode;
	private final String description;
	private final String downloadUrl;

	public VersionInfo(String versionCode, String description, String downloadUrl) {
		this.versionCode = versionCode;
		this.description = description;
		this.downloadUrl = downloadUrl;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public String getDescription() {
		return description;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
