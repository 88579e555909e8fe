/*
 * Groups unrelated static helpers for the list and detail screens. share wraps text in an
 * ACTION_SEND chooser; getImageLoader initialises the Universal Image Loader singleton the first
 * time it is asked for, and getDisplayOptions supplies the placeholders and caching to pass with
 * each display call. setButtonStyle and setRank write straight into views the caller supplies.
 */
package com.ralladex.androidmarket.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Static helpers for sharing text, the image loader and its display options, and list-row
 * decoration (action buttons, rank numbers).
 */
public class ShareUtils {

	/**
	 * Shares text through the system chooser (ACTION_SEND, text/plain). The 3rd and 5th
	 * arguments are unused (callers pass "").
	 */
	public static void share(Context context, String title, String unused1, String text, String unused2) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		Intent chooser = Intent.createChooser(intent, title);
		// Starting an activity from a non-Activity context needs NEW_TASK; an Activity context
		// keeps the chooser in its own task.
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
	}

	/** The image loader, initialised with the default configuration on first use. */
	public static synchronized ImageLoader getImageLoader(Context context) {
		// synchronized keeps two threads from both running init; the application context keeps the
		// singleton from holding an Activity.
		ImageLoader loader = ImageLoader.getInstance();
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
		return loader;
	}

	/**
	 * Options that show failRes for a failed or empty image and loadingRes while loading
	 * (callers pass the fallback image first, e.g. (ic_launcher, image_loading_default_bg)).
	 */
	public static DisplayImageOptions getDisplayOptions(int failRes, int loadingRes) {
		// Cached in memory and on disk, so a URL already shown is not fetched again while it stays
		// cached.
		return new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingRes)
				.showImageForEmptyUri(failRes)
				.showImageOnFail(failRes)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();
	}

	/**
	 * textColor is a color value such as 0xFF333333, not a resource id; bgRes is a drawable
	 * resource id.
	 */
	public static void setButtonStyle(Context context, Button button, int textColor, String text, int bgRes) {
		button.setTextColor(textColor);
		button.setText(text);
		button.setBackgroundResource(bgRes);
	}

	/** Shows the 1-based rank. */
	public static void setRank(int rank, TextView view) {
		// String.valueOf keeps the int from being read as a string resource id by setText(int).
		view.setText(String.valueOf(rank));
	}
}
