/*
 * Defines one method that shows a toast from ToastData within a given Activity.
 */
package com.dalveren.react.sdk.bridge.modules.app.toast;

import android.app.Activity;

import com.dalveren.react.sdk.bridge.protocol.ToastData;

public interface IToastModuleProvider {
    void showToast(Activity activity, ToastData data);
}
