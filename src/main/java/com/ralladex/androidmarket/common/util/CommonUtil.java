/*
 * Stateless static helpers. The ones that start activities add FLAG_ACTIVITY_NEW_TASK when the
 * Context is not an Activity. The user identity comes from ApplicationData.appContext and falls
 * back to build fields when that is unset.
 */
package com.ralladex.androidmarket.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.ralladex.androidmarket.FeedBackActivity;
import com.ralladex.androidmarket.common.app.ApplicationData;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Static helpers: logging, toasts, installing and checking packages, copying streams, progress
 * text, the local user, and a few screen actions (feedback, dialer, leaving the app).
 */
public class CommonUtil {
	private static final String TAG = "androidmarket";

	public static void log(String msg) {
		// String.valueOf turns a null message into "null", because Log.d rejects a null message.
		Log.d(TAG, String.valueOf(msg));
	}

	public static void log(String tag, String msg) {
		Log.d(String.valueOf(tag), String.valueOf(msg));
	}

	/** longTime picks Toast.LENGTH_LONG. */
	public static void showToast(Context context, String msg, boolean longTime) {
		// Toast.makeText needs a thread with a Looper, so NetworkCallback code must post to the
		// main thread before calling this.
		Toast.makeText(context, msg, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		// Any installed version counts, whatever its versionCode.
		return AppVersionUtil.getInstallState(context, packageName, 0) != 0;
	}

	/** Hands the apk file to the system installer. */
	public static void installApk(Context context, String path) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(path)),
					"application/vnd.android.package-archive");
			// NEW_TASK lets this run from any Context, not only from an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** versionCode of an apk file, 0 if it cannot be read. */
	public static int getApkVersionCode(Context context, String path) {
		try {
			PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
			// getPackageArchiveInfo returns null for a file that is missing or is not a valid apk.
			return info == null ? 0 : info.versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Copies in to out, then closes both. */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] buffer = new byte[8192];
			int n;
			// read returns -1 only at the end of the stream, so a slow stream just keeps looping,
			// and the 8 KiB buffer keeps memory use the same for any size.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// Both streams are closed even on failure, so callers pass fresh streams and must not
			// reuse them.
			out.close();
			in.close();
		}
	}

	/** Progress as "45%"; digits is the number of decimals. */
	public static String formatProgress(long current, long total, int digits) {
		// e.g. 45 of 200 with digits 1 gives "22.5%"; a total of 0 or less shows 0, and Locale.US
		// keeps the decimal point a dot.
		double percent = total > 0 ? current * 100.0 / total : 0;
		return String.format(Locale.US, "%." + Math.max(digits, 0) + "f%%", percent);
	}

	/** Progress as a whole percent 0..100 (digits as in formatProgress; the result is whole). */
	public static int getProgressPercent(long current, long total, int digits) {
		if (total <= 0) {
			return 0;
		}
		// Integer division rounds down and the result is clamped: 199 of 200 gives 99, and 250 of
		// 200 gives 100.
		return (int) Math.min(100, Math.max(0, current * 100 / total));
	}

	/**
	 * The local user: this device's ANDROID_ID, or where the system gives none a stable id made
	 * from the build fingerprint and model.
	 */
	public static String getUserId() {
		String id = ApplicationData.appContext == null ? ""
				: AppVersionUtil.getDeviceId(ApplicationData.appContext);
		if (id.length() == 0) {
			// The hash is fixed for a given build, so every call returns the same id.
			id = Integer.toHexString((Build.FINGERPRINT + "/" + Build.MODEL).hashCode());
		}
		return id;
	}

	/** Display name of the local user, made from the end of getUserId(). */
	public static String getUserName() {
		String id = getUserId();
		// e.g. an id of "a1b2c3d4" gives 用户c3d4; ids of four characters or fewer are used whole.
		return "用户" + (id.length() > 4 ? id.substring(id.length() - 4) : id);
	}

	/** Opens the feedback screen; the key is the caller's service key, not needed by it. */
	public static void openFeedback(Context context, String key) {
		Intent intent = new Intent(context, FeedBackActivity.class);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/** Opens the dialer with the number filled in. */
	public static void contact(Context context, String number) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * Whether the app may put its own prompt screen (PromptActivity) up now. The receiver that asks
	 * otherwise hands the apk straight to the installer, so this is "the user is in the app": true
	 * while this process is in the foreground.
	 */
	public static boolean canShowPrompt(Context context) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		// getMyMemoryState fills info for the calling process, so importance describes this app.
		ActivityManager.getMyMemoryState(info);
		return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
	}

	/**
	 * Back on a root tab: leaves the app by finishing the top activity that hosts the tab (the
	 * tab screens are embedded, so their root parent is the main page).
	 */
	public static void exitApp(Activity activity) {
		Activity root = activity;
		// Embedded activities report their host through getParent, so the loop climbs to the
		// activity that has no parent.
		while (root.getParent() != null) {
			root = root.getParent();
		}
		root.finish();
	}
}
