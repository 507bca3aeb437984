/*
 * Wraps one SharedPreferences file with typed getters and setters for subclasses. check() must run
 * before any other accessor, because m_settings stays null until then. It opens the file named by
 * _getUserProfileName() in private mode, using the subclass's application context. Every setter
 * writes through apply(), which updates the in-memory values at once and writes to disk
 * asynchronously.
 */
package com.ixtefen.android.appkit.manager.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base class for general shared preferences functions.
 */
public abstract class BBBaseSharedPreferences {
    public SharedPreferences m_settings;

    /**
     * Subclasses override this to choose which preferences file check() opens; it is read only
     * while m_settings is still null.
     */
    public String _getUserProfileName(){
        return "";
    }

    public void _clear() {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.clear();
        editor.apply();

    }

    public void _setString(String key, String value) {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Getters return defaultValue when the key is absent; reading a key that was stored as another
     * type throws ClassCastException.
     */
    public String _getString(String key, String defaultValue) {
        return m_settings.getString(key, defaultValue);
    }

    public void _setBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public boolean _getBoolean(String key, boolean defaultValue) {
        return m_settings.getBoolean(key, defaultValue);
    }

    public void _setInt(String key, int value) {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public int _getInt(String key, int defaultValue) {
        return m_settings.getInt(key, defaultValue);
    }

    public void _setLong(String key, long value) {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public long _getLong(String key, long defaultValue) {
        return m_settings.getLong(key, defaultValue);
    }

    public void _setFloat(String key, float value) {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.putFloat(key, value);
        editor.apply();
    }

    public float _getFloat(String key, float defaultValue) {
        return m_settings.getFloat(key, defaultValue);
    }

    public void _unset(String key) {
        SharedPreferences.Editor editor = m_settings.edit();
        editor.remove(key);
        editor.apply();
    }

    /**
     * Opens the file at most once, so a later change to the profile name has no effect until
     * m_settings is set back to null.
     */
    public void check(){
        if(m_settings == null){
            m_settings = __getApplicationContext().getSharedPreferences(_getUserProfileName(), Context.MODE_PRIVATE);
        }
    }

    public abstract Context __getApplicationContext();


}
