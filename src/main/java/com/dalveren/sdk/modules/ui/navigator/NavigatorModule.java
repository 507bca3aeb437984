package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * A module slot of the SDK registry (NavigatorModule); the host supplies its implementation.
 */
public interface NavigatorModule {

    /** Opens the page from the activity; params go to the page as its JSON arguments (may be null). */
    void navigate(Activity activity, NavigationPath path, JsonObject params);
}
