/*
 * Wraps one private SharedPreferences file, named by the caller, with typed getters and setters.
 * Each write opens its own editor and applies it in the background. Each read returns the caller's
 * default when the key is missing or prefs is null.
 */
package com.evneria.library.ads_and_tools.notifications;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private SharedPreferences prefs;

    public PreferenceStore(String preferenceStoreName,Context context) {
        prefs = context.getSharedPreferences(preferenceStoreName, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            // apply() updates the in-memory values at once and writes them to disk later, so a
            // later read in the same process sees the new value.
            editor.apply();
        }
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * The default is returned both when the key is absent and when prefs is null.
     */
    public int getInt(String key, int defaultValue) {
        int value = defaultValue;
        if (prefs != null) {
            value = prefs.getInt(key, defaultValue);
        }
        return value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        boolean value = defaultValue;
        if (prefs != null) {
            value = prefs.getBoolean(key, defaultValue);
        }
        return value;
    }

    public String getString(String key, String defaultValue) {
        String value = defaultValue;
        if (prefs != null) {
            value = prefs.getString(key, defaultValue);
        }
        return value;
    }
}
