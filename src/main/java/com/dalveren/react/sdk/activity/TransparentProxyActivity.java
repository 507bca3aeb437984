/*
 * Extends ProxyActivity so that orientation requests are dropped on Android 8.0 (API 26) and
 * passed to the superclass on every other version.
 */
package com.dalveren.react.sdk.activity;

import android.os.Build;

public class TransparentProxyActivity extends ProxyActivity {

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        if (isAndroid8_0()) {
            return;
        } else {
            super.setRequestedOrientation(requestedOrientation);
        }
    }

    private static boolean isAndroid8_0() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
    }

}
