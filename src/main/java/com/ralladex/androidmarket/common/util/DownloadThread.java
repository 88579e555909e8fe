/*
 * Call start(); the download and the hand-off to the installer both happen on this thread, and
 * errors only reach printStackTrace.
 */
package com.ralladex.androidmarket.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an apk (the app's new version) to the app's files directory and hands it to the
 * installer.
 */
public class DownloadThread extends Thread {
	private final Context context;
	private final String url;

	public DownloadThread(Context context, String url) {
		// The application context is kept so the thread does not hold an activity for the length
		// of the download.
		this.context = context.getApplicationContext();
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			File dir = context.getExternalFilesDir(null);
			if (dir == null) {
				// getExternalFilesDir returns null when external storage is unavailable, so
				// internal storage is used instead.
				dir = context.getFilesDir();
			}
			// e.g. a URL ending in /apk/market.apk saves market.apk, and an existing file of that
			// name is overwritten.
			File file = new File(dir, url.substring(url.lastIndexOf('/') + 1));
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			CommonUtil.copy(conn.getInputStream(), new FileOutputStream(file));
			CommonUtil.log("DownloadThread", "downloaded " + url + " to " + file);
			CommonUtil.installApk(context, file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
