/*
 * Plain mutable holder for an installed app's label, package name, icon and size; nothing is
 * checked, and each field stays null or 0 until set.
 */
package com.ralladex.androidmarket.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app of the uninstall list.
 */
public class AppInfo {
	private String name;
	private String packageName;
	private Drawable icon;
	private long size;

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

	public Drawable getIcon() {
		return icon;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}
}
