package com.ralladex.androidmarket.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.Iterator;
import java.util.List;

/**
 * The user's favorite apps, kept in a file of the app (ApplicationData.appContext).
 */
public class FavoriteManager2 {
	private static final String FILE = "favorites.dat";
	private static FavoriteManager2 instance;
	private final Context appContext = ApplicationData.appContext;
	private final List list;

	private FavoriteManager2() {
		list = ListFile.read(FILE);
	}

	/** One instance per application (a new one if the application changed, as under tests). */
	public static synchronized FavoriteManager2 getInstance() {
		if (instance == null || instance.appContext != ApplicationData.appContext) {
			instance = new FavoriteManager2();
		}
		return instance;
	}

	/** The favorites (GameInfo), live list. */
	public synchronized List getList() {
		return list;
	}

	public synchronized boolean contains(int id) {
		for (Object o : list) {
			if (((GameInfo) o).getId() == id) {
				return true;
			}
		}
		return false;
	}

	public synchronized void add(GameInfo info) {
		if (!contains(info.getId())) {
			list.add(info);
			ListFile.write(FILE, list);
		}
	}

	public synchronized void remove(int id) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (((GameInfo) it.next()).getId() == id) {
				it.remove();
			}
		}
		ListFile.write(FILE, list);
	}

	public synchronized void remove(String downloadUrl) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (TextUtils.equals(((GameInfo) it.next()).getDownloadUrl(), downloadUrl)) {
				it.remove();
			}
		}
		ListFile.write(FILE, list);
	}
}
