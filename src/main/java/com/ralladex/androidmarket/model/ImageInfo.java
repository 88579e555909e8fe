package com.ralladex.androidmarket.model;

/**
 * One screenshot of an app's detail page.
 */
public class ImageInfo {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
