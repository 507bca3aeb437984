package com.ixtefen.airpay.sdk.helper;

import android.util.Log;

/**
 * The wallet SDK's logger: caught exceptions go to the Android log.
 */
public class APLogger {
    private static final String TAG = "AirPaySDK";

    public static void e(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
