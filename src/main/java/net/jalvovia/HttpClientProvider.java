/*
 * Produces OkHttpClient instances. A provider registered with setProvider replaces both build
 * paths. Otherwise a builder is made with no timeouts, the React cookie jar and an attempt to
 * install Conscrypt as the top security provider, with an optional disk cache. getSharedClient
 * builds one client on first use and reuses it. setProvider must therefore run before that first
 * call to affect the shared client.
 */
package net.jalvovia;

import android.content.Context;

import java.io.File;
import java.security.Provider;
import java.security.Security;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.facebook.react.modules.network.ReactCookieJarContainer;

public class HttpClientProvider {
    public static OkHttpClient sharedClient;
    public static OkHttpClientProvider provider;

    public static OkHttpClient buildClient() {
        // A registered provider wins, and the caller gets whatever it returns.
        if(provider != null) {
            return provider.get();
        }
        return createBuilder().build();
    }

    public static OkHttpClient buildCachedClient(Context context) {
        // With a provider, context is ignored and no cache is set up.
        if(provider != null) {
            return provider.get();
        }
        return createCachedBuilder(context).build();
    }


    public static OkHttpClient.Builder createBuilder() {
        // In OkHttp a timeout of 0 means no timeout, so calls can wait indefinitely.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new ReactCookieJarContainer());

        try {
            // Loaded by reflection so the code still runs when Conscrypt is absent.
            // insertProviderAt with position 1 gives it top priority for the whole process.
            Class<?> conscryptClazz = Class.forName("org.conscrypt.OpenSSLProvider");
            Provider provider = (Provider) conscryptClazz.newInstance();
            Security.insertProviderAt(provider, 1);
        } catch (Exception e) {
            // On any failure the fallback returns the same builder unchanged, so only the provider
            // install differs from the success path.
            return fallbackBuilder(builder);
        }
        return builder;
    }

    public static OkHttpClient.Builder createBuilderWithCache(Context context, int cacheSize) {
        OkHttpClient.Builder builder = createBuilder();
        // A size of 0 means no cache.
        if (cacheSize == 0) {
            return builder;
        }

        // The cache lives in an "http-cache" folder under the app's cache directory.
        File cacheDir = new File(context.getCacheDir(), "http-cache");
        Cache cache = new Cache(cacheDir, cacheSize);

        return builder.cache(cache);
    }

    public static OkHttpClient getSharedClient() {
        // Lazily built; a provider set later does not replace a client already stored here.
        if (sharedClient == null) {
            sharedClient = buildClient();
        }
        return sharedClient;
    }

    public static OkHttpClient.Builder createCachedBuilder(Context context) {
        // 10485760 bytes is 10 × 1024 × 1024, that is 10 MiB.
        return createBuilderWithCache(context, 10485760);
    }

    public static OkHttpClient.Builder fallbackBuilder(OkHttpClient.Builder builder) {
        return builder;
    }

    public static void setProvider(OkHttpClientProvider value) {
        provider = value;
    }
}
