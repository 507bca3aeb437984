/*
 * Holds the process-wide Cronet state, which one call to initCronet sets from a
 * CronetConfigProvider. That call stores the config and version, then stops early if
 * CronetUtils.cronetEnable() is false. Otherwise it initialises the lazily created
 * CronetServiceImpl, can register QUIC paths after a grayscale check, and installs DNS and logging
 * hooks. It sets inited last. The interception and listener methods check inited first, so before
 * that point they only log and take no effect.
 */
package com.dalveren.android.quic

import android.os.Environment
import com.dalveren.android.cronet.service.CronetConfig
import com.dalveren.android.cronet.service.CronetConfigProvider
import com.dalveren.android.cronet.service.GrayscaleChecker
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.cronet.config.CronetConfiguration
import com.dalveren.cronet.lib.CronetFactory
import com.dalveren.cronet.lib.service.CronetServiceImpl
import com.dalveren.cronet.lib.utils.LogListener
import com.dalveren.cronet.lib.utils.LogUtils
import com.dalveren.cronet.service.CronetEventListener
import com.dalveren.cronet.service.CronetQuicMetricsListener
import com.dalveren.cronet.service.listener.HostResolverListener
import core.AppContextHolder
import okhttp3.OkHttpClient
import org.chromium.net.impl.CronetUrlRequestContext
import java.text.SimpleDateFormat
import java.util.Locale

object FoodCronetManager {
    private const val TAG = "FoodCronetManager"

    /**
     * Assigned on every initCronet call, even when Cronet is disabled, so getCronetConfigs can
     * return a config while isInited stays false.
     */
    private var cronetConfigs: CronetConfig? = null
    /**
     * Filled only after the enable check passes, so it stays null when Cronet is disabled.
     */
    private var quicHosts: List<String>? = null
    private val mConetService by lazy { CronetServiceImpl() }

    /**
     * Volatile so other threads see the flag once initCronet sets it. It is set after every setup
     * step, so true means the whole init ran.
     */
    @Volatile
    private var inited = false

    /**
     * Marks that initCronet was entered even if it returned early. interceptWithCronet uses it to
     * tell a disabled Cronet apart from a call made too early.
     */
    private var initCalled = false

    /**
     * Stays -1 until initCronet reads getCacheSize. It is also the version passed to the grayscale
     * check.
     */
    private var configVersion = -1L

    @JvmStatic
    fun initCronet(bridge: CronetConfigProvider) {
        initCalled = true
        cronetConfigs = bridge.getCronetConfig()
        configVersion = bridge.getCacheSize()
        // Returning here leaves inited false, so later interception and listener registration do
        // nothing.
        if (!CronetUtils.cronetEnable()) {
            LogManager.warn(TAG) { "Cronet sdk is disabled!" }
            return
        }

        quicHosts = bridge.getCronetHosts()

        // cronet service init
        CronetConfiguration.Builder()
            .multipleAddressEnabled(cronetConfigs?.multipleAddressEnable ?: false)
            .connectTimeoutRetryIntervals(cronetConfigs?.connectTimeoutRetryIntervals)
            .cronetCacheMaxSize(cronetConfigs?.cacheSize ?: 20 * 1024 * 1024L)
            .forceTimeoutHosts(cronetConfigs?.cronetHosts)
            .build()
            .also {
                // A missing config falls back to multiple addresses off and a cache of 20 * 1024 *
                // 1024 = 20,971,520 bytes.
                getCronetService().initCronet(AppContextHolder.getContext(), it)
            }

        // toggle quic adaptor
        if (GrayscaleChecker.isInGrayscale(cronetConfigs?.quicGrayscalePercent, configVersion)) {
            // Runs only when GrayscaleChecker accepts both the percentage and the version;
            // otherwise no QUIC URL is registered.
            initQuicPath()
        }

        initDns(bridge)

        initLogger(bridge)
        LogManager.debug(TAG) { "Cronet sdk init!" }

        inited = true
    }

    /**
     * Does nothing when the provider gives no listener. Otherwise it wraps that listener so each
     * host lookup and its result are logged.
     */
    fun initDns(bridge: CronetConfigProvider) {
        bridge.getHostResolverListener()?.let { listener ->
            getCronetService().setHostResolver(object : HostResolverListener {
                override fun lookup(host: String): Array<String>? {
                    return listener.lookup(host).also {
                        LogManager.debug(TAG) { "lookup() >>> domain:$host, ip:${it.contentToString()}" }
                    }
                }
            })
        }
    }

