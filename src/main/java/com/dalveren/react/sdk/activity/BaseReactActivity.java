/*
 * Hosts one React Native screen inside a plugin proxy activity and ties the proxy's lifecycle to
 * that screen. On creation it resolves an AppRecord from the intent, or from a bundle name parsed
 * out of the push data JSON. It reuses or initializes the ReactRuntime for that record, then loads
 * the main bundle asynchronously. When loading succeeds it builds the container and root view and
 * starts the module named in the intent data. Later lifecycle, key, back, intent and result
 * callbacks go to the runtime's ReactInstanceManager. Resume and pause post appear, reappear and
 * disappear notifiers to the root view, guarded by mHasAppeared and mIsResume.
 */
package com.dalveren.react.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.react.bridge.ReactContext;
import com.google.gson.JsonObject;
import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.activity.lifecycle.IReactLifecycleManager;
import com.dalveren.react.sdk.activity.lifecycle.ReactActivityLifecycleNotifier;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.multi.MultiBundleLoader;
import com.dalveren.react.sdk.packagemanager.app.AppRecord;
import com.dalveren.react.sdk.processmanager.ProcessRecord;
import com.dalveren.react.sdk.reactmanager.ReactManagerService;
import com.dalveren.react.sdk.reactmanager.ReactRuntime;

import app.navigator.core.IntentUtils;

import app.permission3.PermissionsHelper;
import app.permission3.PermissionRequester;

import navigation.NavigationResultListener;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;

