/*
 * Callback interface with one method, onDone, taking no arguments and returning nothing.
 */
package com.dalveren.shpssdk.callback;

public interface ActionCallback {
    void onDone();
}
