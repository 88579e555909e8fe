package com.ralladex.androidmarket.model;

/**
 * One banner of the boutique page: its image and the app it opens.
 */
public class BannerItem {
	private String imageUrl;
	private GameInfo gameInfo;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public GameInfo getGameInfo() {
		return gameInfo;
	}

	public void setGameInfo(GameInfo gameInfo) {
		this.gameInfo = gameInfo;
	}
}
