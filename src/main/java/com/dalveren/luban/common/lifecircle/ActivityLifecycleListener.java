package com.dalveren.luban.common.lifecircle;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity lifecycle observer that AppLifeCircleMgr calls; each callback is optional.
 */
public interface ActivityLifecycleListener {
    default void preCreated(Activity activity) {}

    default void preStarted(Activity activity) {}

    default void preResumed(Activity activity) {}

    default void prePaused(Activity activity) {}

    default void preStopped(Activity activity) {}

    default void preDestroyed(Activity activity) {}

    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    default void onActivityStarted(Activity activity) {}

    default void onActivityResumed(Activity activity) {}

    default void onActivityPaused(Activity activity) {}

    default void onActivityStopped(Activity activity) {}

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    default void onActivityDestroyed(Activity activity) {}
}
