/*
 * Callback receiving a result code, a bridge name and a Gson JsonObject payload.
 */
package com.dalveren.sdk.modules.ui.navigator.interfaces;

import com.google.gson.JsonObject;

public interface NavigationResultListener {
    void onNavigationResult(int resultCode, String bridgeName, JsonObject data);
}
