/*
 * Thin base for typed reads and writes on a SharedPreferences object, which a subclass must assign
 * to preferences before any call.
 */
package com.pellavio.utils;

import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences preferences;

    /* --- PUT METHODS ---*/

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /* --- GET METHODS ---*/

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanWithDefault(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getStringWithDefault(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
