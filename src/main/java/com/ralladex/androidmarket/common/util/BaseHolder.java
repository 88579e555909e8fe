/*
 * Both maps are touched only on the main thread. updateInfo and refresh re-post themselves there
 * when called from another thread, and bindView and applyState must be called on it, as views
 * require. Subclasses supply applyState, and the rest keeps views paired with their records as
 * rows are recycled.
 */
package com.ralladex.androidmarket.common.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mozillaonline.providers.downloads.DownloadInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps bound view → key (download URL) and key → download record, and applies a record to the
 * views bound under its key through applyState. A view is bound to one key at a time (rows are
 * recycled); a key may have several views (a list also binds the rows it only measures).
 */
public abstract class BaseHolder {

	private final Map<View, String> keys = new HashMap<View, String>();
	private final Map<String, DownloadInfo> records = new HashMap<String, DownloadInfo>();

	/** Applies a record to a view bound under its key. */
	protected abstract void applyState(View view, Object record);

	/** Binds view under key (releasing its previous key) and applies a stored record at once. */
	public void bindView(String key, View view) {
		// Putting the view again overwrites its old key, so a recycled row stops receiving its
		// previous download's updates.
		keys.put(view, key);
		DownloadInfo info = records.get(key);
		if (info != null) {
			applyState(view, info);
		}
	}

	/** Stores the record of key; off the main thread it posts itself there, as refresh does. */
	public void updateInfo(final String key, final DownloadInfo info) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					updateInfo(key, info);
				}
			});
			return;
		}
		// Storing does not redraw; refresh or bindView applies the record.
		records.put(key, info);
	}

	/**
	 * Applies the stored record of key to its bound views, if both are there. Called off the main
	 * thread (ActionService's threads), it posts itself to the main thread.
	 */
	public void refresh(final String key) {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					refresh(key);
				}
			});
			return;
		}
		DownloadInfo info = records.get(key);
		// Every bound view is scanned, so a key shared by several views updates all of them; with
		// no record, nothing is applied.
		for (Map.Entry<View, String> entry : keys.entrySet()) {
			if (info != null && key.equals(entry.getValue())) {
				applyState(entry.getKey(), info);
			}
		}
	}

	/** Stores and applies at once. */
	public void bindDownload(String key, DownloadInfo info) {
		// Off the main thread both calls post, and the main looper runs them in order, so refresh
		// sees the stored record.
		updateInfo(key, info);
		refresh(key);
	}

	/** Drops the record of key; the view stays bound. */
	public void removeItem(String key) {
		// Bound views keep whatever state was last applied until they are rebound or refreshed.
		records.remove(key);
	}

	/** Drops all records; views stay bound. */
	public void clear() {
		records.clear();
	}
}
