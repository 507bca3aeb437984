/*
 * Loads React Native JS bundles into a ReactInstanceManager. The common bundle is loaded first and
 * creates the React context; each app's own bundle is then loaded into that context's
 * CatalystInstance. Callers of loadMainBundle are queued and all notified once the context is
 * ready, with two volatile flags tracking whether that load has started and whether it has
 * finished. App bundles are recorded by file name so that each is run once.
 */
package com.dalveren.react.sdk.multi;

import android.os.SystemClock;
import android.text.TextUtils;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.ReactContext;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.reactmanager.ReactManagerService;
import com.dalveren.react.sdk.tracker.EventTrackProxy;
import com.dalveren.react.sdk.tracker.TrackEventEnum;
import com.dalveren.react.sdk.util.task.TaskManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import com.facebook.react.ReactInstanceManager;

public class MultiBundleLoader {
    private static final String COMMON_BUNDLE_END_NAME = ".android.js";
    private static final String HERMES_BUNDLE_END_NAME = ".android.hermes";
    public static final String ASSERT = "assets://";
    private static final String TAG = "MultiBundleLoader";

    /**
     * Set on the UI thread once the React context exists; read by loadMainBundle and
     * isLoadMainBundleSuccess.
     */
    private volatile boolean hasLoadedBundle = false;
    /**
     * File names of app bundles already loaded, such as shop.android.js; a name is added only
     * after its load call returns without throwing.
     */
    private final HashSet<String> bundles = new HashSet<>();
    private final List<MainBundleLoaderListener> bundleLoaderListeners = new ArrayList<>();
    /**
     * Set when the common bundle load starts, so later callers only queue their listener. It stays
     * false after an invalid-path failure, which lets a later call retry.
     */
    private volatile boolean hasStartLoadBundle = false;

    private boolean checkFileValid(String filePathOrFileName) {
        if (TextUtils.isEmpty(filePathOrFileName)) {
            return false;
        }
        File file = new File(filePathOrFileName);
        return file.exists() && file.length() > 0;
    }

    public int loadBundleByApp(AppRecord appRecord, ReactInstanceManager reactInstanceManager, boolean isDeActiveBundle) {
        ReactLog.i(TAG, "loadBundleByApp: ");
        CatalystInstance catalystInstance;
        String bundleName;
        // A deactivated bundle reports first-load success without touching the runtime or the
        // loaded-bundle set.
        if (isDeActiveBundle) {
            return LoadResult.TYPE_FIRST_LOAD_SUCCESS;
        }
        if (appRecord == null || reactInstanceManager == null) {
            return LoadResult.TYPE_FAIL;
        }
        // The suffix follows the Hermes setting: app shop gives shop.android.hermes with Hermes on
        // and shop.android.js otherwise.
        bundleName = appRecord.getName() + (ReactSDK.INSTANCE.getConfig().isEnableHermes() ? HERMES_BUNDLE_END_NAME : COMMON_BUNDLE_END_NAME);
        ReactLog.i(TAG, "loadBundleByApp: bundleName = " + bundleName);

        if (TextUtils.isEmpty(bundleName)) {
            return LoadResult.TYPE_FAIL;
        }

        // A name already recorded returns TYPE_BUNDLE_EXIST, so repeated calls do not re-run the
        // script.
        if (bundles.contains(bundleName)) {
            return LoadResult.TYPE_BUNDLE_EXIST;
        }

        try {
            // When the manager has no current React context, nothing is loaded, the result is
            // TYPE_FAIL and the name is not recorded, so a later call can try again.
            if ((catalystInstance = getCatalystInstance(reactInstanceManager)) != null) {
                ReactLog.i(TAG, "loadBundleByApp: getCatalystInstance success");
                String bundlePath = getBundlePath(appRecord, bundleName);
                if (bundlePath.startsWith(ASSERT)) {
                    loadBundleFromAsset(catalystInstance, bundlePath);
                } else {
                    loadBundleFromFile(catalystInstance, bundlePath);
                }
                bundles.add(bundleName);
                return LoadResult.TYPE_FIRST_LOAD_SUCCESS;
            }
        } catch (Throwable t) {
            ReactLog.e(TAG, "loadBundleByApp: ", t);
        }
        return LoadResult.TYPE_FAIL;
    }

