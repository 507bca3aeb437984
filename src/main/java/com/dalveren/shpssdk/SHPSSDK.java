/*
 * Public entry point of the SDK: a lazily created singleton whose methods forward to SpsManager,
 * with a few calls going to ShpsSdk. Builder collects settings through chained setters, and
 * build() copies them into a SpsManager.Config2, sets the IO executor on TaskDispatcher and calls
 * SpsManager.init; isInitialised reports SpsManager.isReady. requestDefense turns the JSON string
 * from ShpsSdk.requestDefense into a string map and falls back to a single encoded error entry on
 * failure.
 */
package com.dalveren.shpssdk;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.device.DeviceInfo2;
import com.dalveren.shpssdk.device.EventLogger2;
import com.dalveren.shpssdk.device.SpsManager;
import com.dalveren.shpssdk.executor.TaskDispatcher;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.KeyManager;

import org.json.JSONObject;

public class SHPSSDK {

    /**
     * Settings holder whose setters each return this for chaining; nothing takes effect until
     * build() runs.
     */
    public static class Builder {
        private String configKey, apiHost;
        private int appId;
        private boolean isLive, isSec, verifyCert;
        private long cacheExpiredTime, checkInterval;
        private boolean startPolling;
        private Executor executor;
        /**
         * build() assigns these same map objects to Config2, so the config and the builder share
         * them.
         */
        private final HashMap<String, String> headers = new HashMap<>();
        private final HashMap<String, String> crlFiles = new HashMap<>();
        private SPSCallback spsCallback;

        /**
         * Stays null unless km() is called.
         */
        private KeyManager[] keyManagers = null;
        private Context context;

        /**
         * @param context context
         */
        public Builder(Context context) {
            // A null context leaves the field null, and build() passes that on unchanged.
            if (context == null) {
                return;
            }
            // Prefers the application context so that a long-lived manager does not keep a
            // shorter-lived one, and falls back to the given context when none is returned.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder api(String appKey) {
            this.apiHost = appKey;
            return this;
        }

        public Builder config(String useApi) {
            this.configKey = useApi;
            return this;
        }

        public Builder appId(int appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableProcess(boolean enable) {
            this.verifyCert = enable;
            return this;
        }

        /**
         * @param key http header key
         * @param value http header value
         */
        public Builder httpHeader(String key, String value) {
            // A null or empty key or value is ignored; repeating a key overwrites its earlier
            // value.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                this.headers.put(key, value);
            }
            return this;
        }

