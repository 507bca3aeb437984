/*
 * Process-wide singleton that owns this process's pool of ReactRuntime objects and maps app
 * records to them. A runtime counts as bound when its AppRecord is non-null. init reuses the first
 * unbound runtime, or creates a new one, which also builds its instance manager. Preloading
 * creates one runtime with a null app, but only while the pool is empty; a later init call then
 * binds an app to it. The "common" app record is fetched over RPC from IRemotePackageService and
 * cached until it is no longer valid.
 */
package com.dalveren.react.sdk.reactmanager;

import app.rpc.provider.RpcServiceManager;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.IRemotePackageService;
import com.dalveren.react.sdk.packagemanager.PackageManagerService;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.processmanager.ProcessRecord;

import java.util.ArrayList;
import java.util.List;

public class ReactManagerService {

    private static final String TAG = "ReactManagerService";

    /**
     * volatile so the double-checked locking in get() never hands out a partly constructed
     * instance.
     */
    private static volatile ReactManagerService instance;
    /**
     * Runtimes are only added, never removed; the initial capacity of 4 is just a sizing hint.
     */
    private List<ReactRuntime> reactRuntimes = new ArrayList<>(4);
    /**
     * Holds the ProcessRecord from the most recent successful init call.
     */
    private ProcessRecord processRecord;
    /**
     * Cached "common" app record shared by getCommonBundlePath and getCommonBundleVersion.
     */
    private AppRecord common;

    private ReactManagerService() {}

    public static ReactManagerService get() {
        if (instance == null) {
            synchronized (ReactManagerService.class) {
                if (instance == null) {
                    instance = new ReactManagerService();
                }
            }
        }
        return instance;
    }

    /**
     * Constructing a ReactRuntime builds its instance manager right away, so this can throw when
     * the common bundle path is empty.
     */
    private ReactRuntime createReactRuntime(AppRecord appRecord) {
        ReactRuntime reactRuntime = new ReactRuntime(appRecord);
        reactRuntimes.add(reactRuntime);
        return reactRuntime;
    }

    /**
     * Returns the first unbound runtime in insertion order, which in practice is one created by a
     * preload.
     */
    private ReactRuntime getLeisureReactRuntime() {
        for (ReactRuntime reactRuntime : reactRuntimes) {
            if (reactRuntime != null && !reactRuntime.isBindingApp()) {
                return reactRuntime;
            }
        }
        return null;
    }

    /**
     * Only acts on an empty pool, so repeated preload calls create at most one runtime.
     */
    private void preloadOneReactRuntime(AppRecord appRecord) {
        ReactLog.i(TAG, "preloadOneReactRuntime");
        if (reactRuntimes.size() == 0) {
            createReactRuntime(appRecord);
        }
    }

    /**
     * Returns null instead of an empty list when no runtime has an app bound.
     */
    public List<AppRecord> getAllAppRecordInThisProcess() {
        List<AppRecord> appRecordList = null;
        for (ReactRuntime reactRuntime : reactRuntimes) {
            if (reactRuntime != null && reactRuntime.isBindingApp()) {
                if (appRecordList == null) {
                    appRecordList = new ArrayList<>();
                }
                appRecordList.add(reactRuntime.getAppRecord());
            }
        }
        return appRecordList;
    }

    public AppRecord getAppRecord(ReactApplicationContext reactContext) {
        if (reactContext != null) {
            for (ReactRuntime reactRuntime : reactRuntimes) {
                // Matches by reference, comparing against each runtime's current context.
                if (reactRuntime != null && reactRuntime.getReactContext() == reactContext) {
                    return reactRuntime.getAppRecord();
                }
            }
        }

        return null;
    }

    /**
     * Re-queries the package service only when the cache is missing or invalid. Returns null if
     * the refreshed record is still missing or invalid, which makes ReactInstanceManagerFactory
     * throw.
     */
    public String getCommonBundlePath() {

        if (common == null || !common.isValid()) {
            IRemotePackageService service =
                    RpcServiceManager.getInstance()
                            .getService(ReactSDK.INSTANCE.getContext(), IRemotePackageService.class);

            common = service.getApp("common");
        }

        if (common != null && common.isValid()) {
            return PackageManagerService.getAppBundlePath(common);
        }

        return null;
    }

    /**
     * Uses the same refresh rule as getCommonBundlePath, but returns 0 when no valid record is
     * available.
     */
    public int getCommonBundleVersion() {
        if (common == null || !common.isValid()) {
            IRemotePackageService service =
                    RpcServiceManager.getInstance()
                            .getService(ReactSDK.INSTANCE.getContext(), IRemotePackageService.class);

            common = service.getApp("common");
        }

        if (common != null && common.isValid()) {
            return common.getVersion();
        }

        return 0;
    }

    public ReactContext getReactContext(AppRecord appRecord) {
        ReactRuntime reactRuntime = getReactRuntime(appRecord);
        if (reactRuntime != null) {
            return reactRuntime.getReactContext();
        }
        return null;
    }

    public ReactInstanceManager getReactInstanceManager(AppRecord appRecord) {
        ReactRuntime reactRuntime = getReactRuntime(appRecord);
        return reactRuntime != null ? reactRuntime.getInstanceManager() : null;
    }

    /**
     * Returns the first runtime whose bound record equals the argument; a null argument matches
     * nothing.
     */
    public ReactRuntime getReactRuntime(AppRecord appRecord) {
        for (ReactRuntime reactRuntime : reactRuntimes) {
            if (reactRuntime != null && reactRuntime.isBindingThisApp(appRecord)) {
                return reactRuntime;
            }
        }
        return null;
    }

    public ReactRuntime init(AppRecord appRecord, ProcessRecord processRecord) {
        if (appRecord == null || processRecord == null) {
            ReactLog.w(TAG, "init: appRecord == null || processRecord == null ");
            return null;
        }
        // Stored even when the app is already initialized.
        this.processRecord = processRecord;
        ReactRuntime reactRuntime;
        if (!isInit(appRecord)) {
            ReactLog.i(TAG, "init: appRecord need init");
            reactRuntime = getLeisureReactRuntime();
            if (reactRuntime == null) {
                reactRuntime = createReactRuntime(appRecord);
            } else {
                // Only replaces the record; the instance manager built when the runtime was
                // preloaded is kept as it is.
                reactRuntime.bindApp(appRecord);
            }
        } else {
            reactRuntime = getReactRuntime(appRecord);
        }
        return reactRuntime;
    }

    public boolean isInit(AppRecord appRecord) {
        for (ReactRuntime reactRuntime : reactRuntimes) {
            if (reactRuntime != null && reactRuntime.isBindingThisApp(appRecord)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Preloads only outside dev mode and only when the host enables runtime preloading.
     */
    public void preloadReact() {
        if (!ReactSDK.INSTANCE.getDebugConfig().isDevMode()
                && ReactSDK.INSTANCE.getReactInterface().isEnablePreloadReactRuntime()) {
            preloadReact(null);
        }
    }

    /**
     * Skips the checks in preloadReact(); the record passed in becomes the new runtime's app.
     */
    public void preloadReact(AppRecord appRecord) {
        preloadOneReactRuntime(appRecord);
    }

    public String getAppBundlePath(AppRecord appRecord) {
        return PackageManagerService.getAppBundlePath(appRecord);
    }

    public String getAppSandboxPath(AppRecord appRecord) {
        return PackageManagerService.getAppSandboxPath(appRecord);
    }

    public ProcessRecord getProcessRecord() {
        return processRecord;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ReactRuntime> getReactRuntimes() {
        return reactRuntimes;
    }
}
