/*
 * Builds and holds a single process-wide Cronet engine and turns OkHttp interceptor chains into
 * Cronet requests on it. initCornetEngine must succeed first. It fills the builder with cache,
 * experimental options, thread priority and QUIC hints, builds the engine, then applies post-build
 * tuning through CronetUrlRequestContext hooks in a fixed order. Only after that does it store the
 * config and set the init flag. Until then createRequest returns null. Event listeners and QUIC
 * metrics listeners live in concurrent maps keyed by listener class, and QUIC metrics delivery is
 * wired once, by whichever of listener registration or engine init finds both a listener and an
 * engine present.
 */
package com.dalveren.cronet.lib;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.cronet.config.CronetConfiguration;
import com.dalveren.cronet.entity.Host;
import com.dalveren.cronet.lib.metrics.NetWorkMetrics;
import com.dalveren.cronet.lib.request.RequestConvert;
import com.dalveren.cronet.lib.response.RequestFinishedListenerImpl;
import com.dalveren.cronet.lib.utils.JsonHelper;
import com.dalveren.cronet.lib.utils.LogUtils;
import com.dalveren.cronet.lib.utils.RetryRequest;
import com.dalveren.cronet.service.CronetEventListener;
import com.dalveren.cronet.service.CronetQuicMetricsListener;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

import okhttp3.Interceptor;

import org.chromium.net.ApiVersion;
import org.chromium.net.ExperimentalCronetEngine;
import org.chromium.net.UrlRequest;
import org.chromium.net.impl.CronetUrlRequestContext;
import org.json.JSONObject;

/**
 * Cronet引擎初始化工厂
 */
public final class CronetFactory {

    private static final String TAG = "CronetFactory";
    private ExperimentalCronetEngine mCronetEngine = null;
    /**
     * A single thread is handed to RequestFinishedListenerImpl; DiscardPolicy silently drops any
     * task the pool rejects, such as one submitted after shutdown.
     */
    private ExecutorService mMetricsExecutor =
            new ScheduledThreadPoolExecutor(1, new ThreadPoolExecutor.DiscardPolicy());
    /**
     * Three threads run request work for RequestConvert, kept as a pool separate from the
     * three-thread pool below that reads request bodies.
     */
    private ExecutorService mRequestExecutor =
            new ScheduledThreadPoolExecutor(3, new ThreadPoolExecutor.DiscardPolicy());
    private ExecutorService mRequestBodyReaderExecutor =
            new ScheduledThreadPoolExecutor(3, new ThreadPoolExecutor.DiscardPolicy());
    /**
     * Keyed by the listener's class, so registering a second instance of the same class replaces
     * the first rather than adding to it.
     */
    private final Map<Class, CronetEventListener> mMetricsListeners =
            new ConcurrentHashMap<>();
    private final Map<Class, CronetQuicMetricsListener> mQuicMetricsListeners = new ConcurrentHashMap<>();
    /**
     * Volatile so createRequest and isCronetInit on other threads see the flag written inside the
     * synchronized init without taking the lock; mConfig is written before it.
     */
    private volatile boolean mCronetInit = false;
    /**
     * Guards initQuicMetrics so the engine's QUIC metrics callback is installed at most once.
     */
    private boolean mQuicMetricsEnabled = false;
    private CronetConfiguration mConfig = null;

    private CronetFactory() {
    }

    /**
     * Holder idiom: INSTANCE is created on first access to CronetHolder, and JVM class
     * initialization makes that creation happen once across threads.
     */
    public static CronetFactory get() {
        return CronetHolder.INSTANCE;
    }

    public UrlRequest createRequest(Interceptor.Chain chain, UrlRequest.Callback callback,
                                    NetWorkMetrics netWorkMetrics) {
        // Also returns null after a failed init, because the failure path resets mCronetEngine to
        // null and leaves mCronetInit false.
        if (!mCronetInit || mCronetEngine == null) {
            return null;
        } else {
            // mConfig is stored before mCronetInit is set, so once init is seen both are ready.
            return new RequestConvert(mCronetEngine, mRequestExecutor, mRequestBodyReaderExecutor,
                    chain, callback, netWorkMetrics, mConfig.isEnabledConnectTimeoutFromRequest(),
                    mConfig.isEnabledWriteTimeoutFromRequest())
                    .create();
        }
    }


