package com.dalveren.react.sdk.config;

import android.app.Activity;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

/**
 * Debug hooks; handleDebugNavigate is called when a page is picked in the debug detail list.
 */
public interface IDebugConfig {
    boolean isDevMode();

    boolean isEnableDebugBundle();

    /**
     * @param context   context
     * @param appRecord appRecord
     * @param pageName  pageName
     */
    void handleDebugNavigate(Activity context, AppRecord appRecord, String pageName);
}
