/*
 * Plain mutable holder for one apk file's icon, label, size, version name and status text; it has
 * no logic, and each field stays null or 0 until its setter runs.
 */
package com.ralladex.androidmarket.model;

import android.graphics.drawable.Drawable;

/**
 * An APK file of the cleanup list.
 */
public class ApkInfo {
	private Drawable icon;
	private String name;
	private long size;
	private String versionName;
	private String status;

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
