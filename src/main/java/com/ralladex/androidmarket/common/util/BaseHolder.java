package com.ralladex.androidmarket.common.util;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mozillaonline.providers.downloads.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps key (download URL) → bound view and key → download record, and applies a record to its
 * view through applyState. A view is bound to one key at a time (rows are recycled).
 */
public abstract class BaseHolder {

	private final Map<String, View> views = new HashMap<String, View>();
	private final Map<View, String> keys = new HashMap<View, String>();
	private final Map<String, b> records = new HashMap<String, b>();

	/** Applies a record to the view bound under its key. */
	protected abstract void applyState(View view, Object record);

	/** Binds view under key (releasing its previous key) and applies a stored record at once. */
	public void bindView(String key, View view) {
		String old = keys.remove(view);
		if (old != null) {
			views.remove(old);
		}
		View previous = views.put(key, view);
		if (previous != null && previous != view) {
			keys.remove(previous);
		}
		keys.put(view, key);
		b info = records.get(key);
		if (info != null) {
			applyState(view, info);
		}
	}

	/** Stores the record of key. */
	public void updateInfo(String key, b info) {
		records.put(key, info);
	}

	/**
	 * Applies the stored record of key to its bound view, if both are there. Called off the main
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
		View view = views.get(key);
		b info = records.get(key);
		if (view != null && info != null) {
			applyState(view, info);
		}
	}

	/** Stores and applies at once. */
	public void bindDownload(String key, b info) {
		updateInfo(key, info);
		refresh(key);
	}

	/** Drops the record of key; the view stays bound. */
	public void removeItem(String key) {
		records.remove(key);
	}

	/** Drops all records; views stay bound. */
	public void clear() {
		records.clear();
	}
}
