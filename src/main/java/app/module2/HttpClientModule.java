package app.module2;

import okhttp3.OkHttpClient;

/** The HTTP client the tracking kit sends with. */
public interface HttpClientModule {
    OkHttpClient getOkHttpClient();
}
