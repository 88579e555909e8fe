package com.ralladex.androidmarket.common.callback;

import org.json.JSONException;
import org.json.JSONObject;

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
		JSONObject body = new JSONObject();
		try {
			body.put("id", id);
			body.put("deviceId", deviceId);
			body.put("imsi", imsi);
			body.put("networkType", networkType);
			body.put("versionName", versionName);
			body.put("model", model);
			body.put("resolution", resolution);
			body.put("osVersion", osVersion);
			body.put("name", name);
			body.put("download", download);
			body.put("install", install);
			body.put("old", old);
			body.put("malice", malice);
			body.put("feeDeduction", feeDeduction);
			body.put("ad", ad);
			body.put("content", content);
			body.put("channelId", channelId);
			body.put("appVersion", appVersion);
			body.put("macAddress", macAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ApiRequester.send(33, "/report", body.toString(), cb);
	}
}
