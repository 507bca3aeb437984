/*
 * Holds network stack settings assembled through Builder. At build(), scalar flags and priorities
 * are copied, and hosts, forced-timeout hosts and retry intervals are copied into synchronized
 * lists. The cache whitelist, pacing options, congestion-control JSON, retry config and AB config
 * are handed over by reference instead. Getters return the stored objects themselves, so callers
 * that change them change this configuration. string() renders every setting on its own line and
 * dereferences the nested configs.
 */
package com.dalveren.cronet.config;

import androidx.annotation.Keep;

import com.dalveren.cronet.entity.CongestionControlItem;
import com.dalveren.cronet.entity.Host;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 配置信息
 */
@Keep
public class CronetConfiguration {

    /**
     * 缓存大小
     */
    public static final long CRONET_CACHE_SIZE_DEFAULT = 1 * 1024 * 1024;

    /**
     * 是否启用明文加密
     */
    private boolean enableQuicPlaintextCryption = false;

    /**
     * 提示列表
     */
    private List<Host> hosts = Collections.synchronizedList(new ArrayList<>());

    /**
     * 缓存最大大小
     */
    private long cronetCacheMaxSize;

    /**
     * 强制使用超时机制的域名
     */
    private List<String> forceTimeoutHosts = Collections.synchronizedList(new ArrayList<>());

    /**
     * 连接超时重试间隔
     */
    private List<Integer> connectTimeoutRetryIntervals = Collections.synchronizedList(new ArrayList<>());

    /**
     * 是否开启多地址
     */
    private boolean multipleAddressEnabled = false;

    /**
     * 是否开启 cache control 校验
     */
    private boolean enabledCacheControlValidator = false;

    /**
     * 是否开启 cache transaction 白名单
     */
    private boolean enabledCacheTransactionWhiteList = false;

    /**
     * cache白名单列表
     */
    private List<String> cronetCachePathWhitelist;

    /**
     * 是否启动自定义线程优先级
     */
    private boolean enabledCustomNetworkThreadPriority = false;

    /**
     * 优先级默认是 android.os.Process.THREAD_PRIORITY_BACKGROUND
     */
    private int networkThreadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;


    /**
     * 拥塞控制算法配置
     */
    private boolean congestionControlEnabled = false;
    /**
     * Maps a host name to a congestion-control type string, as filled by
     * Builder.congestionControlConfig; the builder's own object is stored here, not a copy.
     */
    private JSONObject congestionControlConfig;

    /**
     * 是否创建备用连接
     */
    private boolean enabledCreateAlternativeConnect = false;

    /**
     * 请求重试
     */
    private boolean enabledRetryRequest = false;

    /**
     * Stored by reference from the builder and never replaced with a default, so a null given to
     * Builder.cronetRetryConfig stays null here.
     */
    private CronetRetryConfig cronetRetryConfig;

    /**
     * Shares the builder's list, which is a plain ArrayList, so unlike hosts it is not wrapped in
     * a synchronized list.
     */
    private List<String> cronetQuicPacingOptions;

    /**
     * ab 测试配置
     */
    private ABTestConfig abTestConfig;

    /**
     * 是否从 request 中获取 connect timeout 配置
     */
    private boolean enabledConnectTimeoutFromRequest = false;

    /**
     * 是否从 request 中获取 write timeout 配置
     */
    private boolean enabledWriteTimeoutFromRequest = false;

    /**
     * The first three lists are appended into the synchronized lists made by the field
     * initializers, so later builder changes to hosts, forceTimeoutHosts or
     * connectTimeoutRetryIntervals do not reach this object. Every other reference field points at
     * the builder's object, so later builder calls that append or put into those objects also
     * change configurations already built.
     */
    private CronetConfiguration(Builder builder) {
        this.enableQuicPlaintextCryption = builder.enableQuicPlaintextCryption;
        this.hosts.addAll(builder.hosts);
        this.cronetCacheMaxSize = builder.cronetCacheMaxSize;
        this.forceTimeoutHosts.addAll(builder.forceTimeoutHosts);
        this.connectTimeoutRetryIntervals.addAll(builder.connectTimeoutRetryIntervals);
        this.multipleAddressEnabled = builder.multipleAddressEnabled;
        this.enabledCacheControlValidator = builder.enabledCacheControlValidator;
        this.enabledCacheTransactionWhiteList = builder.enabledCacheTransactionWhiteList;
        this.cronetCachePathWhitelist = builder.cronetCachePathWhitelist;
        this.enabledCustomNetworkThreadPriority = builder.enabledCustomNetworkThreadPriority;
        this.networkThreadPriority = builder.networkThreadPriority;
        this.congestionControlEnabled = builder.congestionControlEnabled;
        this.congestionControlConfig = builder.congestionControlConfig;
        this.enabledCreateAlternativeConnect = builder.enabledCreateAlternativeConnect;
        this.enabledRetryRequest = builder.enabledRetryRequest;
        this.cronetRetryConfig = builder.cronetRetryConfig;
        this.cronetQuicPacingOptions = builder.cronetQuicPacingOptions;
        this.abTestConfig = builder.abTestConfig;
        this.enabledConnectTimeoutFromRequest = builder.enabledConnectTimeoutFromRequest;
        this.enabledWriteTimeoutFromRequest = builder.enabledWriteTimeoutFromRequest;

    }

