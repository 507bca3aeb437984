/*
 * Single contract a host implements to supply bundled app versions, the instance manager, base,
 * debug, process, navigation and hot update configs, app info, logging, React packages, the
 * activity class, a JS exception handler and the runtime preload flag. The two default methods
 * work together: createOkHttpClientBuilder starts a new OkHttpClient builder and adds whatever
 * getOkHttpInterceptors returns. That method returns null by default, so an implementer gets a
 * bare builder unless it overrides one of the two.
 */
package com.dalveren.react.sdk.config;

import com.facebook.react.bridge.JSExceptionHandler;
import com.dalveren.react.sdk.activity.AbsPluginActivity;
import com.dalveren.react.sdk.log.ILog;
import com.dalveren.react.sdk.packagemanager.app.AppVersion;

import java.util.Collection;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import com.facebook.react.ReactPackage;

public interface ReactInterface {

    List<AppVersion> getAppVersionsInApk();

    @Deprecated
    default Collection<Interceptor> getOkHttpInterceptors() {
        return null;
    }

    ReactInstanceManagerConfig getInstanceManagerConfig();

    IBaseConfig getConfig();

    IAppInfo getAppInfo();

    IDebugConfig getDebugConfig();

    ProcessConfig getProcessConfig();

    NavigateConfig getNavigateConfig();

    ILog getLog();

    List<ReactPackage> getReactPackages();

    Class<? extends AbsPluginActivity> getReactActivity();

    JSExceptionHandler getExceptionHandler();

    HotUpdateConfig getHotUpdateConfig();

    boolean isEnablePreloadReactRuntime();

    /**
     * A new builder with the (deprecated) interceptors added; hosts override it to configure the
     * client further.
     */
    default OkHttpClient.Builder createOkHttpClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Interceptors from the deprecated hook are added in the collection's iteration order; a
        // null collection, which is the default, adds nothing.
        Collection<Interceptor> interceptors = getOkHttpInterceptors();
        if (interceptors != null) {
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
        }
        return builder;
    }
}
