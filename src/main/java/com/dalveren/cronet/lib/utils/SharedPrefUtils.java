/*
 * Wraps one app-private SharedPreferences file and a single shared Editor in static fields. Typed
 * reads fall back to a default, and writes commit immediately. init must run first: until it does,
 * every getter returns its default and the put and remove methods do nothing. Read failures are
 * logged and swallowed, so callers get a value back instead of an exception.
 */
package com.dalveren.cronet.lib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SharedPrefUtils {
    private static final String PREF_NAME = "network_cronet_pref";
    private static SharedPreferences mSharedPreferences = null;
    /**
     * One Editor is reused by all writers, so anything staged on it through getEditor() without a
     * commit is flushed by the next put or remove.
     */
    private static SharedPreferences.Editor mSharedPreferencesEditor = null;

    public static Boolean getBoolean(String key, boolean defValue) {
        try {
            SharedPreferences sharedPreferences = mSharedPreferences;
            // A null or empty key skips the lookup and returns defValue.
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return Boolean.valueOf(defValue);
            }
            return Boolean.valueOf(sharedPreferences.getBoolean(key, defValue));
        } catch (Exception e) {
            LogUtils.d("cronet sp getBoolean exception " + e.getMessage());
            e.printStackTrace();
            return Boolean.valueOf(defValue);
        }
    }

    public static Integer getInt(String key, int defValue) {
        try {
            SharedPreferences sharedPreferences = mSharedPreferences;
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return Integer.valueOf(defValue);
            }
            return Integer.valueOf(sharedPreferences.getInt(key, defValue));
        } catch (Exception e) {
            LogUtils.d("cronet sp getInt exception " + e.getMessage());
            e.printStackTrace();
            return Integer.valueOf(defValue);
        }
    }

    public static Long getLong(String key, long defValue) {
        try {
            SharedPreferences sharedPreferences = mSharedPreferences;
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return Long.valueOf(defValue);
            }
            return Long.valueOf(sharedPreferences.getLong(key, defValue));
        } catch (Exception e) {
            LogUtils.d("cronet sp getLong exception " + e.getMessage());
            e.printStackTrace();
            return Long.valueOf(defValue);
        }
    }

    public static String getString(String key, String defValue) {
        try {
            SharedPreferences sharedPreferences = mSharedPreferences;
            if (sharedPreferences == null || TextUtils.isEmpty(key)) {
                return defValue;
            }
            // Returns defValue, which may be null, when the key is absent.
            return sharedPreferences.getString(key, defValue);
        } catch (Exception e) {
            LogUtils.d("cronet sp getString exception " + e.getMessage());
            e.printStackTrace();
            return defValue;
        }
    }

    public static void init(Context context) {
        if (context != null) {
            // Only the first non-null context takes effect; later calls keep the existing
            // preferences and editor, so repeating init changes nothing.
            if (mSharedPreferences == null) {
                // Mode 0 is Context.MODE_PRIVATE.
                mSharedPreferences = context.getSharedPreferences(PREF_NAME, 0);
            }
            if (mSharedPreferencesEditor == null) {
                mSharedPreferencesEditor = mSharedPreferences.edit();
            }
        }
    }

    public static void putBoolean(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = mSharedPreferencesEditor;
            if (editor != null) {
                editor.putBoolean(key, value);
                // commit() writes to disk synchronously on the calling thread before returning.
                mSharedPreferencesEditor.commit();
            }
        } catch (Exception e) {
            LogUtils.d("cronet sp putBoolean exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void putString(String key, String value) {
        try {
            SharedPreferences.Editor editor = mSharedPreferencesEditor;
            if (editor != null) {
                // A null value removes the key, because SharedPreferences.Editor.putString treats
                // null that way.
                editor.putString(key, value);
                mSharedPreferencesEditor.commit();
            }
        } catch (Exception e) {
            LogUtils.d("cronet sp putString exception " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void removeKey(String key) {
        SharedPreferences.Editor editor = mSharedPreferencesEditor;
        if (editor != null) {
            // With no try block here, exceptions from remove or commit propagate to the caller.
            editor.remove(key);
            mSharedPreferencesEditor.commit();
        }
    }

    /**
     * Returns null before init; edits made through it are written only by a commit, here or in a
     * later put.
     */
    public static SharedPreferences.Editor getEditor() {
        return mSharedPreferencesEditor;
    }

    public static SharedPreferences getSharedPreferences() {
        return mSharedPreferences;
    }
}
