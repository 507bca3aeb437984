/*
 * Declares the operations that TabModule delegates to. Each one receives the current activity and
 * a PromiseResolver through which the implementation reports its result, and the resolver's
 * response type fixes what JavaScript gets back.
 */
package com.dalveren.react.sdk.bridge.modules.ui.tab;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.DataResponse;
import com.dalveren.react.sdk.bridge.protocol.DimActionBarRequest;
import com.dalveren.react.sdk.bridge.protocol.ShowAnimationInTabResponse;
import com.dalveren.react.sdk.bridge.protocol.SimpleResponse;
import com.dalveren.react.sdk.bridge.protocol.SwitchTabIconRequest;

public abstract class TabModuleHelper extends ReactBaseModuleHelper {

    /**
     * Only dimTabBar also receives the react tag, and its resolver carries a SimpleResponse rather
     * than a DataResponse.
     */
    public abstract void dimTabBar(Activity activity, int reactTag, DimActionBarRequest request,
            PromiseResolver<SimpleResponse> resolver);

    public abstract void getTabShowingAnimation(Activity activity, PromiseResolver<DataResponse<ShowAnimationInTabResponse>> promiseResolver);

    public abstract void switchTabIcon(Activity activity, SwitchTabIconRequest request,
            PromiseResolver<DataResponse> resolver);
}
