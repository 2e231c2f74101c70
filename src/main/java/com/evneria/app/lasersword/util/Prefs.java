/*
 * Reads and writes the app's int and boolean settings by key in one named store. Each call builds
 * a new PreferenceStore over the same name, so no store object is held between calls.
 */
package com.evneria.app.lasersword.util;

import android.content.Context;

import com.evneria.library.ads_and_tools.notifications.PreferenceStore;

/**
 * The app's settings, kept in one PreferenceStore that the settings screen writes and the sword
 * screen reads.
 */
public class Prefs {
	/**
	 * The one store name shared by every method here; the tests open SharedPreferences under this
	 * same name to read what was written.
	 */
	private static final String STORE_NAME = "settings";

	public static void putInt(Context context, String key, int value) {
		new PreferenceStore(STORE_NAME, context).putInt(key, value);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		new PreferenceStore(STORE_NAME, context).putBoolean(key, value);
	}

	public static int getInt(Context context, String key, int defaultValue) {
		return new PreferenceStore(STORE_NAME, context).getInt(key, defaultValue);
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return new PreferenceStore(STORE_NAME, context).getBoolean(key, defaultValue);
	}
}
