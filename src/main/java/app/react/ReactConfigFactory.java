/*
 * Supplies React SDK configuration for a ReactInterface host. isDisabled always returns false, and
 * every config getter returns null, so only the OkHttp builders carry behaviour. buildOkHttpClient
 * starts from the base builder, which has no timeouts, a React cookie jar and TLSUtil's TLS setup,
 * then adds the host's interceptors once each.
 */
package app.react;

import com.facebook.react.bridge.JSExceptionHandler;
import com.dalveren.react.sdk.config.HotUpdateConfig;
import com.dalveren.react.sdk.config.IBaseConfig;
import com.dalveren.react.sdk.config.IDebugConfig;
import com.dalveren.react.sdk.config.NavigateConfig;
import com.dalveren.react.sdk.config.ProcessConfig;
import com.dalveren.react.sdk.config.ReactInstanceManagerConfig;
import com.dalveren.react.sdk.config.ReactInterface;
import com.dalveren.react.sdk.log.ILog;
import com.dalveren.react.sdk.net.tls.TLSUtil;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import com.facebook.react.modules.network.ReactCookieJarContainer;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class ReactConfigFactory {

    public static boolean isDisabled(ReactInterface appInterface) {
        return false;
    }

    public static IBaseConfig getBaseConfig(ReactInterface appInterface) {
        return null;
    }

    public static IDebugConfig getDebugConfig(ReactInterface appInterface) {
        return null;
    }

    public static ReactInstanceManagerConfig getInstanceManagerConfig(ReactInterface appInterface) {
        return null;
    }

    public static HotUpdateConfig getHotUpdateConfig(ReactInterface appInterface) {
        return null;
    }

    public static OkHttpClient.Builder createBaseOkHttpBuilder() {
        // In OkHttp a zero duration means no timeout, so connect, read and write may wait
        // indefinitely.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(0, TimeUnit.MILLISECONDS)
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .writeTimeout(0, TimeUnit.MILLISECONDS)
                .cookieJar(new ReactCookieJarContainer());
        // TLSUtil changes this same builder, so every builder made here carries its TLS setup.
        TLSUtil.enableTls(builder);
        return builder;
    }

    public static OkHttpClient.Builder buildOkHttpClient(final ReactInterface appInterface) {
        OkHttpClient.Builder okHttpBuilder = createBaseOkHttpBuilder();

        // appInterface must be non-null; a null collection just adds no interceptors.
        Collection<Interceptor> interceptors = appInterface.getOkHttpInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                // Null entries and ones already in the builder are skipped, so a collection
                // repeating an instance adds it once; contains compares with equals.
                if (interceptor != null && !okHttpBuilder.interceptors().contains(interceptor)) {
                    okHttpBuilder.addInterceptor(interceptor);
                }
            }
        }

        // Returns the builder, not a built client, so callers can still change settings before
        // build().
        return okHttpBuilder;
    }

    @Deprecated
    public static Collection getDeprecatedInterceptors(final ReactInterface appInterface) {
        return null;
    }

    public static ProcessConfig getProcessConfig(final ReactInterface appInterface) {
        return null;
    }

    public static ILog getLogConfig(ReactInterface appInterface) {
        return null;
    }

    public static JSExceptionHandler getExceptionHandler(ReactInterface appInterface) {
        return null;
    }

    public static NavigateConfig getNavigateConfig(ReactInterface appInterface) {
        return null;
    }
}
