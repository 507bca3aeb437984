/*
 * Abstract module that shows a popup requested from JavaScript under the name in NAME. Subclasses
 * supply the concrete DialogHelper through initHelper. showPopup parses the JSON on the calling
 * thread, then on the UI thread checks the react tag and the current activity before handing
 * everything to the helper.
 */
package com.dalveren.react.sdk.bridge.modules.ui.dialog;

import android.app.Activity;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;
import com.dalveren.react.sdk.activity.IReactHost;
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver;
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModule;
import com.dalveren.react.sdk.bridge.protocol.PopupData;
import com.dalveren.react.sdk.util.GsonUtil;

import com.dalveren.react.sdk.annotation.ModuleName;

@ModuleName(name = DialogModule.NAME)
public abstract class DialogModule extends ReactBaseModule<DialogHelper> {

    public static final String NAME = "GADialog";

    public DialogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public abstract DialogHelper initHelper(IReactHost host);

    @Override
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void showPopup(final int tag, final String json, final Promise promise) {
        // Parsing happens before the thread hop, so a Gson parse exception surfaces on the calling
        // thread and the runnable only captures an already-built PopupData.
        final PopupData data = GsonUtil.GSON.fromJson(json, PopupData.class);
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMatchingReactTag(tag)) {
                    Activity activity = getCurrentActivity();
                    // With no activity attached, no dialog is shown.
                    if (activity != null) {
                        getHelper().showDialog(activity,
                                getReactApplicationContext(),
                                tag,
                                data,
                                new PromiseResolver<>(promise));
                    }
                }
            }
        });
    }
}
