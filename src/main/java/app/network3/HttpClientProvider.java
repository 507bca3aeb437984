/*
 * Builds one OkHttpClient with 30-second connect, read and write timeouts when constructed, and
 * returns that same instance from every getClient call.
 */
package app.network3;

import java.util.concurrent.TimeUnit;

import modules.NetworkModule;
import okhttp3.OkHttpClient;

public class HttpClientProvider implements NetworkModule {
    public final OkHttpClient client;

    public HttpClientProvider() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS).build();
    }

    @Override
    public OkHttpClient getClient() {
        return client;
    }
}
