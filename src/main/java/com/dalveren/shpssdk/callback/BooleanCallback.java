/*
 * Callback interface whose one method, onFlag, receives a single boolean value.
 */
package com.dalveren.shpssdk.callback;

public interface BooleanCallback {
    void onFlag(boolean flag);
}
