/*
 * Sends one report through ApiRequester.send as request type 33, and the callback tells the reply
 * apart by that number.
 */
package com.ralladex.androidmarket.common.callback;

/**
 * Sends a report about one app (see ApiRequester for the transport).
 */
public class FeedBackRequester {

	/**
	 * POST /report with the app, the device fields, the six 0/1 complaint flags and the text, as
	 * one JSON object named after the parameters.
	 */
	public static void sendFeedback(int id, String deviceId, String imsi, String networkType, String versionName,
			String model, String resolution, String osVersion, String name, int download, int install, int old,
			int malice, int feeDeduction, int ad, String content, String channelId, String appVersion,
			String macAddress, boolean flag, NetworkCallback cb) {
		// Names and values alternate for ApiRequester.json, so adding a field means adding both; a
		// null String argument is dropped from the body, while the int flags are always sent, e.g.
		// malice 0.
		ApiRequester.send(33, "/report", ApiRequester.json("id", id, "deviceId", deviceId, "imsi", imsi,
				"networkType", networkType, "versionName", versionName, "model", model, "resolution", resolution,
				"osVersion", osVersion, "name", name, "download", download, "install", install, "old", old,
				"malice", malice, "feeDeduction", feeDeduction, "ad", ad, "content", content,
				"channelId", channelId, "appVersion", appVersion, "macAddress", macAddress), cb);
	}
}
