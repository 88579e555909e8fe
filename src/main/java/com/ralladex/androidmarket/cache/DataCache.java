/*
 * A singleton over ListFile, kept in ignored_updates.dat. ignore and remove first drop entries by
 * id and then rewrite the whole file, so the list and the file stay in step.
 */
package com.ralladex.androidmarket.cache;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.List;

/**
 * The ignored updates (apps whose update the user chose to ignore), kept in a file of the app.
 */
public class DataCache extends ListFile {
	private static DataCache instance;

	private DataCache() {
		super("ignored_updates.dat");
	}

	public static synchronized DataCache getInstance() {
		if (instance == null || instance.appContext != ApplicationData.appContext) {
			instance = new DataCache();
		}
		return instance;
	}

	/** The ignored updates (GameInfo), live list. */
	public synchronized List getIgnoredList() {
		return list;
	}

	/** Ignores the update of this app (replacing an earlier entry of the same id). */
	public synchronized void ignore(GameInfo info) {
		drop(info.getId());
		list.add(info);
		write();
	}

	/** Stops ignoring the app of this id. */
	public synchronized void remove(int id) {
		drop(id);
		write();
	}
}
