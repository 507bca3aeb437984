/*
 * The contract React modules use to reach their host: its activity, a per-module helper map, and
 * the root view's tag.
 */
package com.dalveren.react.sdk.activity;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;

public interface IReactHost {

    Activity getContext();

    void putHelper(String moduleName, ReactBaseModuleHelper helper);

    ReactBaseModuleHelper getHelper(String moduleName);

    int getReactTag();
}
