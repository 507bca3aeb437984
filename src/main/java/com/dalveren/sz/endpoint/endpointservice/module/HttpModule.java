/*
 * Singleton that supplies the settings AbstractHttpModule asks for through its overridden hooks: a
 * callback executor posting onto UILoop, a reporter factory, the base URL from HostConfig, and an
 * OkHttpClient. Each hook builds a new object on every call rather than caching one.
 */
package com.dalveren.sz.endpoint.endpointservice.module;

import com.ixtefen.android.appkit.thread.UILoop;

import endpointconfig.EndpointConfig;

import hostconfig.HostConfig;

import httpmodule.AbstractHttpModule;
import httpmodule.HttpReporter;

import java.util.concurrent.Executor;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import threadpool.ThreadPools;

public class HttpModule extends AbstractHttpModule {

    private static final String TAG = "HttpModule";

    private static volatile HttpModule sInstance;

    /**
     * Double-checked locking: the volatile sInstance lets the unlocked first check see a fully
     * built instance, and the second check inside the lock stops two racing threads from each
     * creating one.
     */
    public static HttpModule getInstance() {
        if (sInstance == null) {
            synchronized (HttpModule.class) {
                if (sInstance == null) {
                    sInstance = new HttpModule();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Executor getCallbackExecutor() {
        // Commands are posted to UILoop, so callbacks run there and not on the thread that
        // finished the request.
        return new Executor() {
            public void execute(Runnable command) {
                UILoop.getInstance().post(command);
            }
        };
    }

    @Override
    public HttpReporter.Factory getReporterFactory() {
        // Every factory call yields a new reporter from createReporter.
        return () -> createReporter();
    }

    @Override
    public String getBaseUrl() {
        return HostConfig.getBaseUrl();
    }

    /**
     * Builds on the shared client from {@link EndpointConfig#getOkHttpClient()} with its own dispatcher,
     * or falls back to a default client.
     *
     * @return OKHTTP client
     */
    @Override
    public OkHttpClient getOkHttpClient() {
        OkHttpClient client = EndpointConfig.getOkHttpClient();
        // newBuilder keeps the shared client's settings but swaps in a dispatcher that runs calls
        // on the ThreadPools network executor; with no shared client, a default client is
        // returned.
        if (client != null) {
            return client.newBuilder()
                    .dispatcher(new okhttp3.Dispatcher(ThreadPools.getNetworkExecutor())).build();
        }
        return new OkHttpClient();
    }

    private HttpReporter createReporter() {
        return new HttpReporter() {
            public void beforeExecute(Request request, String taskId) {

            }

            public void success() {

            }

            public void fail(final int bizErrorCode, final int httpErrorCode,
                             final int retry, final String message, final String url) {

            }
        };
    }

}
