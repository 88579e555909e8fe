/*
 * A ListFile with a null name, so read and write never run. The list lasts only as long as this
 * instance and is keyed by download URL.
 */
package com.ralladex.androidmarket.cache;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

/**
 * The updates the user has started (pending updates), in memory.
 */
public class DownloadCache extends ListFile {
	private static DownloadCache instance;

	private DownloadCache() {
		super(null);
	}

	public static synchronized DownloadCache getInstance() {
		if (instance == null || instance.appContext != ApplicationData.appContext) {
			instance = new DownloadCache();
		}
		return instance;
	}

	public synchronized void add(GameInfo info) {
		// Dropping by URL first keeps at most one entry per download URL. A re-add replaces the
		// old entry.
		drop(info.getDownloadUrl());
		list.add(info);
	}

	public synchronized void remove(String downloadUrl) {
		drop(downloadUrl);
	}
}
