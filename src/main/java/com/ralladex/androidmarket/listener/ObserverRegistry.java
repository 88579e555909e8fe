/*
 * Static registry that sends download and install events to DownloadObserver instances held only
 * through weak references, so registering does not keep an observer alive. Every method is
 * synchronized on the class and creates the list on first use. Cleared references are dropped
 * while scanning. Notifications call observers in list order while the lock is held.
 */
package com.ralladex.androidmarket.listener;

import android.text.TextUtils;

import com.mozillaonline.providers.downloads.DownloadInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {

	/**
	 * Holds WeakReference entries and stays null until ensureList runs.
	 */
	private static List observers;

	private static synchronized void ensureList() {
		if (observers == null) {
			observers = new ArrayList();
		}
	}

	public static synchronized void addObserver(DownloadObserver observer) {
		ensureList();
		boolean contains = false;
		for (int i = 0; i < observers.size(); i++) {
			WeakReference weak = (WeakReference) observers.get(i);
			DownloadObserver item = (DownloadObserver) weak.get();
			if (item == null) {
				// Removing an entry shifts later entries down, so i-- makes the next pass look at
				// the same index again. Example: with [A, cleared, B], removing index 1 moves B
				// there, and B is still checked.
				observers.remove(i);
				i--;
				continue;
			}
			// Compares by identity, so adding the same observer twice leaves one entry.
			if (item == observer) {
				contains = true;
				break;
			}

		}

		if (!contains) {
			observers.add(new WeakReference(observer));
		}
	}

	public static synchronized void notifyPackageInstalled(String packageName) {
		ensureList();
		// An empty or null package name reaches no observer; notifyStatusChanged has no such
		// check.
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		for (int i = 0; i < observers.size(); i++) {
			WeakReference weak = (WeakReference) observers.get(i);
			DownloadObserver item = (DownloadObserver) weak.get();
			if (item == null) {
				observers.remove(i);
				i--;
				continue;
			}
			item.onPackageInstalled(packageName);
		}
	}

	public static synchronized void notifyStatusChanged(String packageName,
			int status) {
		ensureList();
		for (int i = 0; i < observers.size(); i++) {
			WeakReference weak = (WeakReference) observers.get(i);
			DownloadObserver item = (DownloadObserver) weak.get();
			if (item == null) {
				observers.remove(i);
				i--;
				continue;
			}
			item.onStatusChanged(packageName, status);
		}
	}

	public static synchronized void notifyDownloadsChanged(DownloadInfo[] downloads) {
		ensureList();
		if (downloads == null || downloads.length <= 0) {
			return;
		}
		for (int i = 0; i < observers.size(); i++) {
			WeakReference weak = (WeakReference) observers.get(i);
			DownloadObserver item = (DownloadObserver) weak.get();
			if (item == null) {
				observers.remove(i);
				i--;
				continue;
			}
			item.onDownloadsChanged(downloads);
		}
	}

	public static synchronized void removeObserver(DownloadObserver observer) {
		ensureList();
		boolean contains = false;
		int index = -1;
		for (int i = 0; i < observers.size(); i++) {
			WeakReference weak = (WeakReference) observers.get(i);
			DownloadObserver item = (DownloadObserver) weak.get();
			if (item == null) {
				observers.remove(i);
				i--;
				continue;
			}
			if (item == observer) {
				contains = true;
				index = i;
				break;
			}

		}

		if (contains) {
			// Only the first matching entry is removed. An observer that is not present changes
			// nothing beyond the pruning.
			observers.remove(index);
		}
	}

}