    /**
     * A net log file is written only when the provider reports Cronet enabled. LogUtils output is
     * switched on only in debuggable builds and is routed into LogManager.
     */
    fun initLogger(bridge: CronetConfigProvider) {
        if (bridge.isCronetEnabled()) {
            setLogPath()
        }

        val isDebug = AppContextHolder.isDebuggable()
        LogUtils.setLogEnabled(isDebug)
        LogUtils.setLogListener(object : LogListener {
            override fun d(tag: String, message: String?) {
                LogManager.debug(tag) { message ?: "" }
            }

            override fun e(tag: String, message: String?) {
                LogManager.info(tag) { message ?: "" }
            }

            override fun i(tag: String, message: String?) {
                LogManager.warn(tag) { message ?: "" }
            }

            override fun v(tag: String, message: String?) {
                LogManager.verbose(tag) { message ?: "" }
            }

            override fun w(tag: String, message: String?) {
                LogManager.error(tag) { message ?: "" }
            }
        })
    }

    /**
     * Registers every path of each host entry under that host. Nothing happens when the config or
     * its quicPathConfig is null.
     */
    fun initQuicPath() {
        cronetConfigs?.quicPathConfig?.forEach { pathConfig ->
            pathConfig.path.forEach { path ->
                getCronetService().addQuicUrl(pathConfig.host, path)
                LogManager.debug(TAG) { "mConetService.addQuicUrl() >>> ${pathConfig.host}, $path" }
            }
        }
    }

    /**
     * Before init, a debuggable build throws only if initCronet was never called. If init was
     * called but stopped early, the builder comes back unchanged.
     */
    fun interceptWithCronet(okHttpClientBuilder: OkHttpClient.Builder): OkHttpClient.Builder {
        return if (inited) {
            CronetUtils.interceptWithCronet(okHttpClientBuilder)
        } else {
            LogManager.info(TAG) { "interceptWithCronet() >>> Cronet not init" }
            if (AppContextHolder.isDebuggable() && !initCalled) {
                throw Exception("can not call interceptWithCronet before initCronet")
            }
            okHttpClientBuilder
        }
    }

    /**
     * Before init the listener is dropped, not queued, so it must be registered after initCronet
     * finishes.
     */
    fun registerCronetEventListener(listener: CronetEventListener) {
        if (inited) {
            getCronetService().registerCronetListener(listener)
        } else {
            LogManager.info(TAG) { "registerCronetEventListener() >>> Cronet not ready" }
        }
    }

    /**
     * Same rule as event listeners: a call made before init is logged and the listener is lost.
     */
    fun registerQuicMetricsListener(listener: CronetQuicMetricsListener) {
        if (inited) {
            getCronetService().registerQuicMetricsListener(listener)
        } else {
            LogManager.info(TAG) { "registerQuicMetricsListener() >>> Cronet not ready" }
        }
    }

    /**
     * Writes the Chromium net log to the app's external Documents folder, with the file name
     * stamped with month, day, hour, minute and second. It is skipped when that folder is null or
     * the engine is not a CronetUrlRequestContext.
     */
    fun setLogPath() {
        AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath?.let {
            val dateStr = SimpleDateFormat("MM_dd_HH_mm_ss", Locale.US).format(System.currentTimeMillis())
            val logPath = "$it/quic_log_$dateStr.txt"
            LogManager.debug(TAG) { "setLogPath() >>> Path: $logPath" }
            (CronetFactory.get().getCronetEngine() as? CronetUrlRequestContext)?.startNetLogToFile(logPath, true)
        }
    }

    /**
     * The first call creates the service, even before initCronet runs.
     */
    fun getCronetService(): CronetServiceImpl {
        return mConetService
    }

    fun getQuicHosts(): List<String>? {
        return quicHosts
    }

    fun getCronetConfigs(): CronetConfig? {
        return cronetConfigs
    }

    fun isInited(): Boolean {
        return inited
    }

    fun getConfigVersion(): Long {
        return configVersion
    }

}
