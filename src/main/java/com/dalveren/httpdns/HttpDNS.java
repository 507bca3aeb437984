/*
 * Gives one shared entry point to the DNS layer held in DnsManager. init stores the context and
 * key, sets the app name, initializes preferences and restores the enabled flag. setOkHttpClient
 * or setBuilder hands the HTTP client setup to OkHttpClientManager, and start loads cached config
 * and preloads domains. Most calls first check the DnsManager config's enabled flag and return
 * early, or return null, when it is off. So the state restored in init decides whether they act.
 * The instance fields and TEST_MODE are plain unsynchronized fields shared by all callers.
 */
package com.dalveren.httpdns;

import android.content.Context;
import android.os.Looper;

import androidx.annotation.Keep;

import dnsapi.DnsConfiguration;
import by.DomainPreloader;
import by.InnerConfigLoader;
import config.HttpDnsLogger;

import dnsapm.HostListener;

import httpdns.client.OkHttpClientManager;

import app.net.dns.DnsManager;

import dns.response.DnsConfigData;

import app.httpdns.HostUtils;
import app.httpdns.HttpDnsLog;
import app.httpdns.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Tool stub for http dns.
 * <p>
 * Usage: <br>
 * {@link HttpDNS#init(Context, String, String)} <br>
 * {@link HttpDNS#setOkHttpClient(OkHttpClient)} <br>
 * {@link HttpDNS#start()} <br>
 * <p>
 */

@Keep
public class HttpDNS {
    private static final String TAG = "HttpDNS";
    /**
     * Read only inside init, so setTestMode must be called before init for it to have any effect.
     */
    private static boolean TEST_MODE = false;
    private Context mContext = null;
    private String mSecKey = null;
    /**
     * Set only after a call made while enabled, so a call made while disabled does not use up the
     * single allowed setting.
     */
    private boolean initOkHttpClient = false;
    /**
     * Set before setOkHttpClient runs, so if DNS is disabled at that moment, a later call here
     * still returns early and never retries.
     */
    private boolean isDNSInit = false;

    /**
     * The JVM initializes INSTANCE when this holder class is first used, giving a lazily created,
     * thread-safe singleton.
     */
    public static class InstanceHolder {
        public static final HttpDNS INSTANCE = new HttpDNS();

        public static HttpDNS get() {
            return INSTANCE;
        }
    }

    /**
     * Get instance of HttpDNS
     */
    public static HttpDNS getInstance() {
        return InstanceHolder.get();
    }

    /**
     * Enable or disable test mode.
     */
    public static void setTestMode(boolean mode) {
        TEST_MODE = mode;
    }

    /**
     * Init HttpDNS stub.
     */
    public void init(Context context, String key) {
        init(context, key, "shopee");
    }

    /**
     * Init HttpDNS stub.
     */
    public void init(Context context, String key, String appName) {
        // In test mode, the config is switched to test mode and the inner config is replaced with
        // a fixed string, before the context, key and app name are stored.
        if (TEST_MODE) {
            DnsManager.INSTANCE.getConfig().setTestMode(true);
            InnerConfigLoader.INSTANCE.setInnerConfig("VR88CVxLKh5xVD8fDAcUTh8JfEIXD2FaGhN+XhcfY04fCXxCFw9hWhoTfl8YHxJADFkqC1xcKwlxTSoeR1IrM11YLANAWW1WHAV3XB4RbQ9BUykFSWI+GUtPNjNHUzsJXEsuAHFOKg9BUytOFA5/XAIfKR5LTBAAR1AmGAwHflxT");
        }
        mContext = context;
        mSecKey = key;
        DnsManager.INSTANCE.getConfig().setAppName(appName);
        PrefsUtil.init(mContext);
        DnsManager.INSTANCE.restoreEnabled();
    }

    /**
     * init with default OkHttpClient
     */
    public void initWithDefaultOkHttpClient() {
        if (isDNSInit) {
            return;
        }
        isDNSInit = true;
        // Passing null stores null as the client instead of a caller-supplied one.
        setOkHttpClient(null);
    }

    /**
     * Set the OkHttpClient to use; only the first call takes effect.
     */
    public void setOkHttpClient(OkHttpClient okHttpClient) {
        if (!DnsManager.INSTANCE.getConfig().isEnabled()) {
            return;
        }
        if (initOkHttpClient) {
            return;
        }
        initOkHttpClient = true;
        OkHttpClientManager.client = okHttpClient;
    }

    /**
     * Set builder with the event listener enabled.
     */
    public void setBuilder(OkHttpClient.Builder builder) {
        setBuilder(builder, true);
    }

    /**
     * Set builder.
     *
     * @param builder            okHttpClient builder
     * @param enableEventListner whether enable event listener
     */
    public void setBuilder(OkHttpClient.Builder builder, boolean enableEventListner) {
        if (!DnsManager.INSTANCE.getConfig().isEnabled()) {
            return;
        }
        // Unlike setOkHttpClient there is no once-only guard, so each call made while enabled
        // configures the given builder again.
        OkHttpClientManager.INSTANCE.configureBuilder(builder, enableEventListner);

    }

    /**
     * Disable the host.
     */
    public void disableHost(String host) {
        // Invalid hosts are ignored silently.
        if (!HostUtils.isValidHost(host)) return;
        DnsManager.INSTANCE.selectResolver().downgradeHost(host);
    }

    /**
     * Enable or disable http dns stub.
     */
    public void updateToggle(boolean val) {
        DnsManager.INSTANCE.setEnabled(val);
    }

    /**
     * Update server config.
     */
    public void updateServerConfig(final boolean allowNetwork) {
        long t = System.currentTimeMillis();
        if (!DnsManager.INSTANCE.getConfig().isEnabled()) return;
        // On the main thread the config request is posted to DnsManager's executor so the caller
        // does not block. On any other thread it runs synchronously. So the logged time covers
        // only the dispatch in the first branch but the whole request in the second.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            DnsManager.INSTANCE.getExecutor().execute(() -> {
                DnsManager.INSTANCE.selectConfig().requestConfig(allowNetwork);
            });
            HttpDnsLog.debug(TAG, "FuncStub >>> Thread: " + Thread.currentThread().getId() + "  updateServerConfig stub1 times: " + (System.currentTimeMillis() - t));
        } else {
            DnsManager.INSTANCE.selectConfig().requestConfig(allowNetwork);
            HttpDnsLog.debug(TAG, "FuncStub >>> Thread:" + Thread.currentThread().getId() + "  updateServerConfig stub2 times: " + (System.currentTimeMillis() - t));
        }
    }

    /**
     * start HttpDNS
     */
    public void start() {
        if (DnsManager.INSTANCE.getConfig().isEnabled()) {
            DnsManager.INSTANCE.selectConfig().loadCachedConfig();
        }
        // Domain preloading runs whether or not DNS is enabled; only loading the cached config
        // depends on the flag.
        DomainPreloader.preloadDomains();
    }

    /**
     * set log listener
     */
    public void setLogListener(HttpDnsLogger listener) {
        // Not gated by the enabled flag, so a logger can be installed even while DNS is off.
        HttpDnsLog.setLogger(listener);

    }

    /**
     * set apm listener
     */
    public void setAPMListener(HostListener listener) {
        if (!DnsManager.INSTANCE.getConfig().isEnabled()) return;
        DnsManager.INSTANCE.getConfig().setApmListener(listener);

    }

    /**
     * get all resolved ips
     */
    public ArrayList<String> getIPByDomain(String host) {
        // Returns null for an invalid host rather than an empty list.
        if (!HostUtils.isValidHost(host)) return null;
        return DnsManager.INSTANCE.selectResolver().getResolvedIps(host);
    }

    /**
     * Get all support domains of current platform
     */
    public List<String> getSupportDomains() {
        // Null comes back both when DNS is disabled and when no config data is loaded yet, so
        // callers must handle null, not just an empty list.
        if (!DnsManager.INSTANCE.getConfig().isEnabled()) return null;
        DnsConfigData data = DnsManager.INSTANCE.selectConfig().getConfig();
        List<String> domainsList = null;
        if (data != null) {
            domainsList = data.getSupportDomains();
        }
        return domainsList;
    }

    public DnsConfiguration getConfiguration() {
        // Returned whatever the enabled state is.
        return DnsManager.INSTANCE.getConfig();
    }

    public Context getContext() {
        return mContext;
    }

    public String getSecKey() {
        return mSecKey;
    }

    /**
     * Private so the only instance is the one reached through getInstance.
     */
    private HttpDNS() {
    }
}
