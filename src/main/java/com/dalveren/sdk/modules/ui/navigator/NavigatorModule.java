package com.dalveren.sdk.modules.ui.navigator;

import android.app.Activity;

import com.dalveren.sdk.modules.ui.navigator.options.PopOption;
import com.google.gson.JsonObject;

/**
 * A module slot of the SDK registry (NavigatorModule); the host supplies its implementation.
 */
public interface NavigatorModule {

    /** Closes the page of the activity (option.popCount pages) and hands data back to the one below. */
    void pop(Activity activity, JsonObject data, PopOption option);
}
