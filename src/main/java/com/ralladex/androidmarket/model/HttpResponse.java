/*
 * Mutable holder; status starts at 0, none of the listed codes, so a reply whose status was never
 * set matches neither success nor any error code.
 */
package com.ralladex.androidmarket.model;

/**
 * A reply of the market server: its code (200 OK, 102 no data, 104 banned), the page it
 * carries and the body string (JSON) the parsers read.
 */
public class HttpResponse {
	private int status;
	private int page;
	private String content;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
