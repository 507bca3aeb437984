package httpclient;

import java.util.function.Supplier;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client of the React SDK's network code, built on first use from the supplier the
 * host sets at init.
 */
public final class HttpClientProvider {
    private static volatile Supplier<OkHttpClient> clientSupplier;
    private static volatile OkHttpClient client;

    private HttpClientProvider() {
    }

    public static void setClientSupplier(Supplier<OkHttpClient> supplier) {
        synchronized (HttpClientProvider.class) {
            clientSupplier = supplier;
            client = null;
        }
    }

    public static OkHttpClient getClient() {
        OkHttpClient c = client;
        if (c == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = clientSupplier != null ? clientSupplier.get() : new OkHttpClient();
                }
                c = client;
            }
        }
        return c;
    }
}
