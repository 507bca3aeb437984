/*
 * Abstract contract that DialogModule calls on the UI thread to show a popup; a subclass builds
 * the dialog and reports the user's choice as a PopupResponse through the resolver.
 */
package com.dalveren.react.sdk.bridge.modules.ui.dialog;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.bridge.protocol.PopupResponse;

public abstract class DialogHelper extends ReactBaseModuleHelper {

    /**
     * Also receives the react tag and application context, not just the activity and popup data.
     */
    public abstract void showDialog(Activity activity, ReactApplicationContext context,
                                    int tag, PopupData data, PromiseResolver<PopupResponse> resolver);
}
