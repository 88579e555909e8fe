package com.ralladex.androidmarket.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The updates the user has started (pending updates), in memory.
 */
public class DownloadCache {
	private static DownloadCache instance;
	private final Context appContext = ApplicationData.appContext;
	private final List list = new ArrayList();

	/** One instance per application (a new one if the application changed, as under tests). */
	public static synchronized DownloadCache getInstance() {
		if (instance == null || instance.appContext != ApplicationData.appContext) {
			instance = new DownloadCache();
		}
		return instance;
	}

	public synchronized void add(GameInfo info) {
		remove(info.getDownloadUrl());
		list.add(info);
	}

	public synchronized void remove(String downloadUrl) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (TextUtils.equals(((GameInfo) it.next()).getDownloadUrl(), downloadUrl)) {
				it.remove();
			}
		}
	}
}
