package com.ralladex.androidmarket.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
		this.context = context.getApplicationContext();
		this.url = url;
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			File dir = context.getExternalFilesDir(null);
			if (dir == null) {
				dir = context.getFilesDir();
			}
			dir.mkdirs();
			String name = url.substring(url.lastIndexOf('/') + 1);
			int query = name.indexOf('?');
			if (query >= 0) {
				name = name.substring(0, query);
			}
			if (name.length() == 0) {
				name = "update.apk";
			}
			File file = new File(dir, name);
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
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
