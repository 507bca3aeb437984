/*
 * Supplies an OkHttpClient; once registered with HttpClientProvider.setProvider,
 * HttpClientProvider uses it in place of building one.
 */
package net.jalvovia;

import okhttp3.OkHttpClient;

public interface OkHttpClientProvider {
    OkHttpClient get();
}
