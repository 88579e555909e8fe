package com.ralladex.androidmarket.cache;

import android.content.Context;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.Iterator;
import java.util.List;

/**
 * The ignored updates (apps whose update the user chose to ignore), kept in a file of the app
 * (ApplicationData.appContext).
 */
public class DataCache {
	private static final String FILE = "ignored_updates.dat";
	private static DataCache instance;
	private final Context appContext = ApplicationData.appContext;
	private final List list;

	private DataCache() {
		list = ListFile.read(FILE);
	}

	/** One instance per application (a new one if the application changed, as under tests). */
	public static synchronized DataCache getInstance() {
		if (instance == null || instance.appContext != ApplicationData.appContext) {
			instance = new DataCache();
		}
		return instance;
	}

	/** The ignored updates (GameInfo), live list. */
	public synchronized List getUpdateList() {
		return list;
	}

	/** Ignores the update of this app (replacing an earlier entry of the same id). */
	public synchronized void setGameInfo(GameInfo info) {
		removeId(info.getId());
		list.add(info);
		ListFile.write(FILE, list);
	}

	/** Stops ignoring the app of this id. */
	public synchronized void remove(int id) {
		removeId(id);
		ListFile.write(FILE, list);
	}

	private void removeId(int id) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			if (((GameInfo) it.next()).getId() == id) {
				it.remove();
			}
		}
	}
}
