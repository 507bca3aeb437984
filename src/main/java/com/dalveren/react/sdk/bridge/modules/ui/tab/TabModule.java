/*
 * Bridges tab bar requests from JavaScript, registered as GATab, to a TabModuleHelper. It can dim
 * the tab bar, report whether a tab animation is showing, and switch a tab icon. Each method moves
 * to the UI thread and checks that the tag belongs to this module's host. Where a method reads
 * params, it parses the JSON with the shared Gson. It then passes the current activity and a
 * PromiseResolver wrapping the promise, and the helper answers through that resolver.
 */
package com.dalveren.react.sdk.bridge.modules.ui.tab;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.protocol.DimActionBarRequest;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = TabModule.NAME)
public abstract class TabModule extends ReactBaseModule<TabModuleHelper> {

    public static final String NAME = "GATab";

    public TabModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void dimTabBar(final int tag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The resolver is built before the tag check so that both branches can answer
                // through it.
                PromiseResolver<SimpleResponse> responseResolver = new PromiseResolver<>(promise);
                if (isMatchingReactTag(tag)) {
                    DimActionBarRequest request = GsonUtil.GSON.fromJson(params, DimActionBarRequest.class);
                    getHelper().dimTabBar(getCurrentActivity(), tag, request, responseResolver);
                } else {
                    // Only dimTabBar replies to a non-matching tag, sending a SimpleResponse with
                    // code 1.
                    responseResolver.resolve(SimpleResponse.with(1));
                }
            }
        });
    }

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void isShowingAnimation(final int tag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    // The helper answers through this resolver with a DataResponse that holds a
                    // ShowAnimationInTabResponse.
                    getHelper().getTabShowingAnimation(getCurrentActivity(),
                            new PromiseResolver<>(promise));
                }
            }
        });
    }

    @ReactMethod
    public void switchTabIcon(final int reactTag, final String params, final Promise promise) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(reactTag)) {
                    // Parsing happens inside the runnable on the UI thread, so a malformed params
                    // string makes Gson throw there and not in the bridge call.
                    SwitchTabIconRequest request = GsonUtil.GSON
                            .fromJson(params, SwitchTabIconRequest.class);
                    getHelper().switchTabIcon(getCurrentActivity(), request,
                            new PromiseResolver<>(promise));
                }
            }
        });
    }
}
