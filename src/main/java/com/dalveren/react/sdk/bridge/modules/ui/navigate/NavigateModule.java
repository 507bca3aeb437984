package com.dalveren.react.sdk.bridge.modules.ui.navigate;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;

import app.navigator.core.Navigator;

/**
 * Page navigation for React screens: each call from the screen on top is handed to its
 * NavigateHelper on the UI thread; calls from other screens are dropped.
 */
@ModuleName(name = NavigateModule.NAME)
public abstract class NavigateModule extends ReactBaseModule<NavigateHelper> {

    public static final String NAME = "GANavigate";

    private final Navigator mNavigator;

    public NavigateModule(ReactApplicationContext reactContext, Navigator navigator) {
        super(reactContext);
        mNavigator = navigator;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public NavigateHelper initHelper(@Nullable IReactHost host) {
        return new NavigateHelper(mNavigator);
    }

    @ReactMethod
    public void navigateAppRL(final int reactTag, final String appRL, final String pushExtra) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                getHelper().navigateAppRL(getCurrentActivity(), appRL, pushExtra);
            }
        });
    }

    @ReactMethod
    public void pushAppRL(final int reactTag, final String appRL, final String pushExtra) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                getHelper().pushAppRL(getCurrentActivity(), appRL, pushExtra);
            }
        });
    }

    @ReactMethod
    public void push(final int reactTag, final String bundleName, final String moduleName,
                     final int type, final String data) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                getHelper().push(getCurrentActivity(), bundleName, moduleName, type, data);
            }
        });
    }

    @ReactMethod
    public void pop(final int reactTag, final String data) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                getHelper().pop(getCurrentActivity(), data);
            }
        });
    }

    @ReactMethod
    public void jump(final int reactTag, final String data) {
        UiThreadUtil.runOnUiThread(() -> {
            if (isMatchingReactTag(reactTag)) {
                getHelper().jump(getCurrentActivity(), data);
            }
        });
    }
}
