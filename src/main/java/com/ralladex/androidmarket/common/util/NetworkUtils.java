/*
 * Reads the active connection from ConnectivityManager and reduces it to one of three strings.
 * checkNetwork builds on getNetworkType to warn with a toast and return a boolean that a caller
 * can check before going online.
 */
package com.ralladex.androidmarket.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The current network as the download screens test it ("WIFI", "MOBILE" or "NONE").
 */
public class NetworkUtils {

	/** Type of the active network: "WIFI", "MOBILE" (any other connected type) or "NONE". */
	public static String getNetworkType(Context context) {
		// Any exception while reading the connection ends as "NONE", so callers never see a throw
		// from here.
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// A missing service and a missing active network both end as null and count as no
			// network.
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "NONE";
			}
			// Every connected type other than Wi-Fi, ethernet for example, reports "MOBILE".
			return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
		} catch (Exception e) {
			return "NONE";
		}
	}

	/** Tells the user when there is no network; returns whether there is one. */
	public static boolean checkNetwork(Context context) {
		// Returns false after the toast, so a caller only has to stop its request on false.
		if ("NONE".equals(getNetworkType(context))) {
			CommonUtil.showToast(context, "网络连接不可用，请检查网络设置", false);
			return false;
		}
		return true;
	}
}
