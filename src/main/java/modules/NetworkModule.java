package modules;

import okhttp3.OkHttpClient;

/** The HTTP client the MMS SDKs send their requests with. */
public interface NetworkModule {
    OkHttpClient getClient();
}
