/*
 * Immutable category entry with a numeric id, display name and icon URL, all fixed in the
 * constructor without checks.
 */
package com.ralladex.androidmarket.model;

/**
 * One category of the classify grids.
 */
public class ClassifyItem {
	private final int id;
	private final String name;
	private final String iconUrl;

	public ClassifyItem(int id, String name, String iconUrl) {
		this.id = id;
		this.name = name;
		this.iconUrl = iconUrl;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getIconUrl() {
		return iconUrl;
	}
}
