package com.ralladex.androidmarket.model;

/**
 * A hot search word.
 */
public class SearchLabel {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
