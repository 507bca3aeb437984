package com.dalveren.shpssdk.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.RiskTokenManager2;
import com.dalveren.shpssdk.http.form.RequestConfig;
import com.dalveren.shpssdk.http.net.TaskExecutor2;
import com.dalveren.shpssdk.http.net.progress.RequestTask;
import com.dalveren.shpssdk.http.net.progress.Task;
import com.dalveren.shpssdk.net.ssl.SslUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocketFactory;

/**
 * Bundles SSL settings, an executor and an optional proxy for building request tasks.
 */
public final class ClientConfig {

    private final SslUtils sslConfig;
    private final TaskExecutor2 executor;
    private Proxy proxy;

    public ClientConfig() {
        sslConfig = new SslUtils();
        executor = new TaskExecutor2();
    }

    public ClientConfig setSocketFactory(SSLSocketFactory factory) {
        sslConfig.setSocketFactory(factory);
        return this;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslConfig.getSocketFactory();
    }

    public ClientConfig configureSsl(HashMap<String, String> headers, KeyManager[] keyManagers) {
        sslConfig.initCustomSocketFactory(headers, keyManagers);
        return this;
    }

    public Task newRequest(String url) {
        RequestConfig request = buildRequest(url);
        return new RequestTask(this, request);
    }

    public Task newCall(RequestConfig request) {
        return new RequestTask(this, request);
    }

    private RequestConfig buildRequest(String url) {
        return new RequestConfig.RequestConfigBuilder()
                .setBaseUrl(url)
                .build();
    }

    /**
     * Builds an HTTP proxy. A new InetSocketAddress attempts to resolve the host name at this
     * point.
     */
    public void setProxyHost(String host, int port) {
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public TaskExecutor2 getExecutor() {
        return executor;
    }

    /**
     * Returns false when no context is set, when there is no active network, or on any error,
     * including a null manager.
     */
    public static boolean isNetworkAvailable() {
        Context context = RiskTokenManager2.getInstance().getContext();
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(StringCodec.decodeXor("15181B191015011F031F030C", "vwuwuvuvu"));
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null) {
                    return info.isAvailable();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
