package com.dalveren.addon.share.bridge.react;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.annotation.ModuleName;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;

import api.model.BaseResponse2;
import app.share.bridge.SharingModuleHelper;
import app.sharing.SharingDelegate;
import app.sharing.message.SharingDataMessage;
import app.sharing.message.ShowSharingPanelMessage;

/**
 * React side of sharing: JS asks to share data or to open the sharing panel, and the one
 * SharingDelegate handed in does the work through each host's SharingModuleHelper. Like the action
 * sheet, only the screen on top (matching react tag) is served, on the UI thread.
 */
@ModuleName(name = RNShareModule.NAME)
public class RNShareModule extends ReactBaseModule<SharingModuleHelper> {

    /** Named as the other addon modules are: GA and the capability. */
    public static final String NAME = "GAShare";

    private final SharingDelegate provider;

    public RNShareModule(ReactApplicationContext reactContext, SharingDelegate provider) {
        super(reactContext);
        this.provider = provider;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public SharingModuleHelper initHelper(@Nullable IReactHost host) {
        return new SharingModuleHelper(provider);
    }

    @ReactMethod
    public void shareData(final int reactTag, String json, final Promise promise) {
        final SharingDataMessage message = BaseResponse2.fromJson(json, SharingDataMessage.class);
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            SharingModuleHelper helper = getHelper();
            if (message != null && activity != null && helper != null && isMatchingReactTag(reactTag)) {
                helper.shareData(activity, message, new PromiseResolver<>(promise));
            }
        });
    }

    @ReactMethod
    public void showSharingPanel(final int reactTag, String json, final Promise promise) {
        final ShowSharingPanelMessage message = BaseResponse2.fromJson(json, ShowSharingPanelMessage.class);
        UiThreadUtil.runOnUiThread(() -> {
            Activity activity = getCurrentActivity();
            SharingModuleHelper helper = getHelper();
            if (message != null && activity != null && helper != null && isMatchingReactTag(reactTag)) {
                helper.showSharingPanel(activity, message, new PromiseResolver<>(promise));
            }
        });
    }
}
