/*
 * Immutable pair of a banner image URL and the GameInfo it leads to, fixed at construction;
 * neither is checked for null.
 */
package com.ralladex.androidmarket.model;

/**
 * One banner of the boutique page: its image and the app it opens.
 */
public class BannerItem {
	private final String imageUrl;
	private final GameInfo gameInfo;

	public BannerItem(String imageUrl, GameInfo gameInfo) {
		this.imageUrl = imageUrl;
		this.gameInfo = gameInfo;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}
}
