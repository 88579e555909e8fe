/*
 * A ListFile kept in favorites.dat. add keeps ids unique and writes only when it actually added
 * something. Both remove overloads rewrite the file even when nothing matched.
 */
package com.ralladex.androidmarket.cache;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import java.util.List;

/**
 * The user's favorite apps, kept in a file of the app.
 */
public class FavoriteManager extends ListFile {
	private static FavoriteManager instance;

	private FavoriteManager() {
		super("favorites.dat");
	}

	public static synchronized FavoriteManager getInstance() {
		if (instance == null || instance.appContext != ApplicationData.appContext) {
			instance = new FavoriteManager();
		}
		return instance;
	}

	/** The favorites (GameInfo), live list. */
	public synchronized List getList() {
		return list;
	}

	public synchronized boolean contains(int id) {
		// A linear scan by id that casts every element to GameInfo.
		for (Object o : list) {
			if (((GameInfo) o).getId() == id) {
				return true;
			}
		}
		return false;
	}

	public synchronized void add(GameInfo info) {
		// An existing favorite with the same id is kept as it is. A newer GameInfo for that id
		// does not replace it, unlike DataCache.ignore.
		if (!contains(info.getId())) {
			list.add(info);
			write();
		}
	}

	public synchronized void remove(int id) {
		drop(id);
		write();
	}

	public synchronized void remove(String downloadUrl) {
		drop(downloadUrl);
		write();
	}
}
