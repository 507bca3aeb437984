/*
 * Callback whose one method receives a boolean result together with an error message string.
 */
package com.dalveren.shpssdk.callback;

public interface StatusCallback {
    void onStatus(boolean result, String errorMsg);
}
