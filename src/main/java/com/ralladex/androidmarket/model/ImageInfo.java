/*
 * Immutable wrapper around one screenshot URL.
 */
package com.ralladex.androidmarket.model;

/**
 * One screenshot of an app's detail page.
 */
public class ImageInfo {
	private final String imageUrl;

	public ImageInfo(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
