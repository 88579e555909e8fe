/*
 * Wraps one private SharedPreferences file, "market_settings", behind a per-application singleton.
 * Writes go through apply(), so they return at once and the getters see the new values straight
 * away while the disk write finishes later.
 */
package com.ralladex.androidmarket.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings in SharedPreferences. The getters take an optional default as their last
 * argument (false / 0 without one).
 */
public class SettingsManager {
	private static SettingsManager instance;
	/**
	 * Application context, both so no Activity is held and as the identity getInstance compares
	 * against.
	 */
	private final Context appContext;
	private final SharedPreferences preferences;

	private SettingsManager(Context context) {
		appContext = context.getApplicationContext();
		preferences = appContext.getSharedPreferences("market_settings", Context.MODE_PRIVATE);
	}

	/** One instance per application (a new one if the application changed, as under tests). */
	public static synchronized SettingsManager getInstance(Context context) {
		// Compared by reference; any context of the same application maps to the same instance.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new SettingsManager(context);
		}
		return instance;
	}

	public void putBoolean(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public void putInteger(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}

	public boolean getBoolean(String key, Boolean... defaultValue) {
		// No default, or a null one, gives false; e.g. getBoolean("isShowPompt") reads false until
		// putBoolean stores true.
		boolean def = defaultValue.length > 0 && defaultValue[0] != null && defaultValue[0].booleanValue();
		return preferences.getBoolean(key, def);
	}

	public Integer getInteger(String key, Integer... defaultValue) {
		// Example: an unset "ChooseType" reads 0, or 1 with getInteger("ChooseType", 1); a key
		// stored as another type throws ClassCastException.
		int def = defaultValue.length > 0 && defaultValue[0] != null ? defaultValue[0].intValue() : 0;
		return Integer.valueOf(preferences.getInt(key, def));
	}
}
