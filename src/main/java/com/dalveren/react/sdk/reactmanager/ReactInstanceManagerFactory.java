/*
 * Builds the ReactInstanceManager for one ReactRuntime from SDK-wide settings. In debug mode it
 * first writes the app's debug server IP into default shared preferences, so developer support can
 * read the server host from there. It then adds packages in a fixed order: the optional
 * MainReactPackage, the host's packages, a package backed by ModuleManager, and a package that
 * registers GAPluginEnv. Next it sets the common bundle file, and finally lets the host
 * configuration adjust the builder before building.
 */
package com.dalveren.react.sdk.reactmanager;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.hermes.reactexecutor.HermesExecutorFactory;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.react.uimanager.ViewManager;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.bridge.modules.base.GAPluginEnv;
import com.dalveren.react.sdk.bridge.modules.base.ModuleManager;
import com.dalveren.react.sdk.constant.ReactSDKConstant;
import com.dalveren.react.sdk.debug.DebugManager;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReactInstanceManagerFactory {

    private static final String TAG = "ReactInstanceManagerFactory";

    /**
     * Key under which React Native developer support looks up the packager host.
     */
    private static final String PREFS_DEBUG_SERVER_HOST_KEY = "debug_http_host";

    public static ReactInstanceManager create(ReactRuntime reactRuntime) {
        AppRecord appRecord = reactRuntime.getAppRecord();
        boolean enableDebugMode = reactRuntime.isEnableDebugMode();
        // The value is written with apply() before the builder is created, so the host is set for
        // the instance being built.
        if (enableDebugMode) {
            PreferenceManager.getDefaultSharedPreferences(
                            ReactSDK.INSTANCE.getContext().getApplicationContext())
                    .edit()
                    .putString(
                            PREFS_DEBUG_SERVER_HOST_KEY,
                            DebugManager.INSTANCE.getIP(appRecord.getName()))
                    .apply();
        }
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder();
        builder.setApplication(ReactSDK.INSTANCE.getContext());
        if (ReactSDK.INSTANCE.getReactInstanceManagerConfig().useMainReactPackage()) {
            builder.addPackage(new MainReactPackage());
        }
        // The Hermes and non-Hermes builds ship different main bundle assets, and the Hermes flag
        // is read again below to pick the executor. In debug mode the packager entry module is
        // "index.dev" rather than "index".
        builder.setUseDeveloperSupport(enableDebugMode)
                .setBundleAssetName(
                        ReactSDK.INSTANCE.getConfig().isEnableHermes()
                                ? ReactSDKConstant.HERMES_MAIN_BUNDLE
                                : ReactSDKConstant.COMMON_MAIN_BUNDLE)
                .setJSMainModulePath(enableDebugMode ? "index.dev" : "index")
                .setInitialLifecycleState(LifecycleState.BEFORE_CREATE)
                .setJSExceptionHandler(ReactSDK.INSTANCE.getExceptionHandler());
        // Without this call the builder keeps its default JavaScript executor.
        if (ReactSDK.INSTANCE.getConfig().isEnableHermes()) {
            builder.setJavaScriptExecutorFactory(new HermesExecutorFactory());
        }

        List<ReactPackage> packages =
                ReactSDK.INSTANCE.getReactInterface().getReactPackages();
        ReactPackage packageModuleManager = getPackageByAnotation();
        // A null or empty host package list is skipped rather than passed to addPackages.
        if (packages != null && packages.size() > 0) {
            builder.addPackages(packages);
        }
        if (packageModuleManager != null) {
            builder.addPackage(packageModuleManager);
        }
        // Extra package that contributes GAPluginEnv as its only native module and no view
        // managers.
        builder.addPackage(
                new ReactPackage() {
                    @Override
                    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                        List<NativeModule> list = new ArrayList<>(1);
                        list.add(new GAPluginEnv(reactContext));
                        return list;
                    }

                    @Override
                    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                        return Collections.emptyList();
                    }
                });

        // May trigger an RPC lookup of the "common" app record. An empty path aborts creation with
        // a RuntimeException, so a ReactRuntime constructor also throws in that case.
        String mainBundlePath = ReactManagerService.get().getCommonBundlePath();
        ReactLog.i(TAG, "create commonBundlePath: " + mainBundlePath);
        if (TextUtils.isEmpty(mainBundlePath)) {
            throw new RuntimeException("get common bundle null");
        }
        builder.setJSBundleFile(mainBundlePath);
        // Runs last, so any builder setting made above can still be overridden by the host
        // configuration.
        ReactSDK.INSTANCE.getReactInstanceManagerConfig().build(builder);
        return builder.build();
    }

    /**
     * The ModuleManager lookups run inside the callbacks, so modules and view managers are
     * resolved for each new ReactApplicationContext rather than once here.
     */
    private static ReactPackage getPackageByAnotation() {
        return new ReactPackage() {
            @Override
            public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
                return ModuleManager.get().getModules(reactContext);
            }

            @Override
            public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
                return ModuleManager.get().getViewManagers(reactContext);
            }
        };
    }
}
