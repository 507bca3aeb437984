/*
 * Pairs one app record with a ReactInstanceManager and a MultiBundleLoader, and drives bundle
 * loading. The shared main bundle loads first, then the app's own bundle. Progress goes to a
 * BundleLoaderListener through LoadResultNotifier: begin, then render (plus first-load) or error,
 * then end. In debug mode (dev mode plus a debug IP for the app) no bundle is loaded and success
 * is reported at once. reinitialize replaces both the instance manager and the loader, so the
 * loader's main-bundle-loaded state starts over.
 */
package com.dalveren.react.sdk.reactmanager;

import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactContext;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.debug.DebugManager;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.multi.LoadResultNotifier;
import com.dalveren.react.sdk.multi.MultiBundleLoader;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;

public class ReactRuntime {

    private static final String TAG = "ReactRuntime";

    private AppRecord appRecord;
    private ReactInstanceManager instanceManager;

    private MultiBundleLoader multiBundleLoader;

    public ReactRuntime(AppRecord appRecord) {
        // Must be set before building, because ReactInstanceManagerFactory reads this runtime's
        // app record and debug mode.
        this.appRecord = appRecord;
        initReactInstanceManager();
    }

    private void initReactInstanceManager() {
        ReactLog.i(TAG, "initReactInstanceManager");
        if (ReactSDK.INSTANCE.getReactInitListener() != null) {
            ReactSDK.INSTANCE.getReactInitListener().beforeReactInit();
        }
        instanceManager = ReactInstanceManagerFactory.create(this);
        multiBundleLoader = new MultiBundleLoader();
        // With preloading on, the main bundle starts loading eagerly with no listener, so a later
        // loadMainBundle may find it already loaded.
        if (ReactSDK.INSTANCE.getReactInterface().isEnablePreloadReactRuntime()) {
            ReactLog.i(TAG, "initReactInstanceManager: PreloadReactRuntime");
            multiBundleLoader.loadMainBundle(null, instanceManager);
        }
    }

    /**
     * Needs dev mode, a bound app and a non-empty debug IP for that app; an unbound runtime is
     * never in debug mode.
     */
    public boolean isEnableDebugMode() {
        return ReactSDK.INSTANCE.getDebugConfig().isDevMode()
                && appRecord != null
                && !TextUtils.isEmpty(DebugManager.INSTANCE.getIP(appRecord.getName()));
    }

    public boolean isLoadMainBundleSuccess() {
        return (isEnableDebugMode()
                || (multiBundleLoader != null && multiBundleLoader.isLoadMainBundleSuccess()));
    }

    /**
     * Every path reports begin and ends with end. Debug mode reports begin, render and end without
     * loading anything.
     */
    public void loadBundle(MultiBundleLoader.BundleLoaderListener listener) {
        if (isEnableDebugMode()) {
            LoadResultNotifier.notifyBegin(listener);
            LoadResultNotifier.notifyRender(listener);
            LoadResultNotifier.notifyEnd(listener);
            return;
        }
        LoadResultNotifier.notifyBegin(listener);
        if (multiBundleLoader == null) {
            ReactLog.w(TAG, "load main bundle, fail multiBundleLoader == null");
            LoadResultNotifier.notifyError(listener);
            LoadResultNotifier.notifyEnd(listener);
            return;
        }
        // Success continues with the app bundle, which sends its own render or error and end;
        // failure reports error and end here.
        loadMainBundle(
                new MultiBundleLoader.MainBundleLoaderListener() {
                    @Override
                    public void onLoadSuccess(boolean isBundleHasChange) {
                        ReactLog.i(TAG, "onLoadSuccess");
                        ReactRuntime.this.loadMiniAppBundle(listener);
                    }

                    @Override
                    public void onFail(String error) {
                        LoadResultNotifier.notifyError(listener);
                        LoadResultNotifier.notifyEnd(listener);
                        ReactLog.w(TAG, "load main bundle fail" + error);
                    }
                });
    }

    /**
     * With no loader it returns without calling the listener at all.
     */
    public void loadMainBundle(MultiBundleLoader.MainBundleLoaderListener listener) {
        if (multiBundleLoader == null) {
            return;
        }
        ReactLog.i(TAG, "loadMainBundle");
        if (isEnableDebugMode()) {
            if (listener != null) {
                listener.onLoadSuccess(false);
            }
            return;
        }
        // An already loaded main bundle reports success with isBundleHasChange false instead of
        // loading again.
        if (multiBundleLoader.isLoadMainBundleSuccess()) {
            if (listener != null) {
                listener.onLoadSuccess(false);
            }
        } else {
            multiBundleLoader.loadMainBundle(listener, instanceManager);
        }
    }

    public void loadMiniAppBundle(MultiBundleLoader.BundleLoaderListener listener) {
        ReactLog.i(TAG, "loadMiniAppBundle");
        int result =
                multiBundleLoader.loadBundleByApp(appRecord, instanceManager, isEnableDebugMode());
        // Result 3 reports render plus first-load, result 2 reports render only, and any other
        // value reports error; end is always sent afterwards.
        if (result == 3) {
            LoadResultNotifier.notifyRender(listener);
            LoadResultNotifier.notifyFirstLoad(listener);
        } else if (result == 2) {
            LoadResultNotifier.notifyRender(listener);
        } else {
            LoadResultNotifier.notifyError(listener);
        }
        LoadResultNotifier.notifyEnd(listener);
    }

    public void reinitialize() {
        // The old manager is destroyed before the new one is built; no bundle is loaded here, so
        // callers must load afterwards, as reloadBundle does.
        instanceManager.destroy();
        instanceManager = ReactInstanceManagerFactory.create(this);
        multiBundleLoader = new MultiBundleLoader();
    }

    public void reloadBundle(MultiBundleLoader.BundleLoaderListener listener) {
        reinitialize();
        loadBundle(listener);
    }

    /**
     * Returns the loader's raw result code and sends no notifications.
     */
    public int loadMiniAppBundle() {
        return multiBundleLoader.loadBundleByApp(appRecord, instanceManager, isEnableDebugMode());
    }

    /**
     * Rebinding does not rebuild the instance manager, so settings taken from the previous record
     * at build time stay in effect.
     */
    public void bindApp(AppRecord appRecord) {
        this.appRecord = appRecord;
    }

    public AppRecord getAppRecord() {
        return appRecord;
    }

    public ReactInstanceManager getInstanceManager() {
        return instanceManager;
    }

    public MultiBundleLoader getMultiBundleLoader() {
        return multiBundleLoader;
    }

    public ReactContext getReactContext() {
        // Null until the instance manager has created its React context.
        return instanceManager.getCurrentReactContext();
    }

    public boolean isBindingApp() {
        return appRecord != null;
    }

    public boolean isBindingThisApp(AppRecord appRecord) {
        return appRecord != null && appRecord.equals(this.appRecord);
    }

    /**
     * Running means a React context exists and an app is bound.
     */
    public boolean isRunning() {
        return getReactContext() != null && isBindingApp();
    }
}
