/*
 * Queries PackageManager for the user-installed apps and derives what the market screens need from
 * them: a map by package name, apk sizes, installed version names and the JSON list for the update
 * check. getInstalledAppMap is the shared source, because toJson walks its keys, so its filter
 * also decides which packages are sent for updates. Size queries queue on one shared worker thread
 * and answer through PackageStatsCallback. uninstall hands off to the system's delete screen and
 * returns at once.
 */
package com.ralladex.androidmarket.common.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.net.Uri;

import com.ralladex.androidmarket.model.GameInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Static helpers over the installed packages: the user-installed list, package sizes,
 * uninstalling, installed version names and the update-check body.
 */
public class PackageUtils {
	/** Size queries answer one at a time on this thread. */
	private static final ExecutorService SIZE_EXECUTOR = Executors.newSingleThreadExecutor();

	/** Installed non-system apps by package name, without this app. */
	public static Map<String, ApplicationInfo> getInstalledAppMap(Context context) {
		Map<String, ApplicationInfo> map = new HashMap<String, ApplicationInfo>();
		List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
		for (ApplicationInfo info : apps) {
			// Pre-installed apps keep FLAG_SYSTEM even after an update, so they are left out too;
			// only apps the user installed remain.
			if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0
					&& !info.packageName.equals(context.getPackageName())) {
				map.put(info.packageName, info);
			}
		}
		// HashMap order is unspecified, so callers must not rely on the iteration order.
		return map;
	}

	/**
	 * Answers the package's size to callback on a background thread, once. The size is the length
	 * of the package's apk file (codeSize); an unknown package answers with succeeded false.
	 */
	public static void queryPackageSize(final Context context, final String packageName,
			final PackageStatsCallback callback) {
		// The callback runs on SIZE_EXECUTOR's thread, so a caller that updates views must post
		// the result to the main thread.
		SIZE_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				// Only codeSize is filled in; every other size field stays 0.
				PackageStats stats = new PackageStats(packageName);
				boolean succeeded = false;
				try {
					ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
					// With no sourceDir the query still counts as succeeded and codeSize stays 0.
					if (info.sourceDir != null) {
						stats.codeSize = new File(info.sourceDir).length();
					}
					succeeded = true;
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Called after the try, so the callback fires exactly once, with succeeded false
				// when getApplicationInfo threw, e.g. NameNotFoundException for an unknown
				// package.
				callback.onGetStatsCompleted(stats, succeeded);
			}
		});
	}

	/** Asks the system to uninstall the package. */
	public static void uninstall(Context context, String packageName) {
		// Builds a URI like "package:com.example.app", the form the delete activity reads.
		Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
		// Starting an activity from a Service or Application context needs NEW_TASK; without it
		// startActivity throws there.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** versionName of the installed package, null if it is not installed. */
	public static String getInstalledVersion(Context context, String packageName) {
		try {
			// versionName can itself be null when the package declares none, so null does not
			// always mean the package is missing.
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The update-check body: [{"packageName":..,"versionCode":..}, ...] for the installed apps of
	 * getInstalledAppMap, less the packages of the ignored GameInfo list.
	 */
	public static JSONArray toJson(Context context, List ignored) {
		// Every element of ignored must be a GameInfo or the cast throws ClassCastException; an
		// empty list skips nothing.
		Set<String> skip = new HashSet<String>();
		for (Object o : ignored) {
			skip.add(((GameInfo) o).getPackageName());
		}
		JSONArray array = new JSONArray();
		PackageManager pm = context.getPackageManager();
		// Example: with a, b and c installed and b ignored, the array holds two objects, for a and
		// c, in HashMap order.
		for (String packageName : getInstalledAppMap(context).keySet()) {
			if (skip.contains(packageName)) {
				continue;
			}
			try {
				PackageInfo info = pm.getPackageInfo(packageName, 0);
				JSONObject item = new JSONObject();
				item.put("packageName", packageName);
				item.put("versionCode", info.versionCode);
				array.put(item);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return array;
	}
}