    /**
     * Reassigns every collection and nested config to a fresh empty instance, so no reference
     * field is null. The whitelist and pacing list are synchronized here, unlike on the builder
     * path, and cronetCacheMaxSize stays 0 rather than CRONET_CACHE_SIZE_DEFAULT.
     */
    private CronetConfiguration() {
        this.hosts = Collections.synchronizedList(new ArrayList<>());
        this.forceTimeoutHosts = Collections.synchronizedList(new ArrayList<>());
        this.connectTimeoutRetryIntervals = Collections.synchronizedList(new ArrayList<>());
        this.cronetCachePathWhitelist = Collections.synchronizedList(new ArrayList<>());
        this.cronetRetryConfig = new CronetRetryConfig();
        this.congestionControlConfig = new JSONObject();
        this.cronetQuicPacingOptions = Collections.synchronizedList(new ArrayList<>());
        this.abTestConfig = new ABTestConfig();
    }

    /**
     * Builds a multi-line dump with one "|>>> name:value" line per setting; the last line has no
     * trailing newline. Hosts appear only as a count, and lists print through their toString.
     */
    public String string() {
        StringBuilder sb = new StringBuilder();
        sb.append("-------------------------CronetConfiguration-------------------------" + "\n");
        sb.append("|>>> enableQuicPlaintextCryption:" + enableQuicPlaintextCryption + "\n");
        sb.append("|>>> quicHints size:" + hosts.size() + "\n");
        sb.append("|>>> cronetCacheMaxSize:" + cronetCacheMaxSize + "\n");
        sb.append("|>>> forceTimeoutHosts:" + forceTimeoutHosts + "\n");
        sb.append("|>>> connectTimeoutRetryIntervals:" + connectTimeoutRetryIntervals + "\n");
        sb.append("|>>> multipleAddressEnabled:" + multipleAddressEnabled + "\n");
        sb.append("|>>> enabledCacheControlValidator:" + enabledCacheControlValidator + "\n");
        sb.append("|>>> enabledCacheTransactionWhiteList:" + enabledCacheTransactionWhiteList + "\n");
        sb.append("|>>> cronetCachePathWhitelist:" + cronetCachePathWhitelist + "\n");
        sb.append("|>>> enabledCustomNetworkThreadPriority:" + enabledCustomNetworkThreadPriority + "\n");
        sb.append("|>>> networkThreadPriority:" + networkThreadPriority + " reference from android.os.Process" + "\n");
        sb.append("|>>> congestionControlEnabled:" + congestionControlEnabled + "\n");
        // congestionControlConfig, cronetRetryConfig, cronetQuicPacingOptions and abTestConfig are
        // dereferenced here and below, so if any of them is null, string() throws
        // NullPointerException.
        sb.append("|>>> congestionControlConfig:" + congestionControlConfig.toString() + "\n");
        sb.append("|>>> enabledCreateAlternativeConnect:" + enabledCreateAlternativeConnect + "\n");
        sb.append("|>>> enabledRetryRequest:" + enabledRetryRequest + "\n");
        sb.append("|>>> cronetRetryConfig:" + cronetRetryConfig.string() + "\n");
        sb.append("|>>> cronetQuicPacingOptions:" + cronetQuicPacingOptions.toString() + "\n");
        sb.append("|>>> abTestConfig:" + abTestConfig.string() + "\n");
        sb.append("|>>> enabledConnectTimeoutFromRequest:" + enabledConnectTimeoutFromRequest + "\n");
        sb.append("|>>> enabledWriteTimeoutFromRequest:" + enabledWriteTimeoutFromRequest);

        return sb.toString();
    }

    /**
     * Returns the stored list itself; on the builder path it is the builder's ArrayList, so it is
     * neither a copy nor synchronized.
     */
    public List<String> getCronetCachePathWhitelist() {
        return cronetCachePathWhitelist;
    }

    public boolean isEnabledCustomNetworkThreadPriority() {
        return enabledCustomNetworkThreadPriority;
    }

