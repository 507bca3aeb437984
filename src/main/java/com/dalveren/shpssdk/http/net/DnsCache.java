/*
 * Caches host-to-IP mappings in memory and in EncryptedPrefs, and resolves hosts in the
 * background. prefetch takes the host from a URL. It stops if the host is already resolved and
 * still fresh, if a lookup is in flight, or if there is no network. Otherwise it marks the host
 * pending and posts a ResolveTask to ApiClient. On success the callback stores the IP, which
 * rewrites the persisted list, and then clears the pending mark; on failure it only clears the
 * mark. One lastUpdateTime covers every host, so any successful store makes all cached entries
 * count as fresh again.
 */
package com.dalveren.shpssdk.http.net;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.shpssdk.device.EncryptedPrefs;
import com.dalveren.shpssdk.config.ConfigManager2;
import com.dalveren.shpssdk.device.time.Clock;
import com.dalveren.shpssdk.client.ApiClient;
import com.dalveren.shpssdk.client.ClientConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache {
    /**
     * Preference key for the time of the last successful store; storeResolvedHost writes it.
     */
    private static final String lastUpdateKey = com.dalveren.shpssdk.codec.StringCodec.decodeXor("25252528323826293537363E3229223C3B33", "vuvwvvuvv");
    private static final DnsCache INSTANCE = new DnsCache();
    /**
     * Preference key for the whole host list, persisted as one joined string.
     */
    private static final String storedHostsKey = com.dalveren.shpssdk.codec.StringCodec.decodeXor("25252528323824293537363E32", "vuvwvvwvv");
    /**
     * Host name to IP text; the code here only inserts pairs where both parts are non-empty.
     */
    private final ConcurrentHashMap<String, String> resolvedHosts = new ConcurrentHashMap<>();
    /**
     * Used as a set of hosts with a lookup in flight; every value is the empty string, and only
     * key presence is checked.
     */
    private final ConcurrentHashMap<String, String> pendingHosts = new ConcurrentHashMap<>();
    /**
     * A single timestamp for the whole cache; 0 means no usable update time, which makes prefetch
     * skip its freshness check.
     */
    private long lastUpdateTime;

    /**
     * Restores the cache once, when the singleton is created. An exception is printed and keeps
     * any entries already loaded.
     */
    private DnsCache() {
        lastUpdateTime = 0;
        try {
            lastUpdateTime = EncryptedPrefs.getLong(com.dalveren.shpssdk.codec.StringCodec.decodeXor("25272529333B252A3537343E3328213F3833", "vwvvwuvuv"), 0);
            // A negative stored value is clamped to 0, so prefetch treats the cache as never
            // updated.
            if (lastUpdateTime < 0) {
                lastUpdateTime = 0;
            }

            String hostsString = EncryptedPrefs.getStringValue(com.dalveren.shpssdk.codec.StringCodec.decodeXor("25262428323824293437353F32", "vvwwvvwvw"), "");

            if (TextUtils.isEmpty(hostsString)) {
                return;
            }

            // Each token is one host entry, split off with the same decoded separator that
            // storeResolvedHost writes between entries.
            String[] hostsItem = hostsString.split(com.dalveren.shpssdk.codec.StringCodec.decodeXor("4D", "vvvwuuwvw"));
            
            if (hostsItem.length <= 0) {
                return;
            }

            for(String token : hostsItem) {
                String [] items = token.split(com.dalveren.shpssdk.codec.StringCodec.decodeXor("2A09", "vuuvuuwww"));
                // A token that does not split into exactly two parts, such as one with no inner
                // separator, is skipped.
                if(items.length != 2) {
                    continue;
                }

                if(TextUtils.isEmpty(items[0]) || TextUtils.isEmpty(items[1])) {
                    continue;
                }

                resolvedHosts.put(items[0], items[1]);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static DnsCache getInstance() {
        return INSTANCE;
    }

    /**
     * Lowercases the whole URL before parsing. Returns "" for empty input or a parse error, and
     * may return null when the URI has no host; prefetch uses TextUtils.isEmpty, which covers
     * both.
     */
    public static java.lang.String extractHost(java.lang.String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        java.lang.String host = "";

        try {
            Uri uri = Uri.parse(url.toLowerCase());
            host = uri.getHost();
        } catch (Throwable e) {
        }

        return host;
    }

    /**
     * Static bridge so the anonymous callback in prefetch can reach the private synchronized
     * store.
     */
    public static void storeHost(DnsCache cache, java.lang.String hostName, java.lang.String ipAddress) {
        cache.storeResolvedHost(hostName, ipAddress);
    }

    public static void removeHost(DnsCache cache, java.lang.String hostName) {
        cache.removePendingHost(hostName);
    }

    /**
     * Rebuilds the persisted string from the entire map on every store, so the saved copy matches
     * the map after each success.
     */
    private synchronized void storeResolvedHost(java.lang.String hostName, java.lang.String ipAddress) {
        if (TextUtils.isEmpty(hostName) || TextUtils.isEmpty(ipAddress)) {
            return;
        }

        resolvedHosts.put(hostName, ipAddress);
        lastUpdateTime = Clock.currentTimeMillis();
        EncryptedPrefs.putLong(lastUpdateKey, lastUpdateTime);
        StringBuilder text = new StringBuilder();

        for (Map.Entry<java.lang.String, java.lang.String> entry : resolvedHosts.entrySet()) {
            java.lang.String host = entry.getKey();
            java.lang.String ips = entry.getValue();

            if (TextUtils.isEmpty(host) || TextUtils.isEmpty(ips)) {
                continue;
            }

            // Adds the separator only between entries, never before the first one.
            if (text.length() > 0) {
                text.append(com.dalveren.shpssdk.codec.StringCodec.decodeXor("4D", "vwvvuuvww"));
            }
            text.append(host);
            text.append(com.dalveren.shpssdk.codec.StringCodec.decodeXor("09", "uvwvuwwwu"));
            text.append(ips);
        }

        EncryptedPrefs.putString(storedHostsKey, text.toString());
    }

    /**
     * Clearing the pending mark lets a later prefetch schedule this host again.
     */
    private synchronized void removePendingHost(java.lang.String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return;
        }

        if (!pendingHosts.containsKey(hostName)) {
            return;
        }

        pendingHosts.remove(hostName);
    }

    public synchronized void prefetch(java.lang.String url) {
        java.lang.String hostName = extractHost(url);
        if (TextUtils.isEmpty(hostName)) {
            return;
        }

        // A resolved host is only refreshed once the cached entry is older than the configured interval
        if (isResolved(hostName)) {
            // Example: with an interval of 300000 ms and a last update 100 s ago, it returns
            // early. With lastUpdateTime 0 it goes on to refresh.
            if (lastUpdateTime > 0 && System.currentTimeMillis() - lastUpdateTime < ConfigManager2.getInstance().getIntervalMillis()) {
                return;
            }
        }

        if (pendingHosts.containsKey(hostName)) {
            return;
        }

        if (!ClientConfig.isNetworkAvailable()) {
            return;
        }

        // Marked pending before the task is posted, so another synchronized prefetch for the same
        // host sees it and returns.
        pendingHosts.put(hostName, "");
        ApiClient.getInstance().postTask(new ResolveTask(hostName, new DnsCache.Callback2() {
            @Override
            public void onResolved(java.lang.String host, java.lang.String ip) {
                // Stores before clearing pending, so a concurrent prefetch sees the host as either
                // pending or resolved.
                storeHost(DnsCache.this, host, ip);
                removeHost(DnsCache.this, host);
            }

            @Override
            public void onFailed(java.lang.String host) {
                removeHost(DnsCache.this, host);
            }
        }));
    }

    /**
     * Not synchronized; it reads the concurrent map directly.
     */
    public boolean isResolved(java.lang.String hostName) {
        if (TextUtils.isEmpty(hostName)) {
            return false;
        }

        if (resolvedHosts.containsKey(hostName) && !TextUtils.isEmpty(resolvedHosts.get(hostName))) {
            return true;
        }

        return false;
    }

    public java.lang.String getResolvedHost(java.lang.String hostName) {
        // Returns "" rather than null for an unknown host.
        return isResolved(hostName) ? resolvedHosts.get(hostName) : "";
    }

    /**
     * Runs a blocking InetAddress lookup and keeps only the text form of the single address
     * getByName returns.
     */
    public static class ResolveTask implements Runnable {
        public java.lang.String hostName;
        public DnsCache.Callback2 callback;

        public ResolveTask(java.lang.String hostName, DnsCache.Callback2 callback2) {
            this.hostName = hostName;
            this.callback = callback2;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(hostName)) {
                if (callback != null) {
                    callback.onFailed(hostName);
                }
                return;
            }

            try {
                java.net.InetAddress host = java.net.InetAddress.getByName(hostName);
                java.lang.String hostnameIp = host.getHostAddress();
                if (callback != null) {
                    callback.onResolved(hostName, hostnameIp);
                }
            } catch (Throwable e) {
                if (callback != null) {
                    callback.onFailed(hostName);
                }
            }
        }
    }

    public interface Callback2 {
        void onResolved(java.lang.String host, java.lang.String ip);
        void onFailed(java.lang.String host);
    }
}
