/*
 * Process-wide, lazily created registry of activities; every method locks on the singleton, so
 * activities may register from any thread.
 */
package com.ralladex.androidmarket.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities that register themselves.
 */
public class ActivityManagerHelper {
	private static ActivityManagerHelper instance;
	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized ActivityManagerHelper getInstance() {
		if (instance == null) {
			instance = new ActivityManagerHelper();
		}
		return instance;
	}

	public synchronized void addActivity(Activity activity) {
		// Duplicates are ignored, so repeated registration keeps a single entry.
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public synchronized void removeActivity(Activity activity) {
		// The list holds strong references, so an activity stays reachable until it is removed
		// here.
		activities.remove(activity);
	}
}
