package com.dalveren.sdk.modules.ui.navigator.interfaces;

import com.google.gson.k_2;

/**
 * Receives a navigation result with its code, bridge name and payload.
 */
public interface NavigationResultListener {
    void onNavigationResult(int resultCode, String bridgeName, k_2 data);
}
