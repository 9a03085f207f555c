/*
 * Reads and writes boolean settings in the app's default shared preferences.
 */
package com.app.optel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PreferencesWrapper {
    private final SharedPreferences prefs;

    public PreferencesWrapper(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so the caller isn't
        // blocked.
        prefs.edit().putBoolean(key, value).apply();
    }
}
