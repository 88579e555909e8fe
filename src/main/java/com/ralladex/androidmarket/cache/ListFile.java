/*
 * The base of the three stores. The constructor reads the file once. Subclasses change list and
 * then call write(), which replaces the file with the whole list. It has no locking of its own;
 * the subclasses' synchronized methods provide it.
 */
package com.ralladex.androidmarket.cache;

import android.content.Context;

import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.model.GameInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The list of GameInfo of the stores of this package, serialized under its name in the app's files
 * directory (a null name keeps it in memory). Each store is one per application: its getInstance
 * makes a new one when ApplicationData.appContext has changed, as under tests.
 */
class ListFile {
	/**
	 * Captured at construction. getInstance compares it with ApplicationData.appContext to tell
	 * when the application has changed.
	 */
	final Context appContext = ApplicationData.appContext;
	final List list;
	private final String name;

	ListFile(String name) {
		this.name = name;
		// A missing file or a failed read starts from an empty list.
		list = name == null ? new ArrayList() : read();
	}

	/** Takes out the apps whose id (an Integer key) or download URL (a String key) is key. */
	void drop(Object key) {
		for (Iterator it = list.iterator(); it.hasNext();) {
			GameInfo info = (GameInfo) it.next();
			// An Integer key is compared with the boxed id, so drop(5) matches id 5. A String key
			// is compared with the download URL.
			if (key.equals(key instanceof String ? info.getDownloadUrl() : (Object) info.getId())) {
				it.remove();
			}
		}
	}

	private List read() {
		try {
			File file = new File(appContext.getFilesDir(), name);
			if (file.exists()) {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
				try {
					// Whatever object was stored is returned as the list. A non-List object throws
					// ClassCastException, which is caught below and gives an empty list.
					return (List) in.readObject();
				} finally {
					in.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new ArrayList();
	}

	void write() {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
					new File(appContext.getFilesDir(), name)));
			try {
				// Writes a fresh ArrayList copy, so the file always holds an ArrayList of the
				// current entries.
				out.writeObject(new ArrayList(list));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