    /**
     * Null until initCornetEngine succeeds, since the config is stored only at the end of a
     * successful build.
     */
    public CronetConfiguration getCronetConfiguration() {
        return mConfig;
    }

    public ExperimentalCronetEngine getCronetEngine() {
        return mCronetEngine;
    }

    /**
     * Returns the live concurrent map itself, so additions through registerEventListener are
     * visible to holders of this reference.
     */
    public Map<Class, CronetEventListener> getMetricsListeners() {
        return mMetricsListeners;
    }

    public boolean isCronetInit() {
        return mCronetInit;
    }

    public static class CronetHolder {
        private static final CronetFactory INSTANCE = new CronetFactory();

        private CronetHolder() {
        }
    }

    /**
     * 注册监听器，可以注册多个监听器
     */
    public void registerEventListener(CronetEventListener listener) {
        if (listener != null) {
            // For example, registering two instances of the same listener class keeps only the
            // later one.
            mMetricsListeners.put(listener.getClass(), listener);
        }
    }

    /**
     * Registration may happen before or after engine init. This call wires metrics when the engine
     * already exists, and onCronetEngineInitFinished wires them when listeners came first. A null
     * listener still triggers the attempt.
     */
    public void registerQuicMetricsListener(CronetQuicMetricsListener listener) {
        if (listener != null) {
            mQuicMetricsListeners.put(listener.getClass(), listener);
        }
        //初始化
        initQuicMetrics();
    }

    /**
     * Runs inside initCornetEngine's try block, so an exception from any step here discards the
     * new engine. Each tuning step is skipped when the engine is not a CronetUrlRequestContext.
     */
    private void onCronetEngineInitFinished(CronetConfiguration config) {
        mCronetEngine.addRequestFinishedListener(new RequestFinishedListenerImpl(mMetricsExecutor));
        addQuicUrls(config);
        initHttpDnsConfig(config);
        initCache(config);
        initCreateAlternativeConnect(config);
        RetryRequest.initRetry(config);
        initQuicPacingOption(config);
        initEnabledConnectTimeoutFromRequest(config);
        initQuicMetrics();
    }

