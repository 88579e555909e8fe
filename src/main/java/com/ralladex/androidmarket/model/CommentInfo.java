/*
 * Mutable holder filled through its setters; ints start at 0, so a status never set reads as 0,
 * the hidden value, and strings start null.
 */
package com.ralladex.androidmarket.model;

/**
 * One comment of an app. status 0 = hidden by the admin; pageIndex = the next page to fetch.
 */
public class CommentInfo {
	private int status;
	private String content;
	private String time;
	private String userName;
	private int pageIndex;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
