/*
 * No-op IDebugConfig: dev mode and debug bundles both report false, and handleDebugNavigate
 * ignores its activity, record and page name.
 */
package com.dalveren.react.sdk.config;

import android.app.Activity;

import com.dalveren.react.sdk.packagemanager.app.AppRecord;

public class DefaultDebugConfig implements IDebugConfig {
    @Override
    public boolean isDevMode() {
        return false;
    }

    @Override
    public boolean isEnableDebugBundle() {
        return false;
    }

    @Override
    public void handleDebugNavigate(Activity activity, AppRecord record, String pageName) {

    }
}
