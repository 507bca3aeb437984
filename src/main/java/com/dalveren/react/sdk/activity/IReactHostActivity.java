/*
 * Exposes the AbsPluginActivity attached to a hosting activity.
 */
package com.dalveren.react.sdk.activity;

public interface IReactHostActivity {

    AbsPluginActivity getPluginActivity();
}
