package com.ralladex.androidmarket.cache;

import com.ralladex.androidmarket.common.app.ApplicationData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes a serialized list under the app's files directory (stores of this package).
 */
class ListFile {

	static List read(String name) {
		try {
			File file = new File(ApplicationData.appContext.getFilesDir(), name);
			if (file.exists()) {
				ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
				try {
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

	static void write(String name, List list) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(
					new File(ApplicationData.appContext.getFilesDir(), name)));
			try {
				out.writeObject(new ArrayList(list));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
