package com.dalveren.shpssdk.device;

import android.content.Context;

/**
 * Loads the device's service info for the report. No service info provider is bound here, so the
 * answer is always "loaded, empty".
 */
public final class ServiceInfoClient {

    public interface ResultCallback {
        void onResult(String content);
    }

    private ServiceInfoClient() {
    }

    public static void loadAndReport(Context context, ResultCallback callback) {
        if (callback != null) {
            callback.onResult(null);
        }
    }
}
