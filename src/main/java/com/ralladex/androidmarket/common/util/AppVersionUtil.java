/*
 * Static helpers over PackageManager, Settings, Build and the network interfaces. Each one catches
 * its own exceptions and falls back to 0 or "", so callers never see a failure. encode and
 * formatText work as a pair: text sent to the server is encoded, and formatText turns encoded text
 * back for display while leaving raw text alone.
 */
package com.ralladex.androidmarket.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;

/**
 * Static helpers about installed packages (install state, launching) and about this app and
 * device (version, device fields sent with feedback, screen width, text transport form).
 */
public class AppVersionUtil {

	/**
	 * Install state of a package against an offered versionCode: 0 not installed, 1 an older
	 * version is installed (update), 2 the same version, 3 a newer version.
	 */
	public static int getInstallState(Context context, String packageName, int versionCode) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// the catch turns that into 0.
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			if (info.versionCode < versionCode) {
				return 1;
			}
			// With version 5 installed, offering 7 gives 1, 5 gives 2 and 3 gives 3;
			// isAppInstalled passes 0, so any installed package gives 2 or 3.
			return info.versionCode == versionCode ? 2 : 3;
		} catch (Exception e) {
			return 0;
		}
	}

	/** Starts the package's launcher activity, if it has one. */
	public static void openApp(Context context, String packageName) {
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			if (intent != null) {
				// NEW_TASK lets a Context that is not an Activity start the launcher activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** This app's versionCode. */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			return 0;
		}
	}

	/** This app's versionName ("" if unknown). */
	public static String getVersionName(Context context) {
		try {
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			// versionName is null when the manifest omits it, hence the "" fallback.
			return name == null ? "" : name;
		} catch (Exception e) {
			return "";
		}
	}

	/** This app's versionName, as sent with a comment. */
	public static String getVersion(Activity activity) {
		return getVersionName(activity);
	}

	/** Settings.Secure.ANDROID_ID, "" if unavailable. */
	public static String getDeviceId(Context context) {
		try {
			String id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		} catch (Exception e) {
			return "";
		}
	}

	/** A value of the application's meta-data, "" if absent. */
	public static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle data = info.metaData;
			Object value = data == null ? null : data.get(key);
			// Bundle.get returns the typed value, so a numeric meta-data value such as 42 comes
			// back as "42".
			return value == null ? "" : value.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Always "": no permission-free source of the subscriber id exists (READ_PHONE_STATE, which the
	 * app does not ask for, and from Android 10 on only privileged apps may read it).
	 */
	public static String getImsi(Context context) {
		return "";
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** Screen size in pixels, "widthxheight". */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels + "x" + metrics.heightPixels;
	}

	/** Distribution channel from the meta-data "CHANNEL", "" if absent. */
	public static String getChannelId(Context context) {
		return getMetaData(context, "CHANNEL");
	}

	/** Hardware address of wlan0 where the system still reports it, else "". */
	public static String getMacAddress(Context context) {
		try {
			for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				// Only the first interface named wlan0 counts; other names are skipped, and a null
				// address ends the search with "".
				if (!"wlan0".equalsIgnoreCase(nif.getName())) {
					continue;
				}
				byte[] mac = nif.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					if (sb.length() > 0) {
						sb.append(':');
					}
					// Java formats a Byte with %X as unsigned, so bytes 2 and -1 give "02:FF".
					sb.append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** User text for transport: URL-encoded UTF-8 (spaces as %20, so a '+' never stands for one). */
	public static String encode(String text) {
		try {
			// URLEncoder writes spaces as '+'. Replacing them after encoding works because a real
			// '+' has already become %2B, e.g. "a b+c" becomes "a%20b%2Bc".
			return URLEncoder.encode(text == null ? "" : text, "UTF-8").replace("+", "%20");
		} catch (Exception e) {
			return text;
		}
	}

	/**
	 * Display form of a comment: text in the encode() form is decoded; raw text (a comment added
	 * locally, or one the server already decoded) comes back unchanged.
	 */
	public static CharSequence formatText(String text) {
		if (text == null) {
			return "";
		}
		// Encoded text without '%' is the same as its raw form, so text with no '%' needs no
		// decoding.
		if (text.indexOf('%') < 0) {
			return text;
		}
		try {
			// URLDecoder turns '+' into a space, so each '+' is first protected as %2B: "a%20b+c"
			// decodes to "a b+c".
			return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
		} catch (Exception e) {
			// Raw text with a stray '%', such as "50% off", makes decode throw and is shown
			// unchanged.
			return text;
		}
	}
}
