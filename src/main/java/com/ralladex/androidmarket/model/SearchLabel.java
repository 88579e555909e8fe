/*
 * Immutable holder for one hot search word.
 */
package com.ralladex.androidmarket.model;

/**
 * A hot search word.
 */
public class SearchLabel {
	private final String name;

	public SearchLabel(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