    public void loadMainBundle(final MainBundleLoaderListener loadListener, ReactInstanceManager reactInstanceManager) {
        ReactLog.i(TAG, "loadMainBundle: hasLoadedBundle = " + hasLoadedBundle);
        String bundlePath;
        // A null manager still registers the listener, so the fail notification reaches it along
        // with any already queued listeners, and the queue is then cleared.
        if (reactInstanceManager == null) {
            addListener(loadListener);
            notifyListenerFail("reactInstanceManager == null");
            EventTrackProxy.get().trackSuccessRateEvent(TrackEventEnum.LoadBundle.COMMON_LOAD.getTag(), TrackEventEnum.LoadBundle.COMMON_LOAD.getEvent(), TrackEventEnum.ErrorCode.FAIL.getCode(), "common", ReactManagerService.get().getCommonBundleVersion());
            return;
        }
        // Once the bundle is loaded, the caller is answered at once with fromCache true and is not
        // queued.
        if (hasLoadedBundle) {
            if (loadListener != null) {
                loadListener.onLoadSuccess(true);
            }
            return;
        }

        addListener(loadListener);

        // A load is already in flight; the listener just queued is notified when that load
        // completes.
        if(hasStartLoadBundle){
            return;
        }

        bundlePath = ReactManagerService.get().getCommonBundlePath();
        ReactLog.i(TAG, "loadMainBundle " + bundlePath);
        // Asset paths are accepted without inspection; file paths must name an existing file of
        // non-zero length.
        boolean fileExisted = bundlePath.startsWith(ASSERT) || checkFileValid(bundlePath);
        if (fileExisted) {
            hasStartLoadBundle = true;
            final long t = SystemClock.elapsedRealtime();
            reactInstanceManager.createReactContextInBackground();
            // The callback posts to the UI thread, which sets hasLoadedBundle and notifies queued
            // listeners with fromCache false; t yields the elapsed milliseconds reported for
            // tracking.
            reactInstanceManager.addReactInstanceEventListener(reactContext -> TaskManager.postOnUIThread(() -> {
                ReactLog.i(TAG, "loadMainBundle, addReactInstance success");
                hasLoadedBundle = true;
                notifyListenerSuccess(false);
                long spendTime = SystemClock.elapsedRealtime() - t;
                ReactLog.i(TAG, "loadMainBundle: spend time = " + spendTime);
                EventTrackProxy.get().trackSuccessAndTimeEvent(TrackEventEnum.LoadBundle.COMMON_LOAD.getTag(), TrackEventEnum.LoadBundle.COMMON_LOAD.getEvent(), true, spendTime, "common", ReactManagerService.get().getCommonBundleVersion());
            }));
        } else {
            ReactLog.i(TAG, "loadMainBundle, mainBundle is not valid");
            // All queued listeners, this caller included, get onFail and the queue is emptied.
            notifyListenerFail("mainbundle is not valid");
            EventTrackProxy.get().trackSuccessRateEvent(TrackEventEnum.LoadBundle.COMMON_LOAD.getTag(), TrackEventEnum.LoadBundle.COMMON_LOAD.getEvent(), TrackEventEnum.ErrorCode.FAIL.getCode(), "common", ReactManagerService.get().getCommonBundleVersion());
        }
    }

    private String getBundlePath(AppRecord appRecord, String filenName) {
        return ReactManagerService.get().getAppSandboxPath(appRecord) + File.separator + filenName;
    }

    public boolean isLoadMainBundleSuccess() {
        return hasLoadedBundle;
    }

    private void notifyListenerFail(String msg) {
        if (bundleLoaderListeners != null) {
            for (MainBundleLoaderListener muliBundleLoaderListener : bundleLoaderListeners) {
                muliBundleLoaderListener.onFail(msg);
            }
            bundleLoaderListeners.clear();
        }
    }

    private void addListener(MainBundleLoaderListener listener){
        if(listener != null){
            bundleLoaderListeners.add(listener);
        }
    }

    private void notifyListenerSuccess(boolean cache) {
        for (MainBundleLoaderListener muliBundleLoaderListener : bundleLoaderListeners) {
            muliBundleLoaderListener.onLoadSuccess(cache);
        }
        bundleLoaderListeners.clear();
    }

    /**
     * Returns the second slash-separated segment, so bundles/shop/index.android.js gives shop. A
     * path with a leading slash yields its first directory, and a path with no inner slash yields
     * null.
     */
    public static String getAppName(String bundlePath) {
        if (TextUtils.isEmpty(bundlePath)) {
            return null;
        }
        String[] split = bundlePath.split("[/]");
        if (split != null && split.length > 1) {
            return split[1];
        }
        return null;
    }

    private CatalystInstance getCatalystInstance(ReactInstanceManager reactInstanceManager) {
        if (reactInstanceManager == null) {
            return null;
        }
        ReactContext reactContext = reactInstanceManager.getCurrentReactContext();
        if (reactContext == null) {
            return null;
        }
        return reactContext.getCatalystInstance();
    }

    private void loadBundleFromAsset(CatalystInstance catalystInstance, String bundlePath) {
        long t = SystemClock.elapsedRealtime();
        if (!bundlePath.startsWith(ASSERT)){
            bundlePath = ASSERT + bundlePath;
        }
        catalystInstance.loadScriptFromAssets(ReactSDK.INSTANCE.getContext().getAssets(), bundlePath, false);
        ReactLog.i(TAG, "loadScriptFromAssets: spend time = " + (SystemClock.elapsedRealtime() - t));
    }

    private void loadBundleFromFile(CatalystInstance catalystInstance, String bundlePath) {
        long t = SystemClock.elapsedRealtime();
        // The file path serves as both the file name and the source URL.
        catalystInstance.loadScriptFromFile(bundlePath, bundlePath, false);
        ReactLog.i(TAG, "loadBundleFromFile: spend time = " + (SystemClock.elapsedRealtime() - t));
    }

    public interface BundleLoaderListener {
        void onFirstLoad();

        void onRender();

        void onBeginLoading();

        void onEndLoading();

        void onUIError();

    }

    /**
     * Callbacks for the common bundle load; a queued listener is removed from the queue once it
     * has been notified.
     */
    public interface MainBundleLoaderListener {
        /**
         * @param fromCache 是否使用了缓存
         */
        void onLoadSuccess(boolean fromCache);

        void onFail(String msg);
    }
}
