// Stand-in for Cronet's engine implementation (org.chromium.net.impl, not served): only the members the app calls.
package org.chromium.net.impl;

import java.util.Map;
import org.chromium.net.ExperimentalCronetEngine;

public abstract class CronetUrlRequestContext extends ExperimentalCronetEngine {

    public interface ConnectCallback {
        void onConnect(String host, byte[] address, int type);
    }

    public interface HostResolver {
        String[] lookup(String host);
    }

    public interface QuicMetricsListener {
        void onQuicMetrics(Map<String, Object> metrics);
    }

    public static class HttpDNSConfig {
        public final int[] timeout;
        public final boolean multipleAddress;

        public HttpDNSConfig(int[] timeout, boolean multipleAddress) {
            this.timeout = timeout;
            this.multipleAddress = multipleAddress;
        }
    }

    public void enabledCacheControlValidator(boolean enabled) {}

    public void enabledCacheTransactionWhiteList(boolean enabled) {}

    public void enabledConnectTimeoutFromRequest(boolean enabled) {}

    public void enabledCreateAlternativeConnect(boolean enabled) {}

    public void setHttpDNSConfig(HttpDNSConfig config) {}

    public void setQuicPacingOption(String host, int option) {}

    public void addCacheWhiteList(String url) {}

    public void addQuicUrl(String host, String path) {}

    public void createAlternativeConnect(String host) {}

    public void setNetworkStatus(int networkStatus) {}

    public void cleanAllDiskCache() {}

    public void cleanDiskCacheFromDate(long from, long to) {}

    public void setConnectCallback(ConnectCallback callback) {}

    public void setHostResolver(HostResolver resolver) {}

    public void setQuicMetricsListener(QuicMetricsListener listener) {}
}
