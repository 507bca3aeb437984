/*
 * Turns JSON strings from JavaScript into calls on the Navigator given to the constructor, which
 * is the only state it holds. Pushes go either to an app route or to a React page under the "/rn/"
 * prefix, pops carry a count and result data, and activity results are forwarded so the navigator
 * can deliver them. Unparseable or missing JSON falls back to default options or empty data rather
 * than failing.
 */
package com.dalveren.react.sdk.bridge.modules.ui.navigate;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.PopOption;
import com.dalveren.navigator.options.PushOption;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.PopData;
import com.dalveren.react.sdk.bridge.protocol.PushData;
import com.dalveren.react.sdk.bridge.protocol.PushExtra;
import com.dalveren.react.sdk.log.ReactLog;
import com.dalveren.react.sdk.util.GsonUtil;

import app.navigator.core.Navigator;

public class NavigateHelper extends ReactBaseModuleHelper {

    private Navigator mNavigator;

    private static final String TAG = "NavigateHelper";

    public NavigateHelper(Navigator navigator) {
        mNavigator = navigator;
    }

    public void navigateAppRL(Activity activity, String appRl, String pushExtra) {
        ReactLog.i(TAG, "navigateAppRL: appRL=%s, pushExtra=%s", appRl, pushExtra);
        // Stays the default when pushExtra does not parse into a PushExtra.
        PushOption pushOption = PushOption.createDefault();
        // The same string is used both as the destination's props and as the source of animation
        // and pop count, so those fields also reach the new page.
        JsonObject props = GsonUtil.parse(pushExtra);
        PushExtra data = GsonUtil.fromJson(pushExtra, PushExtra.class);
        if (data != null) {
            pushOption = PushOption.withAnimations(data.getEnterType(), data.getPopCount());
        }
        mNavigator.push(activity, NavigationPath.ofPath(appRl), props, pushOption);
    }

    /**
     * Kept only as an alias that forwards to navigateAppRL unchanged.
     */
    @Deprecated
    public void pushAppRL(Activity activity, String appRl, String pushExtra) {
        navigateAppRL(activity, appRl, pushExtra);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ReactLog.i(TAG, "onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode);
        // The navigator needs the result so it can hand it back to the page that pushed.
        mNavigator.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void pop(Activity activity, String data) {
        ReactLog.i(TAG, "pop: data=" + data);
        PopData popData = GsonUtil.fromJson(data, PopData.class);
        // Null or unparseable data becomes PopData.EMPTY, so the count and result come from that
        // default.
        if (popData == null) {
            popData = PopData.EMPTY;
        }
        PopOption popOption = PopOption.withCount(popData.getCount());
        mNavigator.pop(activity, popData.getDataAsJson(), popOption);
    }

    /**
     * The enterType argument sets the animation; pushData only contributes props and pop count.
     */
    public void push(Activity activity,
                     String bundleName, String reactPage, int enterType, String data) {
        ReactLog.i(TAG, "push: bundleName=%s, moduleName=%s, data=%s",
                bundleName, reactPage, data);
        PushData pushData = GsonUtil.fromJson(data, PushData.class);
        // A null or unparseable data string falls back to PushData.EMPTY, so the push still
        // happens with its default props.
        if (pushData == null) {
            pushData = PushData.EMPTY;
        }
        JsonObject props = GsonUtil.parse(pushData.getPropsString());
        PushOption pushOption = PushOption.withAnimations(enterType, pushData.getPopCount());
        // For example, reactPage "Home" gives the path "/rn/Home"; bundleName is only logged and
        // never affects routing.
        NavigationPath path = NavigationPath.ofPath("/rn/" + reactPage);
        mNavigator.push(activity, path, props, pushOption);
    }

    /**
     * Only logs the data and performs no navigation.
     */
    public void jump(Activity activity, String data) {
        ReactLog.i(TAG, "jump: no implement, data=" + data);
    }
}
