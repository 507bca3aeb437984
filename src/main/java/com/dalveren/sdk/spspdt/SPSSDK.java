/*
 * Exposes a deprecated facade over the com.dalveren.shpssdk SHPSSDK singleton. Each public query
 * forwards to SHPSSDK.getInstance() and converts that library's SPSType values to this package's
 * SPSType by constant name. Setup goes through the nested Builder, which gathers options and then,
 * in build(), copies each one into a fresh SHPSSDK.Builder and builds it. On the way, it adapts
 * this package's SPSCallback to the library's callback interface. The only state the facade itself
 * keeps is its lazily created singleton.
 */
package com.dalveren.sdk.spspdt;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.SHPSSDK;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManager;

@Deprecated
public class SPSSDK {
    /**
     * volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object published by another thread.
     */
    private static volatile SPSSDK instance;

    private SPSSDK() {
    }

    @Deprecated
    public static SPSSDK getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists. The
        // inner check stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SPSSDK.class) {
                if (instance == null) {
                    instance = new SPSSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a new list by mapping each library type to the constant with the same name here. A
     * null input gives an empty list rather than null, so callers can iterate without checking.
     */
    private List<SPSType> convertTypes(List<com.dalveren.shpssdk.SPSType> list) {
        List<SPSType> res = new ArrayList<>();
        if (list != null) {
            for (com.dalveren.shpssdk.SPSType type : list) {
                res.add(SPSType.valueOf(type.name()));
            }
        }
        return res;
    }

    /**
     * Drops the result when no callback was supplied; otherwise it delivers the converted list
     * from whichever thread the library calls back on.
     */
    private void notifyResult(final SPSResultCallback callback, List res) {
        if (callback != null) {
            callback.result(convertTypes(res));
        }
    }

    @Deprecated
    public String getDeviceFingerPrint(Context context) {
        // Returns the library's risk token under the fingerprint name.
        return SHPSSDK.getInstance().getRiskToken(context);
    }

    public String getEnvID(String apiId) {
        return SHPSSDK.getInstance().getEnvID(apiId);
    }

    @Deprecated
    public List<SPSType> getRisk() {
        // Same path as getRiskSync: the library's synchronous list, converted by constant name.
        return convertTypes(SHPSSDK.getInstance().getRiskSync(null));
    }

    @Deprecated
    public void getRiskAsync(Context context, final SPSResultCallback callback) {
        // The lambda runs when the library reports; null-callback handling and type conversion
        // happen in notifyResult.
        SHPSSDK.getInstance().getRiskAsync(context, res -> notifyResult(callback, res));
    }

    @Deprecated
    public List<SPSType> getRiskSync(Context context) {
        return convertTypes(SHPSSDK.getInstance().getRiskSync(null));
    }

    @Deprecated
    public String getSHPSECData(Context context, String data) {
        // Defaults isUsingIv to false.
        return getSHPSECData(context, data, false);
    }

    @Deprecated
    public String getSHPSECData(Context context, String data, boolean isUsingIv) {
        return SHPSSDK.getInstance().getSHPSECData(context, data, isUsingIv);
    }

    public String getShortToken() {
        return SHPSSDK.getInstance().getShortToken();
    }

    @Deprecated
    public String getSoftToken(String key) {
        return SHPSSDK.getInstance().getSoftToken(key);
    }

    @Deprecated
    public String getStatus() {
        return SHPSSDK.getInstance().getStatus();
    }

    @Deprecated
    public boolean isInSpspdtProcess(Context context) {
        return SHPSSDK.getInstance().isInSpspdtProcess(context);
    }

    @Deprecated
    public boolean isInitialised() {
        return SHPSSDK.getInstance().isInitialised();
    }

    @Deprecated
    public boolean plantSeed(String seed, String iv, String partnerID) {
        return SHPSSDK.getInstance().plantSeed(seed, iv, partnerID);
    }

    @Deprecated
    public String softTokenInit(String config) {
        return SHPSSDK.getInstance().softTokenInit(config);
    }

    /**
     * Collects configuration, with each setter returning this for chaining. build() returns
     * nothing and initialises SHPSSDK as a side effect.
     */
    @Deprecated
    public static class Builder {
        private final HashMap<String, String> certificates = new HashMap<>();
        private final HashMap<String, String> httpHeaders = new HashMap<>();
        private Context context;
        private boolean pollFirstExecute;
        private SPSCallback callbackListener;
        private boolean poll;
        private boolean toggle;
        private long pollPeriodMillis;
        private String api;
        private KeyManager[] km = null;
        private int appId;
        private Executor threadPool;
        private boolean processEnabled;

        /**
         * A null context leaves the field null, which build() then passes to SHPSSDK.Builder
         * unchanged. Otherwise it keeps the application context when one exists, so the library
         * does not hold on to a shorter-lived Context.
         */
        public Builder(Context context) {
            if (context == null) {
                return;
            }
            this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        /**
         * Used by the adapter in build() to read the listener each time an event arrives, instead
         * of capturing it once.
         */
        public static SPSCallback getCallback(Builder builder) {
            return builder.callbackListener;
        }

        public Builder api(String api) {
            this.api = api;
            return this;
        }

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public void build() {
            final SHPSSDK.Builder builder = new SHPSSDK.Builder(context);
            // The adapter is installed only if a callback was set before build(). Because it reads
            // the listener through getCallback on every event, a later callback(...) on this same
            // builder redirects events, and a later callback(null) makes them be dropped.
            if (callbackListener != null) {
                final Builder self = this;
                builder.callback(new com.dalveren.shpssdk.SPSCallback() {
                    @Override
                    public void isReady(boolean isReady) {
                        if (getCallback(self) != null) {
                            getCallback(self).isReady(isReady);
                        }
                    }

                    @Override
                    public void onGetRiskTokenFail(int errCode, String errMsg) {
                        if (getCallback(self) != null) {
                            // The library's risk-token events surface to the listener as
                            // device-fingerprint events.
                            getCallback(self).onGetDeviceFingerprintFail(errCode, errMsg);
                        }
                    }

                    @Override
                    public void onGetRiskTokenSuccess(String result) {
                        if (getCallback(self) != null) {
                            getCallback(self).onGetDeviceFingerprintSuccess(result);
                        }
                    }

                    @Override
                    public void onVerifyCertificationFail(String errMsg) {
                        if (getCallback(self) != null) {
                            getCallback(self).onVerifyCertificationFail(errMsg);
                        }
                    }

                    @Override
                    public void pollResult(com.dalveren.shpssdk.SPSType data) {
                        if (getCallback(self) != null) {
                            // A null type stays null; otherwise it is converted by constant name.
                            getCallback(self).pollResult(data == null ? null : SPSType.valueOf(data.name()));
                        }
                    }

                    @Override
                    public void spsLog(int logLevel, String msg) {
                        if (getCallback(self) != null) {
                            getCallback(self).spsLog(logLevel, msg);
                        }
                    }
                });
            }
            // Every option is forwarded even if never set, so the field defaults reach
            // SHPSSDK.Builder as they are; for example, pollPeriodMillis arrives as 0 and the
            // thread pool as null.
            builder.pollFirstExecute(pollFirstExecute);
            builder.poll(poll);
            builder.pollPeriodMillis(pollPeriodMillis);
            builder.toggle(toggle);
            builder.api(api);
            // HashMap iteration order is unspecified, so certificates reach the library builder in
            // no fixed order; the isEmpty check only skips the loop.
            if (!certificates.isEmpty()) {
                for (Map.Entry<String, String> entry : certificates.entrySet()) {
                    builder.crt(entry.getKey(), entry.getValue());
                }
            }
            // The map is final and initialised, so the library always receives a map, possibly an
            // empty one.
            builder.httpHeaders(httpHeaders);
            builder.km(km);
            builder.appId(appId);
            builder.setThreadPool(threadPool);
            builder.enableProcess(processEnabled);
            builder.build();
        }

        public Builder callback(SPSCallback callback) {
            this.callbackListener = callback;
            return this;
        }

        /**
         * Pairs with a null or empty name or path are ignored, and a repeated name replaces its
         * earlier path.
         */
        public Builder crt(String caper, String path) {
            if (!TextUtils.isEmpty(caper) && !TextUtils.isEmpty(path)) {
                certificates.put(caper, path);
            }
            return this;
        }

        public Builder enableProcess(boolean enable) {
            this.processEnabled = enable;
            return this;
        }

        public Builder httpHeader(String key, String value) {
            // Null or empty keys or values are ignored; for example, httpHeader("X", "") adds
            // nothing, and a repeated key keeps the last value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                httpHeaders.put(key, value);
            }
            return this;
        }

        public Builder httpHeaders(Map<String, String> httpHeaders) {
            // Merges rather than replaces: earlier headers stay unless the same key appears in the
            // given map, where the map's value wins. A null or empty map changes nothing.
            if (httpHeaders != null && !httpHeaders.isEmpty()) {
                this.httpHeaders.putAll(httpHeaders);
            }
            return this;
        }

        /**
         * Varargs: km() with no arguments stores an empty array, which differs from the null that
         * build() passes when km is never called.
         */
        public Builder km(KeyManager... km) {
            this.km = km;
            return this;
        }

        public Builder poll(boolean poll) {
            this.poll = poll;
            return this;
        }

        public Builder pollFirstExecute(boolean pollFirstExecute) {
            this.pollFirstExecute = pollFirstExecute;
            return this;
        }

        public Builder pollPeriodMillis(long pollPeriodMillis) {
            this.pollPeriodMillis = pollPeriodMillis;
            return this;
        }

        public Builder setThreadPool(Executor threadPool) {
            this.threadPool = threadPool;
            return this;
        }

        public Builder toggle(boolean toggle) {
            this.toggle = toggle;
            return this;
        }
    }
}