    /**
     * 缓存校验与缓存白名单配置
     */
    private void initCache(CronetConfiguration config) {
        // The cache switches exist only on CronetUrlRequestContext; with any other engine type the
        // cache settings are silently skipped.
        if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
            return;
        }
        CronetUrlRequestContext context = (CronetUrlRequestContext) mCronetEngine;
        if (config.isCacheControlValidatorEnabled()) {
            context.enabledCacheControlValidator(true);
        }
        // Whitelist paths are registered only when whitelist mode itself is enabled.
        if (config.isCacheTransactionWhiteListEnabled()) {
            context.enabledCacheTransactionWhiteList(true);
            addCronetCacheWhitelist(context, config);
        }
    }


    /**
     * 使用请求自身的连接超时
     */
    private void initEnabledConnectTimeoutFromRequest(CronetConfiguration config) {
        if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
            return;
        }
        if (config.isEnabledConnectTimeoutFromRequest()) {
            ((CronetUrlRequestContext) mCronetEngine).enabledConnectTimeoutFromRequest(true);
        }
    }

    /**
     * 备用连接配置
     */
    private void initCreateAlternativeConnect(CronetConfiguration config) {
        if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
            return;
        }
        CronetUrlRequestContext context = (CronetUrlRequestContext) mCronetEngine;
        if (config.isEnabledCreateAlternativeConnect()) {
            context.enabledCreateAlternativeConnect(true);
        }

    }

    /**
     * httpdns 连接超时重试间隔配置
     */
    private void initHttpDnsConfig(CronetConfiguration config) {
        List<Integer> retryConnectTimeout = config.getConnectTimeoutRetryIntervals();
        // Exactly two intervals are required; a list of any other size leaves the engine's httpdns
        // config untouched.
        if (retryConnectTimeout != null
                && retryConnectTimeout.size() == 2) {
            if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
                return;
            }
            CronetUrlRequestContext context = (CronetUrlRequestContext) mCronetEngine;
            int[] timeout = new int[2];
            for (int i = 0; i < retryConnectTimeout.size(); i++) {
                int value = retryConnectTimeout.get(i);
                // Any non-positive value aborts the whole setting, e.g. [3, 0] applies nothing.
                // Because timeout is local, no partial config is left behind.
                if (value <= 0) {
                    return;//参数数据有问题
                } else {
                    timeout[i] = retryConnectTimeout.get(i);
                }
            }
            CronetUrlRequestContext.HttpDNSConfig httpDNSConfig =
                    new CronetUrlRequestContext.HttpDNSConfig(timeout, config.isMultipleAddressEnabled());
            context.setHttpDNSConfig(httpDNSConfig);
            LogUtils.d("connect timeout retry intervals :" + retryConnectTimeout);
        }
    }

    /**
     * quic pacing 参数配置
     */
    private void initQuicPacingOption(CronetConfiguration config) {
        if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
            return;
        }
        CronetUrlRequestContext context = (CronetUrlRequestContext) mCronetEngine;
        List<String> options = config.getCronetQuicPacingOptions();
        if (options == null
                || options.size() <= 0) {
            return;
        }
        try {
            // Each entry has the form "key,value", e.g. "name,5" becomes
            // setQuicPacingOption("name", 5). Empty entries and entries that do not split into
            // exactly two parts are skipped. A non-integer value throws inside the loop, and the
            // catch outside it means later options are not applied.
            for (String option : config.getCronetQuicPacingOptions()) {
                //key,value
                if (TextUtils.isEmpty(option)) {
                    continue;
                }
                String[] split = option.split(",");
                if (split == null
                        || split.length != 2) {
                    continue;
                }
                context.setQuicPacingOption(split[0], Integer.parseInt(split[1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加缓存路径白名单
     */
    private void addCronetCacheWhitelist(CronetUrlRequestContext context,
                                         CronetConfiguration config) {
        List<String> whiteList = config.getCronetCachePathWhitelist();
        if (whiteList == null
                || whiteList.size() <= 0) {
            return;
        }
        for (String url : whiteList) {
            context.addCacheWhiteList(url);
        }

    }


    /**
     * 为配置的 host 开启 quic
     */
    private void addQuicUrls(CronetConfiguration config) {
        if (config == null) {
            LogUtils.w(TAG, "add quic urls config cannot null");
            return;
        }
        // Unlike initQuicHints, every host is added here, including ones with zero ports or empty
        // names.
        List<Host> hosts = config.getHosts();
        if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
            return;
        }
        CronetUrlRequestContext context = (CronetUrlRequestContext) mCronetEngine;
        for (int i = 0; i < hosts.size(); i++) {
            context.addQuicUrl(hosts.get(i).host, "/*");
        }

        LogUtils.d("add quic urls from host :" + hosts.size());
    }

    /**
     * 自定义实验选项
     */
    private void setExperOptions(
            ExperimentalCronetEngine.Builder builder, CronetConfiguration config) {
        try {
            JSONObject params = new JSONObject();
            JSONObject quicParams = new JSONObject();
            // The resulting JSON looks like {"QUIC":{...},"CongestionControl":"..."}. The
            // congestion config is embedded as its string form, not as a nested object.
            quicParams.put("initial_delay_for_broken_alternative_service_seconds", 10);
            if (config.isCongestionControlEnabled() && config.getCongestionControlConfig() != null
                    && config.getCongestionControlConfig().length() != 0) {
                params.put("CongestionControl", config.getCongestionControlConfig().toString());
            }
            params.put("QUIC", quicParams);
            LogUtils.d("experimentalOptions:" + params.toString());
            builder.setExperimentalOptions(params.toString());
        } catch (Exception e) {
            // A failure here is only printed, and the builder then gets no experimental options at
            // all.
            e.printStackTrace();
        }
    }


    /**
     * 自定义网络线程优先级，取值范围 -20 ~ 19
     */
    private void initNetworkThreadPriority(ExperimentalCronetEngine.Builder builder,
                                           CronetConfiguration config) {
        if (!config.isEnabledCustomNetworkThreadPriority()) {
            return;
        }
        int priValue = config.getNetworkThreadPriority();
        // Values outside -20..19 are ignored, e.g. 25 leaves the builder's default thread priority
        // in place.
        if (priValue < -20 || priValue > 19) {
            return;
        }
        builder.setThreadPriority(priValue);
    }


    /**
     * 预热使用
     */
    private void initQuicHints(ExperimentalCronetEngine.Builder builder,
                               CronetConfiguration config) {
        try {
            if (config == null) {
                LogUtils.e(TAG, "init quic hints config cannot null");
                return;
            }
            List<Host> hosts = config.getHosts();
            for (int i = 0; i < hosts.size(); i++) {
                Host host = hosts.get(i);
                if (TextUtils.isEmpty(host.host)) {
                    continue;
                }
                // A hint needs both ports positive, so a Host built with only a name (ports 0) is
                // skipped.
                if (host.quicPort <= 0) {
                    continue;
                }
                if (host.quicAlternatePort <= 0) {
                    continue;
                }
                builder.addQuicHint(host.host, host.quicPort, host.quicAlternatePort);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so concurrent callers build at most one engine. Once the init flag is set,
     * later calls do nothing, even with a different config. A failed attempt leaves the engine
     * null, so the next call tries again.
     */
    public synchronized void initCornetEngine(Context context, CronetConfiguration config) {
        LogUtils.d("CronetFactory initCornetEngine " + ApiVersion.getCronetVersion());
        if (mCronetInit) {
            return;
        }
        // After a failure the engine is reset to null, so this check passes again on retry.
        if (mCronetEngine == null) {
            try {
                final File dir =
                        new File(context.getCacheDir(), "cronet-cache");
                if (!dir.exists()) {
                    dir.mkdirs();//创建文件夹
                }

                // 所有设置项参考类ExperimentalCronetEngine.Builder
                ExperimentalCronetEngine.Builder builder = new ExperimentalCronetEngine.Builder(
                        context);
                long cacheMaxSize = config.getCronetCacheMaxSize();
                //cacheMaxSize 必须>0，否则使用默认 1MB
                if (cacheMaxSize <= 0) {
                    // A zero or negative size becomes 1048576 bytes, e.g. a configured 0 gives a 1
                    // MiB cache.
                    cacheMaxSize = 1 * 1024 * 1024;
                }

                // 3: 磁盘缓存
                // QUIC plaintext cryption (config.isEnableQuicPlaintextCryption()) is a switch of
                // Cronet builds the served cronet-api lacks.
                builder.enableBrotli(true)
                        .enableHttp2(true)
                        .enableQuic(true)
                        .setStoragePath(dir.getAbsolutePath())
                        .enableHttpCache(3,
                                cacheMaxSize);
                // These three steps write to the builder, so they must run before build(), which
                // creates the engine from the builder's settings.
                setExperOptions(builder, config);
                initNetworkThreadPriority(builder, config);
                initQuicHints(builder, config);
                mCronetEngine = builder.build();
                // Throws from here are caught below, which drops the engine so a later call
                // rebuilds it.
                onCronetEngineInitFinished(config);
                // mConfig is stored before the engine is marked initialized.
                mConfig = config;
                mCronetInit = true;
                LogUtils.d("init CornetEngine Finished");
            } catch (Throwable e) {
                // Only an engine built during this attempt and not yet marked initialized is shut
                // down. An exception from the shutdown itself is ignored so the original error is
                // still logged.
                if (!mCronetInit && mCronetEngine != null) {
                    try {
                        mCronetEngine.shutdown();
                    } catch (Exception ignored) {
                    }
                    mCronetEngine = null;
                }
                e.printStackTrace();
                LogUtils.d("initCornetEngine exception:" + e.getMessage());
            }

        }
    }

    /**
     * 注册 quic 指标监听，结果回调给已注册的监听器
     */
    private void initQuicMetrics() {
        //已注册监听器，无需重复注册
        if (mQuicMetricsEnabled) {
            return;
        }
        // With no listeners nothing is installed and the flag stays false, so a later
        // registerQuicMetricsListener call can still wire the callback.
        if (mQuicMetricsListeners.size() == 0) {
            return;
        }
        if (!(mCronetEngine instanceof CronetUrlRequestContext)) {
            return;
        }
        CronetUrlRequestContext context = (CronetUrlRequestContext) mCronetEngine;
        // The engine invokes this callback with a metrics map. The map is converted to JSON
        // separately for each listener. An exception from one listener is caught outside the loop,
        // so the remaining listeners miss that round.
        context.setQuicMetricsListener(metricsMap -> {
            try {
                for (CronetQuicMetricsListener listener :
                        mQuicMetricsListeners.values()) {
                    //异步结果回调
                    listener.handleQuicMetrics(JsonHelper.toJson(metricsMap));
                }
            } catch (Exception e) {
                LogUtils.d("initQuicMetrics exception:" + e.getMessage());
            }
        });
        // Set only after the callback is installed, so an early return above leaves a later
        // attempt possible.
        mQuicMetricsEnabled = true;
    }

}