        /**
         * @param headers http headers (key value)
         */
        public Builder httpHeaders(Map<String,String> headers) {
            // Keys already present are replaced, and unlike httpHeader, entries with empty keys or
            // values are not filtered out.
            if (headers != null && !headers.isEmpty()) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder crt(String scope, String crl) {
            // Follows the same rule as httpHeader: empty entries are skipped and a repeated scope
            // overwrites.
            if (!TextUtils.isEmpty(scope) && !TextUtils.isEmpty(crl)) {
                this.crlFiles.put(scope, crl);
            }
            return this;
        }

        public Builder cldNo(long cacheTime) {
            this.cacheExpiredTime = cacheTime;
            return this;
        }

        /**
         * @param automatic set up SPS result automatic polling
         */
        public Builder poll(boolean automatic) {
            this.startPolling = automatic;
            return this;
        }

        /**
         * @param millis millis for SPS polling
         */
        public Builder pollPeriodMillis(long millis) {
            this.checkInterval = millis;
            return this;
        }

        /**
         * @param now execute first polling now
         */
        public Builder pollFirstExecute(boolean now) {
            this.isLive = now;
            return this;
        }

        /**
         * @param pool thread pool
         */
        public Builder setThreadPool(Executor pool) {
            this.executor = pool;
            return this;
        }

        /**
         * @param callback SPS callback
         */
        public Builder callback(SPSCallback callback) {
            this.spsCallback = callback;
            return this;
        }

        public Builder toggle(boolean enable) {
            this.isSec = enable;
            return this;
        }

        public Builder km(KeyManager ... keyManagers) {
            // Varargs: calling km() with no arguments stores an empty array, not null.
            this.keyManagers = keyManagers;
            return this;
        }

        /**
         * Copies the builder fields into a fresh Config2 and hands it to SpsManager.init; calling
         * it again builds and passes a new config each time.
         */
        public void build() {

            // Configures EventLogger2 with 128 and the DEFAULT level on every build call.
            EventLogger2.configure(128, EventLogger2.Level.DEFAULT);

            SpsManager.Config2 config = new SpsManager.Config2();
            config.context = this.context;
            config.callback = this.spsCallback;
            config.debugEnabled = this.isLive;
            config.useHttps = this.startPolling;
            config.timeoutMs = this.checkInterval;
            config.testMode = this.isSec;
            config.appKey = apiHost;
            config.headers = headers;
            config.params = crlFiles;
            config.keyManagers = this.keyManagers;
            config.environment = this.appId;
            // The executor from setThreadPool is passed as is, and is null if setThreadPool was
            // never called.
            TaskDispatcher.getInstance().setIoExecutor(this.executor);
            config.verifyCert = this.verifyCert;
            config.appId = this.configKey;
            config.cacheExpireMs = this.cacheExpiredTime;

            // Runs last, after every Config2 field has been set.
            SpsManager.getInstance().init(config);
        }
    }

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile SHPSSDK instance;

    private SHPSSDK() {
    }

    public static SHPSSDK getInstance() {
        if (instance == null) {
            synchronized (SHPSSDK.class) {
                // The second check inside the lock keeps two racing threads from each creating an
                // instance.
                if (instance == null) {
                    instance = new SHPSSDK();
                }
            }
        }
        return instance;
    }

    /**
     * 判断SPS是否初始化完成。
     */
    public boolean isInitialised() {
        return SpsManager.getInstance().isReady();
    }

    public void updateRequestCfg(String rawConfig) {
        try {
            // Uses the platform default charset; a null rawConfig or any failure inside ShpsSdk is
            // silently ignored.
            ShpsSdk.updateRequestCfg(rawConfig.getBytes());
        } catch (Throwable ignored) {
        }
    }

    public String getLongToken() {
        return SpsManager.getInstance().getCachedToken();
    }

    public String getShortToken() {
        return SpsManager.getInstance().getUserToken();
    }

    /**
     * @param context context
     * @return sps type list
     */
    public List<SPSType> getRiskSync(Context context) {
        return SpsManager.getInstance().getTypes(context);
    }

    /**
     * @param context context
     * @param callback SPS callback
     */
    public void getRiskAsync(Context context, SPSResultCallback callback) {
        SpsManager.getInstance().fetchResult(context, callback);
    }

    /**
     * @param context context
     * @return list of SPSExtType
     */
    public List<SPSExtType> getExtRiskSync(Context context) {
        return SpsManager.getInstance().getExtTypes(context);
    }

    /**
     * @param context context
     * @param callback callback
     */
    public void getExtRiskAsync(Context context, SPSExtResultCallback callback) {
        SpsManager.getInstance().fetchExtResult(context, callback);
    }

    /**
     * @param context 上下文环境
     */
    public String getRiskToken(Context context) {
        return SpsManager.getInstance().getDeviceFingerprint(context);
    }

    /**
     * @param context 上下文环境
     * @param callback callback
     * @param timeoutMillis timeout
     */
    public void getRiskTokenAsync(Context context, SPSRiskTokenCallback callback, int timeoutMillis) {
        SpsManager.getInstance().requestRiskToken(context, callback, timeoutMillis);
    }

    public String softTokenInit(String appId) {
        return SpsManager.getInstance().getRiskToken(appId);
    }

    public String getSoftToken(String reqParam) {
        return SpsManager.getInstance().getTokenData(reqParam);
    }

