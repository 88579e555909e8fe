/*
 * Thin wrappers over ApiRequester.send with request types 31 and 32; their data fits
 * AppListParser's banner and page shapes, and the flag argument has no effect.
 */
package com.ralladex.androidmarket.common.callback;

/**
 * Requests of the boutique (精品) page (see ApiRequester for the transport).
 */
public class BoutiqueRequester {

	/** GET /boutique?page= : boutique apps, 20 a page. */
	public static void requestBoutique(int page, boolean flag, NetworkCallback cb) {
		ApiRequester.send(31, "/boutique?page=" + page, null, cb);
	}

	/** GET /banners : the banners (data: [{"imageUrl","app"}]). */
	public static void requestBanners(boolean flag, NetworkCallback cb) {
		ApiRequester.send(32, "/banners", null, cb);
	}
}
