package com.dalveren.react.sdk.bridge.modules.base;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Bridge module that receives the activity results and new intents of its host.
 */
public abstract class ReactBaseActivityResultModule<T extends ReactBaseModuleHelper> extends ReactBaseLifecycleModule<T>
        implements ActivityEventListener {

    public ReactBaseActivityResultModule(ReactApplicationContext reactContext) {
        super(reactContext);
        reactContext.addActivityEventListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    public abstract void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    @Override
    public abstract void onNewIntent(Intent intent);
}