public class BaseReactActivity extends AbsPluginActivity
        implements DefaultHardwareBackBtnHandler,
                PermissionRequester,
                IReactHost,
                IReactLifecycleManager,
                NavigationResultListener<ReactActivityData>,
                LifecycleOwner {

    /**
     * Built from the runtime class name, so each subclass logs under its own tag.
     */
    private final String TAG = "BaseReactActivity_" + getClass().getSimpleName();

    public static final String PUSH_DATA_KEY = "PUSH_DATA_KEY";
    public static final String MODULE_NAME = "moduleName";

    /**
     * Created in initReactView only after the main bundle load succeeds; null before then.
     */
    public ReactViewContainer mContainer;
    /**
     * Set in startReactApplication and cleared in onDestroy; getViewRef and getReactTag both read
     * it, so they see null or NO_ID outside that window.
     */
    public ReactRootView mReactRootView;
    /**
     * Keyed by module name; putHelper replaces any earlier helper with the same name, and
     * getHelper returns null for names never put.
     */
    private HashMap<String, ReactBaseModuleHelper> mHelperMap;
    private PermissionsHelper mPermissionHandler;

    /**
     * Set only when initReactIfNeed succeeds. Most callbacks after onCreate dereference it without a
     * null check, so they depend on onCreate having finished the activity when init fails.
     */
    private ReactRuntime reactRuntime;

    /**
     * The three notifiers are created together in initReactView, so they stay null when init or
     * bundle loading never reached it; onDestroy and onNavigationResult null-check them for that
     * reason.
     */
    private ReactActivityLifecycleNotifier mAppearNotifier;
    private ReactActivityLifecycleNotifier mReappearNotifier;
    private ReactActivityLifecycleNotifier mDisappearNotifier;

    /**
     * False until the first appear is posted; afterwards each further appear posts the reappear
     * notifier instead.
     */
    private boolean mHasAppeared;
    /**
     * True between onResume and onPause, letting the bundle-load callback tell whether the screen
     * is already in front when it finishes.
     */
    private boolean mIsResume;

    public BaseReactActivity() {
        super();
        mHelperMap = new HashMap<>();
        mPermissionHandler = new PermissionsHelper();
        mHasAppeared = false;
        mIsResume = false;
    }

    /**
     * Returns false, and leaves reactRuntime unset, when there is no AppRecord, when the runtime
     * is not initialized and the intent has no ProcessRecord extra, or when init returns null.
     * When the runtime is already initialized it reuses getReactRuntime's result and returns true
     * without further checks.
     */
    private boolean initReactIfNeed() {
        AppRecord appRecord = getAppRecord();
        if (appRecord == null) {
            ReactLog.w(TAG, "get appRecord null");
            return false;
        }

        if (!ReactManagerService.get().isInit(appRecord)) {
            ProcessRecord processRecord =
                    getProxyActivity()
                            .getIntent()
                            .getParcelableExtra("value_param_process_record");
            if (processRecord == null) {
                return false;
            }

            reactRuntime = ReactManagerService.get().init(appRecord, processRecord);
            if (reactRuntime == null) {
                return false;
            }
        } else {
            reactRuntime = ReactManagerService.get().getReactRuntime(appRecord);
        }

        return true;
    }

    /**
     * The order matters: the container needs the runtime's instance manager, beforeRenderReact
     * runs before the container becomes the content view, and the root view is added only after
     * the container is in place.
     */
    private void initReactView() {
        mContainer = new ReactViewContainer(getProxyActivity(), reactRuntime.getInstanceManager());
        mAppearNotifier = new ReactActivityLifecycleNotifier(this, "viewWillAppear");
        mReappearNotifier = new ReactActivityLifecycleNotifier(this, "viewWillReappear");
        mDisappearNotifier = new ReactActivityLifecycleNotifier(this, "viewDidDisappear");

        beforeRenderReact();

        getProxyActivity().setContentView(mContainer);

        startReactApplication();
    }

    /**
     * Does nothing until the main bundle has loaded and a root view exists. The first appear posts
     * viewWillAppear, later ones post viewWillReappear, and a disappear posts viewDidDisappear.
     * For example, resume, pause, resume posts appear, disappear, reappear.
     */
    private void notifyViewAppear(boolean appear) {
        if (!reactRuntime.isLoadMainBundleSuccess()) {
            return;
        }

        if (getViewRef() != null) {
            if (appear) {
                if (!mHasAppeared) {
                    getViewRef().post(mAppearNotifier);
                    mHasAppeared = true;
                } else {
                    getViewRef().post(mReappearNotifier);
                }
            } else {
                getViewRef().post(mDisappearNotifier);
            }
        }
    }

    @Override
    public void checkAppPermissions(List<String> list, PermissionsHelper.Callback callback) {
        ReactLog.i(TAG, "checkAppPermissions");
        mPermissionHandler.checkPermissions(
                getProxyActivity().getApplicationContext(), list, callback);
    }

    /**
     * The intent extra wins; the SDK lookup by bundle name is only a fallback, and the result is
     * null when neither yields a record.
     */
    public AppRecord getAppRecord() {
        AppRecord appRecord =
                getProxyActivity()
                        .getIntent()
                        .getParcelableExtra("value_param_app_record");
        if (appRecord == null && getBundleName() != null) {
            appRecord = ReactSDK.INSTANCE.getAppRecord(getBundleName());
        }
        return appRecord;
    }

    /**
     * Splits the page name on "/" and takes the second segment. For example, "app/shop/home" gives
     * ["app","shop","home"] and returns "shop", "/shop" returns "shop", and "shop" has one segment
     * so it returns null. An empty or null page name also returns null.
     */
    public String getBundleName() {
        String pageName = getPageName();
        if (TextUtils.isEmpty(pageName)) {
            return null;
        }
        String[] subPages = pageName.split("[/]");
        if (subPages != null && subPages.length > 1) {
            return subPages[1];
        } else {
            return null;
        }
    }

    /**
     * Returns the moduleName value of the push data JSON in the intent, or null if it cannot be read.
     */
    public String getPageName() {
        // A missing extra or malformed JSON ends in the catch and returns null, while a JSON
        // object without the key returns the empty string from optString.
        try {
            JSONObject root =
                    new JSONObject(
                            getProxyActivity().getIntent().getStringExtra(PUSH_DATA_KEY));
            return root.optString(MODULE_NAME);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /* ======================================= Activity Life Cycle */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ReactLog.i(
                TAG,
                "onActivityResult: pageName=%s, requestCode=%d, resultCode=%d",
                getPageName(),
                requestCode,
                resultCode);
        // The proxy sees the result first; the instance manager then gets it so React modules
        // waiting on the request can receive it.
        super.onActivityResult(requestCode, resultCode, data);
        if (reactRuntime.getInstanceManager() != null) {
            reactRuntime
                    .getInstanceManager()
                    .onActivityResult(getProxyActivity(), requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        ReactLog.i(TAG, "onBackPressed: pageName=%s", getPageName());
        // With an instance manager the press is handed to React; otherwise it goes straight to the
        // proxy's default handling.
        if (reactRuntime.getInstanceManager() != null) {
            reactRuntime.getInstanceManager().onBackPressed();
        } else {
            invokeDefaultOnBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ReactLog.i(TAG, "onCreate: pageName=%s", getPageName());
        super.onCreate(savedInstanceState);

        // Finishing here and returning skips bundle loading, so reactRuntime stays null for any
        // callbacks the proxy still delivers.
        if (!initReactIfNeed()) {
            getProxyActivity().finish();
            return;
        }

        // The callback's flag is logged as loadedBeforeCall, meaning whether the bundle was
        // already loaded when this call was made.
        reactRuntime.loadMainBundle(
                new MultiBundleLoader.MainBundleLoaderListener() {
                    @Override
                    public void onLoadSuccess(boolean success) {
                        ReactLog.i(
                                TAG,
                                "loadMainBundle success: pageName=%s, loadedBeforeCall=%b",
                                getPageName(),
                                success);
                        // Skips building views for an activity that was destroyed while the bundle
                        // was loading.
                        if (getProxyActivity().isDestroyed()) {
                            return;
                        }
                        initReactView();

                        // When the flag is false, onResume's notifyViewAppear may have run before
                        // the bundle or the root view existed and posted nothing. So the first
                        // appear is posted here, but only if the screen is resumed and has not
                        // appeared yet.
                        if (!success) {
                            if (!mHasAppeared && mIsResume && getViewRef() != null) {
                                getViewRef().post(mAppearNotifier);
                                mHasAppeared = true;
                            }
                        }
                    }

                    @Override
                    public void onFail(String absoluteReason) {
                        // Finishes the proxy; no view was built, so onDestroy finds null root view
                        // and notifiers.
                        getProxyActivity().finish();
                        ReactLog.e(
                                TAG,
                                "loadMainBundle onFail, pageName=" + getPageName(),
                                new Exception(absoluteReason));
                    }
                });
    }

    @Override
    public void onDestroy() {
        ReactLog.i(TAG, "onDestroy: pageName=%s", getPageName());
        // Each teardown step null-checks its target because onDestroy also runs after init or
        // bundle loading failed, when the view and notifiers were never created.
        super.onDestroy();

        if (mReactRootView != null) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }

        if (mAppearNotifier != null) {
            mAppearNotifier.setCancelled();
        }
        if (mReappearNotifier != null) {
            mReappearNotifier.setCancelled();
        }
        if (mDisappearNotifier != null) {
            mDisappearNotifier.setCancelled();
        }

        // Subclass teardown runs after the root view is unmounted and the notifiers are marked
        // cancelled, but before the host-destroy call on the instance manager.
        beforeRenderDestroy();

        if (reactRuntime != null && reactRuntime.getInstanceManager() != null) {
            reactRuntime.getInstanceManager().onHostDestroy(getProxyActivity());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // MENU opens the React dev options dialog and consumes the key; every other key goes to
        // the proxy.
        if (keyCode == KeyEvent.KEYCODE_MENU
                && reactRuntime.getInstanceManager() != null) {
            reactRuntime.getInstanceManager().showDevOptionsDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNavigationResult(int requestCode, String message, JsonObject data) {
        // Stores the serialized result on the reappear notifier, the one posted on the next resume
        // after the first appear. data must be non-null, because toString is called on it.
        if (mReappearNotifier != null) {
            mReappearNotifier.setData(data.toString());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent goes to the instance manager instead of the proxy whenever a manager
        // exists; the proxy gets it only as a fallback.
        if (reactRuntime.getInstanceManager() != null) {
            reactRuntime.getInstanceManager().onNewIntent(intent);
        } else {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onPause() {
        ReactLog.i(TAG, "onPause: pageName=%s", getPageName());
        super.onPause();
        // Cleared before the disappear post, so a bundle-load callback arriving after pause will
        // not post a first appear.
        mIsResume = false;
        if (reactRuntime.getInstanceManager() != null) {
            notifyViewAppear(false);
            reactRuntime.getInstanceManager().onHostPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        // Builds a log string pairing each permission with its result, for example CAMERA and
        // RECORD_AUDIO with results 0 and -1 give "CAMERA:0,RECORD_AUDIO:-1". It indexes
        // grantResults by the position in permissions, so that array must be at least as long.
        StringBuilder permissionResult = new StringBuilder();
        for (int i = 0; i < permissions.length; ++i) {
            permissionResult.append(permissions[i]);
            permissionResult.append(":");
            permissionResult.append(grantResults[i]);
            if (i != permissions.length - 1) {
                permissionResult.append(",");
            }
        }
        ReactLog.i(
                TAG,
                "onRequestPermissionsResult: requestCode=%d, permissionLog=%s",
                requestCode,
                permissionResult);
        // The result goes only to the permission helper that issued the request, not to the proxy.
        mPermissionHandler.onPermissionResult(getProxyActivity(), requestCode, grantResults);
    }

    @Override
    public void onResume() {
        ReactLog.i(TAG, "onResume: pageName=%s", getPageName());
        super.onResume();
        // Set before notifying the host, so the load callback sees the resumed state even if it
        // runs right after this.
        mIsResume = true;

        if (reactRuntime.getInstanceManager() != null) {
            // The host is resumed before the appear notifier is posted to the root view.
            reactRuntime.getInstanceManager().onHostResume(getProxyActivity());
            notifyViewAppear(true);
        }
    }

    @Override
    public void onStart() {
        ReactLog.i(TAG, "onStart: pageName=%s", getPageName());
        super.onStart();
    }

    @Override
    public void onStop() {
        ReactLog.i(TAG, "onStop: pageName=%s", getPageName());
        super.onStop();
    }

    @Override
    public void requestPermissions(
            List<String> list, String hintWhenDenied, PermissionsHelper.Callback callback) {
        ReactLog.i(TAG, "requestPermissions");
        mPermissionHandler.requestPermissions(getProxyActivity(), list, hintWhenDenied, callback);
    }

    /* ======================================= react native */

    public void startReactApplication() {
        ReactActivityData data = getParam();

        Bundle props = new Bundle();
        props.putString("propsEvent", "");
        props.putString("propsString", data.getPropsString());

        mReactRootView = new ReactRootView(getProxyActivity());
        mReactRootView.startReactApplication(reactRuntime.getInstanceManager(), data.getModuleName(), props);
        mContainer.addView(mReactRootView);
        mContainer.initDebugMenu();
    }

    public ReactActivityData getParam() {
        // Reads ReactActivityData from the proxy's intent on every call, so getScreenName and
        // startReactApplication each extract it again.
        return IntentUtils.extractData(getProxyActivity().getIntent(), ReactActivityData.class);
    }

    /**
     * before render react native, if need do other operation, Override it
     */
    public void beforeRenderReact() {
        // do nothing
    }

    /**
     * before destroy react native component, if need do other operation, Override it
     */
    public void beforeRenderDestroy() {
        // do nothing
    }

    public ReactViewContainer getContainer() {
        return mContainer;
    }

    @Override
    public Activity getContext() {
        return getProxyActivity();
    }

    @Override
    public ReactBaseModuleHelper getHelper(String moduleName) {
        return mHelperMap.get(moduleName);
    }

    @Override
    public Lifecycle getLifecycle() {
        return getProxyActivity().getLifecycle();
    }

    @Override
    public ReactContext getReactContext() {
        // Can return null while the React context has not been created yet.
        return reactRuntime.getInstanceManager().getCurrentReactContext();
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactRuntime.getInstanceManager();
    }

    public ReactRuntime getReactRuntime() {
        return reactRuntime;
    }

    @Override
    public int getReactTag() {
        if (mReactRootView != null) {
            return mReactRootView.getRootViewTag();
        } else {
            return View.NO_ID;
        }
    }

    @Override
    public String getScreenName() {
        return getParam().getModuleName();
    }

    @Override
    public View getViewRef() {
        // Returns the root view, which is the target of the appear, reappear and disappear posts.
        return mReactRootView;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls the inherited forwarder rather than this class's onBackPressed override, so
        // default back handling reaches the proxy without going back through React.
        super.onBackPressed();
    }

    @Override
    public void putHelper(String moduleName, ReactBaseModuleHelper helper) {
        mHelperMap.put(moduleName, helper);
    }
}