    /**
     * Defaults to THREAD_PRIORITY_BACKGROUND when the builder's setter is never called; the value
     * is returned whether or not isEnabledCustomNetworkThreadPriority is true.
     */
    public int getNetworkThreadPriority() {
        return networkThreadPriority;
    }

    /**
     * Collects settings before build(). List setters append rather than replace and ignore null or
     * empty input, so hosts([a]) then hosts([b]) yields [a, b], while scalar setters overwrite.
     * Defaults are a cache size of CRONET_CACHE_SIZE_DEFAULT (1 * 1024 * 1024 = 1048576) and
     * background thread priority.
     */
    public static final class Builder {
        private boolean enableQuicPlaintextCryption;
        private List<Host> hosts = new ArrayList<>();
        private long cronetCacheMaxSize = CronetConfiguration.CRONET_CACHE_SIZE_DEFAULT;
        private List<String> forceTimeoutHosts = new ArrayList<>();
        private List<Integer> connectTimeoutRetryIntervals = new ArrayList<>();
        private boolean multipleAddressEnabled;
        private boolean enabledCacheControlValidator;
        private boolean enabledCacheTransactionWhiteList;
        /**
         * Public, so code holding the builder can change the list directly; build() passes this
         * same list object to the configuration.
         */
        public List<String> cronetCachePathWhitelist = new ArrayList<>();
        private boolean enabledCustomNetworkThreadPriority = false;
        private int networkThreadPriority = android.os.Process.THREAD_PRIORITY_BACKGROUND;

        private boolean congestionControlEnabled;
        private JSONObject congestionControlConfig = new JSONObject();

        // 备用连接
        public boolean enabledCreateAlternativeConnect;

        // 重试
        private boolean enabledRetryRequest;

        // 重试配置
        private CronetRetryConfig cronetRetryConfig = new CronetRetryConfig();
        /**
         * Like cronetCachePathWhitelist, this list object is handed to each built configuration
         * rather than copied.
         */
        private List<String> cronetQuicPacingOptions = new ArrayList<>();

        // ab 测试配置
        private ABTestConfig abTestConfig = new ABTestConfig();

        // 是否从 request 中获取 connect timeout 配置
        private boolean enabledConnectTimeoutFromRequest = false;

        // 是否从 request 中获取 write timeout 配置
        private boolean enabledWriteTimeoutFromRequest = false;

        public Builder enableQuicPlaintextCryption(boolean enableQuicPlaintextCryption) {
            this.enableQuicPlaintextCryption = enableQuicPlaintextCryption;
            return this;
        }

        public Builder hosts(List<Host> hosts) {
            // A null or empty list is a no-op and leaves previously added hosts in place.
            if (hosts == null || hosts.size() == 0) {
                return this;
            }

            this.hosts.addAll(hosts);
            return this;
        }


        /**
         * A null host is skipped instead of being stored.
         */
        public Builder addHost(Host host) {
            if (host == null) {
                return this;
            }

            this.hosts.add(host);
            return this;
        }

        /**
         * Taken as given, with no range check; zero or negative sizes are stored unchanged.
         */
        public Builder cronetCacheMaxSize(long maxSize) {
            this.cronetCacheMaxSize = maxSize;
            return this;
        }

        public Builder forceTimeoutHosts(List<String> hosts) {
            if (hosts == null || hosts.size() == 0) {
                return this;
            }

            this.forceTimeoutHosts.addAll(hosts);
            return this;
        }

        public Builder connectTimeoutRetryIntervals(List<Integer> list) {
            if (list == null || list.size() == 0) {
                return this;
            }

            this.connectTimeoutRetryIntervals.addAll(list);
            return this;
        }

        public Builder multipleAddressEnabled(boolean enabled) {
            multipleAddressEnabled = enabled;
            return this;
        }

        public Builder enabledCacheControlValidator(boolean enabled) {
            enabledCacheControlValidator = enabled;
            return this;
        }

        public Builder enabledCacheTransactionWhiteList(boolean enabled) {
            enabledCacheTransactionWhiteList = enabled;
            return this;
        }

        public Builder cronetCachePathWhitelist(List<String> whiteList) {
            if (whiteList == null || whiteList.size() == 0) {
                return this;
            }

            cronetCachePathWhitelist.addAll(whiteList);
            return this;
        }

        public Builder enabledCustomNetworkThreadPriority(boolean enabled) {
            enabledCustomNetworkThreadPriority = enabled;
            return this;
        }

        /**
         * Stored without a range check.
         */
        public Builder networkThreadPriority(int priority) {
            networkThreadPriority = priority;
            return this;
        }

        public Builder congestionControlEnabled(boolean enabled) {
            congestionControlEnabled = enabled;
            return this;
        }

