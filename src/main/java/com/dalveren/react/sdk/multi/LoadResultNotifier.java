/*
 * Hands each BundleLoaderListener callback to TaskManager.runOnUIThread, so listeners are invoked
 * through the UI thread whatever thread the caller is on.
 */
package com.dalveren.react.sdk.multi;

import com.dalveren.react.sdk.util.task.TaskManager;

public class LoadResultNotifier {

    private static void notify(Runnable runnable) {
        TaskManager.runOnUIThread(runnable);
    }

    public static void notifyBegin(MultiBundleLoader.BundleLoaderListener listener){
        // The method reference evaluates listener immediately, so a null listener throws
        // NullPointerException on the calling thread rather than later.
        notify(listener::onBeginLoading);
    }

    public static void notifyError(MultiBundleLoader.BundleLoaderListener listener){
        notify(listener::onUIError);
    }

    public static void notifyFirstLoad(MultiBundleLoader.BundleLoaderListener listener){
        notify(listener::onFirstLoad);
    }

    public static void notifyRender(MultiBundleLoader.BundleLoaderListener listener){
        notify(listener::onRender);
    }

    public static void notifyEnd(MultiBundleLoader.BundleLoaderListener listener){
        notify(listener::onEndLoading);
    }

}
