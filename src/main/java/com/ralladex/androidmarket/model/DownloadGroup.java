/*
 * Mutable pair of strings with no logic; both stay null until set.
 */
package com.ralladex.androidmarket.model;

/**
 * A group header of the download manager list: title and action text.
 */
public class DownloadGroup {
	private String title;
	private String action;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
