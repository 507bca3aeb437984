/*
 * Hosts React content in a FrameLayout that keeps the ReactInstanceManager it was built with.
 * initDebugMenu adds a debug view only when the SDK's debug config reports dev mode, and tapping
 * that view opens the manager's developer options dialog.
 */
package com.dalveren.react.sdk.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.util.ReactPermissionUtil;

import com.facebook.react.ReactInstanceManager;

public class ReactViewContainer extends FrameLayout {

    private ReactInstanceManager mReactInstanceManager;

    public ReactViewContainer(Context context, ReactInstanceManager reactInstanceManager) {
        super(context);
        mReactInstanceManager = reactInstanceManager;
    }

    public void initDebugMenu() {
        if (ReactSDK.INSTANCE.getDebugConfig().isDevMode()) {
            View view = ReactPermissionUtil.initDebugView(getContext());

            view.setOnClickListener(v -> {
                mReactInstanceManager.showDevOptionsDialog();
            });
            // Each call to initDebugMenu in dev mode adds one more debug view, and outside dev
            // mode it adds nothing.
            addView(view, view.getLayoutParams());
        }
    }
}
