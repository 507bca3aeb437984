package com.dalveren.react.sdk.bridge.modules.base;

/**
 * A helper implementing this is told when it is created and when its host resumes, pauses and is
 * destroyed.
 */
public interface HelperLifecycleListener {

    void onInit();

    void onResume();

    void onPause();

    void onDestroy();
}