        /**
         * Puts host to ccType into the JSON map, overwriting any earlier entry for the same host.
         * Any exception, including a NullPointerException from a null item, is printed and
         * swallowed, and the builder is returned as it was.
         */
        public Builder congestionControlConfig(CongestionControlItem congestionControlItem) {
            try {
                congestionControlConfig.put(congestionControlItem.getHost(), congestionControlItem.getCcType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }

        /**
         * Copies each key into the builder's map, overwriting existing entries. Every value must
         * be a String: the first non-String value throws ClassCastException, which is printed and
         * swallowed, so keys copied before it stay and the rest are skipped. A null configObject
         * likewise leaves the map untouched.
         */
        public Builder congestionControlConfig(JSONObject configObject) {
            try {
                Iterator<String> keyIterator = configObject.keys();
                while (keyIterator.hasNext()) {
                    String key = keyIterator.next();
                    String value = (String) configObject.get(key);
                    congestionControlConfig.put(key, value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return this;
        }

        public Builder enabledCreateAlternativeConnect(boolean enabled) {
            enabledCreateAlternativeConnect = enabled;
            return this;
        }

        /**
         * Replaces the previous config; null is accepted and carried into build().
         */
        public Builder cronetRetryConfig(CronetRetryConfig config) {
            cronetRetryConfig = config;
            return this;
        }

        public Builder enabledRetryRequest(boolean enabled) {
            enabledRetryRequest = enabled;
            return this;
        }

        public Builder cronetQuicPacingOptions(List<String> pacingOptions) {
            if (pacingOptions == null || pacingOptions.size() == 0) {
                return this;
            }

            cronetQuicPacingOptions.addAll(pacingOptions);
            return this;
        }

        /**
         * Replaces the AB config outright; a null is stored as is and later breaks string() on the
         * built configuration.
         */
        public Builder abTestConfig(ABTestConfig config) {
            abTestConfig = config;
            return this;
        }

        public Builder enabledConnectTimeoutFromRequest(boolean enabled) {
            enabledConnectTimeoutFromRequest = enabled;
            return this;
        }

        public Builder enabledWriteTimeoutFromRequest(boolean enabled) {
            enabledWriteTimeoutFromRequest = enabled;
            return this;
        }

        /**
         * Each call creates a new configuration, but every instance built shares this builder's
         * current whitelist, pacing list, congestion JSON, retry and AB objects.
         */
        public CronetConfiguration build() {
            return new CronetConfiguration(this);
        }
    }

    public ABTestConfig getAbTestConfig() {
        return abTestConfig;
    }

    /**
     * A live map shared with the builder: puts through it or through the builder show up in every
     * configuration built from that builder.
     */
    public JSONObject getCongestionControlConfig() {
        return congestionControlConfig;
    }

    /**
     * Returns the internal synchronized list; as Collections.synchronizedList requires, iterate it
     * while holding its lock.
     */
    public List<Integer> getConnectTimeoutRetryIntervals() {
        return connectTimeoutRetryIntervals;
    }

    public long getCronetCacheMaxSize() {
        return cronetCacheMaxSize;
    }

    /**
     * Returns the stored pacing list, which is shared with the builder and not synchronized on the
     * builder path.
     */
    public List<String> getCronetQuicPacingOptions() {
        return cronetQuicPacingOptions;
    }

    /**
     * May be null if the builder was given null.
     */
    public CronetRetryConfig getCronetRetryConfig() {
        return cronetRetryConfig;
    }

    public List<String> getForceTimeoutHosts() {
        return forceTimeoutHosts;
    }

    /**
     * Returns the synchronized host list itself, so additions made by callers are seen by every
     * other holder of this configuration.
     */
    public List<Host> getHosts() {
        return hosts;
    }

    public boolean isCacheControlValidatorEnabled() {
        return enabledCacheControlValidator;
    }

    public boolean isCacheTransactionWhiteListEnabled() {
        return enabledCacheTransactionWhiteList;
    }

    public boolean isCongestionControlEnabled() {
        return congestionControlEnabled;
    }

    public boolean isEnableQuicPlaintextCryption() {
        return enableQuicPlaintextCryption;
    }

    public boolean isEnabledConnectTimeoutFromRequest() {
        return enabledConnectTimeoutFromRequest;
    }

    public boolean isEnabledCreateAlternativeConnect() {
        return enabledCreateAlternativeConnect;
    }

    public boolean isEnabledRetryRequest() {
        return enabledRetryRequest;
    }

    public boolean isEnabledWriteTimeoutFromRequest() {
        return enabledWriteTimeoutFromRequest;
    }

    public boolean isMultipleAddressEnabled() {
        return multipleAddressEnabled;
    }
}
