/*
 * Two GETs through ApiRequester.send, reported as types 21 and 22; the related-apps data fits
 * JsonParser.parseAppList and the hot words fit parseHotLabels.
 */
package com.ralladex.androidmarket.common.callback;

/**
 * Requests for the related-apps list and the search screen's hot words (see ApiRequester for
 * the transport).
 */
public class HotWordRequester {

	/** GET /related : the related-apps list (data: apps). */
	public static void requestRelated(boolean flag, NetworkCallback cb) {
		ApiRequester.send(21, "/related", null, cb);
	}

	/** GET /hotwords : hot search words (data: [{"name"}]). */
	public static void requestHotWords(boolean flag, NetworkCallback cb) {
		ApiRequester.send(22, "/hotwords", null, cb);
	}
}