    public String getSHPSECData(Context context, String maskConfig) {
        // Passes true as the third argument, while getSHPSECAllData passes false.
        return SpsManager.getInstance().getTokenFor(context, maskConfig, true);
    }

    public String getSHPSECData(Context context, String maskConfig, boolean isFormatted) {
        return SpsManager.getInstance().getTokenFor(context, maskConfig, true);
    }

    public String getSHPSECAllData(Context context, String maskConfig) {
        return SpsManager.getInstance().getTokenFor(context, maskConfig, false);
    }

    public byte[] getSHPSECSDBData(byte[] data, boolean isFormatted) {
        return SpsManager.getInstance().encryptBytes(data, isFormatted);
    }

    /**
     * 返回状态字符串
     *
     * @return 状态字符串
     */
    public String getStatus() {
        return SpsManager.getInstance().getSdkInfo();
    }

    @Deprecated
    public String getEnvInfo(Context context) {
        // Always returns an empty string, whatever the context.
        return "";
    }

    public String getEnvID(String configKey) {
        return SpsManager.getInstance().transformString(configKey);
    }

    public boolean plantSeed(String fetchCred, String accessCred, String confKey) {
        return SpsManager.getInstance().verifySignature(fetchCred, accessCred, confKey);
    }

    /**
     * Checks the process name for the service class; falls back to the sandbox check when no name is known.
     *
     * @param context context
     * @return in spsdt or not
     */
    public boolean isInSpspdtProcess(Context context) {
        // A process whose name contains ShpsService's simple name counts as inside; if no name is
        // found, the sandbox check decides instead.
        final String processName = DeviceInfo2.getProcessName(context);
        if (!TextUtils.isEmpty(processName)) {
            return processName.contains(ShpsService.class.getSimpleName());
        }
        return DeviceInfo2.isSandboxed();
    }

    public Map<String, String> requestDefense(String config, byte[] arrType) {
        // Hashtable rejects null keys and values, which is why every put below uses non-null
        // strings.
        Map<String, String> report = new Hashtable<>();
        // A null config returns an empty map without calling ShpsSdk.
        if (config == null) {
            return report;
        }
        try {
            // The config bytes use the platform default charset; arrType is passed unchanged.
            String sResult = ShpsSdk.requestDefense(config.getBytes(), arrType);
            report = parseJsonToMap(sResult);
            return report;
        } catch (Throwable t) {
            report.put(StringCodec.decodeXor("0D5B0616075A111C0D1813", "uvuwwwwuu"),
                    StringCodec.decodeXor("130E3D013F1D19113C1B261E3A35361F2C263F413E3233043F353F023E1D19113E1F3C4C",
                    "vwwvvwvvu"));
            return report;
        }
    }

    private Map<String, String> parseJsonToMap(String json) {
        // A fresh Hashtable is returned on every path: parsed entries, or a single fallback pair.
        Map<String, String> map = new Hashtable<>();
        if (json != null && !json.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // getString coerces values: {"a":1,"b":true} gives "1" and "true", and a
                    // nested object becomes its JSON text.
                    map.put(key, jsonObject.getString(key));
                }
            } catch (Exception e) {
                // Entries already copied before the failure stay in the map, and one encoded error
                // pair is added alongside them.
                map.put(StringCodec.decodeXor("0E5B0517055A101E0D1B13", "vvvvuwvwu"),
                        StringCodec.decodeXor("130E3C013E1C19123F1B261F3A34371F2F253F413F323E053F363C023E1C19103F1F3F4F",
                        "vwvvwvvuv"));
            }
            return map;
        }
        // A null or empty JSON string yields a map holding only one encoded fallback pair.
        map.put(StringCodec.decodeXor("0D5B0616065B111C0E1813", "uvuwvvwuv"),
                StringCodec.decodeXor("130E3F023E1F19113E1B261C3934341F2C243F413C313A063F353D023E1F1A103C1F3C4E",
                "vwuuwuvvw"));
        return map;
    }
}
