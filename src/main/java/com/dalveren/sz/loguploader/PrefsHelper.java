/*
 * Wraps one SharedPreferences file for reading and writing int and long values, with one static
 * shared instance. initDefault and initNamed always replace that instance, on the package-named
 * file or a given file, while getInstance makes one only when none exists yet.
 */
package com.dalveren.sz.loguploader;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public SharedPreferences prefs;
    public static PrefsHelper instance;

    public PrefsHelper(Context context) {
        // The default file name is the package name plus "_preference", opened in private mode
        // (0).
        this.prefs = context.getSharedPreferences(context.getPackageName() + "_preference", 0);
    }

    public PrefsHelper(Context context, String file) {
        this.prefs = context.getSharedPreferences(file, 0);
    }

    public static PrefsHelper initDefault(Context context) {
        instance = new PrefsHelper(context);
        return instance;
    }

    /** The shared instance, made on the default file when none was made yet. */
    public static synchronized PrefsHelper getInstance(Context context) {
        // A later initDefault or initNamed call still replaces whatever is made here.
        if (instance == null) {
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public static PrefsHelper initNamed(Context context, String file) {
        instance = new PrefsHelper(context, file);
        return instance;
    }

    public int getInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public void putInt(String key, int value) {
        // apply returns at once and writes to disk in the background; a read right after already
        // sees the new value.
        this.prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        this.prefs.edit().putLong(key, value).apply();
    }
}
