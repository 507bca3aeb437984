/*
 * Contract whose single method supplies an OkHttpClient for network calls.
 */
package com.dalveren.sdk.modules.app.network;

import okhttp3.OkHttpClient;

public interface NetworkModule {
    OkHttpClient getOkHttpClient();
}
