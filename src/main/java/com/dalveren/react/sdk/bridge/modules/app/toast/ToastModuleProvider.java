/*
 * Default provider that shows the message as a short native Android toast, using the given
 * Activity as its context.
 */
package com.dalveren.react.sdk.bridge.modules.app.toast;

import android.app.Activity;
import android.widget.Toast;

import com.dalveren.react.sdk.bridge.protocol.ToastData;

public class ToastModuleProvider implements IToastModuleProvider {

    @Override
    public void showToast(Activity activity, ToastData data) {
        Toast.makeText(activity, data.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
