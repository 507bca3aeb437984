/*
 * Sets up and exposes a performance-monitoring SDK through one singleton. The host app builds a
 * Config with the Builder and passes it to onApplicationAttachBaseContext, which stores the
 * context and config and starts crash monitoring. onApplicationCreate then starts the other
 * monitors, switches logging on or off and registers CCMS listeners. Those listeners later route
 * changes through onCCMSUpdate and onToggleUpdate back into the same LuBanInit. The shared config
 * field is read with !!, so the attach call must come before create and before any update. Feature
 * APIs are lazily created singletons returned by accessor methods.
 */
package com.dalveren.luban

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.annotation.Keep
import app.context.AppContextHolder
import app.context.LuBanComponent
import app.albedor.PageTrackingProvider
import com.dalveren.demoluban.portal.PortalTestDemo
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.common.observer.ApmMonitorEventObserver
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.inner.ApmSwitchStore
import com.dalveren.luban.inner.ApmToggleConverter
import com.dalveren.luban.inner.AppUtilsBridge
import com.dalveren.luban.inner.CcmsConfigLoader
import com.dalveren.luban.inner.CcmsDataConverter
import com.dalveren.luban.inner.DefaultAbTestProvider
import com.dalveren.luban.inner.DefaultAppInfoProvider
import com.dalveren.luban.inner.DefaultAppInfoProviderExtra
import com.dalveren.luban.inner.DefaultAptLogProvider
import com.dalveren.luban.inner.DefaultCCMSProvider
import com.dalveren.luban.inner.EmptyLuBanComponent
import com.dalveren.luban.inner.ReportTypeProviderImpl
import com.dalveren.luban.inner.ToggleConfigLoader
import com.dalveren.luban.provider.AbTestProvider
import com.dalveren.luban.provider.AppInfoProvider
import com.dalveren.luban.provider.AppInfoProviderExtra
import com.dalveren.luban.provider.AptLogProvider
import com.dalveren.luban.provider.CCMSProvider
import com.dalveren.luban.provider.MonitorEventListener
import com.dalveren.luban.provider.ReportTypeProvider
import com.dalveren.luban.toggle.ApmToggles

/**
 * 鲁班SDK对外接口
 */
@Keep
object LuBanSDK {
    const val TAG = "LuBanSDK"

    //取自 Config.debug
    internal var sDebug: Boolean = false
        /**
         * Only onApplicationAttachBaseContext writes this, copying Config.debug, so it stays false
         * until that call.
         */
        private set

    /**
     * Null until onApplicationAttachBaseContext runs. onCCMSUpdate, onToggleUpdate, the loader
     * lambdas and the luBanInit initializer all read it with !!, so any of them throws
     * NullPointerException if reached before attach.
     */
    internal var config: Config? = null
        private set


    /**
     * The config is stored before luBanInit is touched on the crash-monitor call. That first touch
     * runs the lazy initializer, which reads config!! to build the AppUtilsBridge, so swapping
     * these two steps would throw.
     */
    @JvmStatic
    @Keep
    fun onApplicationAttachBaseContext(
        app: Application,
        baseContext: Context,
        config: Config
    ) {
        AppContextHolder.setContext(baseContext)
        AppContextHolder.setApplication(app)
        LuBanSDK.config = config

        sDebug = config.debug
        luBanInit.startCrashMonitor(
            application = app,
            isDebug = config.debug,
            isAutomatedTesting = config.autoTesting
        )
    }

    /**
     * The CCMS and toggle loaders are passed as lambdas, so LuBanInit decides when config is read.
     * isDebug is true when either debug or autoTesting is set. connectionLive is invoked once
     * here, and its result is passed on as a plain Boolean. If config is null, each ?. flag falls
     * back to false.
     */
    @JvmStatic
    @Keep
    fun onApplicationCreate(app: Application) {
        luBanInit.startMonitors(
            application = app,
            generateCcmsConfig = { CcmsConfigLoader.loadCcmsConfig(config!!) },
            generateToggle = { ToggleConfigLoader.loadToggles(config!!) },
            isDebug = config?.autoTesting == true || config?.debug == true,
            isAutomatedTesting = config?.autoTesting ?: false,
            isConnectionLive = config?.connectionLive?.invoke() == true,
            connectEnvProvider = config?.connectEnvProvider
        )
        // Logging is off only when forPublic is true and both debug and autoTesting are false.
        // With the Builder defaults (forPublic true, debug false) it is off; setting debug true
        // turns it on. If config is null, forPublic != true holds, so logging is on.
        LLog.setEnabled(config?.autoTesting == true || config?.debug == true || config?.forPublic != true)
        val portalBroadCastReceiver = PortalTestDemo()
        portalBroadCastReceiver.registerReceivers()
        initConfigUpdate()
    }

    /**
     * Rereads the whole CCMS config with the same loader used at start-up and pushes the result to
     * LuBanInit.
     */
    @JvmStatic
    @Keep
    fun onCCMSUpdate() {
        val ccmsData = CcmsConfigLoader.loadCcmsConfig(config!!)
        luBanInit.updateCcmsConfig(ccmsData)
    }

    /**
     * ApmSwitchStore is synced from the AB-test side of config before LuBanInit receives the new
     * toggles, so the store already holds the new state when the toggles are applied.
     */
    @JvmStatic
    @Keep
    fun onToggleUpdate() {
        val toggles = ToggleConfigLoader.loadToggles(config!!)
        ApmSwitchStore.syncFromAbTest(config!!)
        luBanInit.updateToggleConfig(toggles)
    }

    // 供 initConfigUpdate 中 addUpdateListener 注册使用
    class CcmsUpdateListener : CCMSProvider.ICcmsUpdateListener {
        /**
         * Ignores the module name and changed-node list and reloads the full CCMS config on every
         * callback.
         */
        override fun onModuleUpdate(moduleName: String?, modifyNodeList: List<String>?) {
            onCCMSUpdate()
        }
    }

    /**
     * Same shape as CcmsUpdateListener, but initConfigUpdate registers it under the toggle module
     * name, and it reloads toggles instead.
     */
    class ToggleUpdateListener : CCMSProvider.ICcmsUpdateListener {
        override fun onModuleUpdate(moduleName: String?, modifyNodeList: List<String>?) {
            onToggleUpdate()
        }
    }

    /**
     * Registers both listeners on one provider under separate module names. When the provider
     * returns null for a name, the converter's constant name is used. build always fills
     * ccmsProvider, so the ?. chain is skipped only when config itself is null.
     */
    private fun initConfigUpdate() {
        config?.ccmsProvider?.addUpdateListener(
            config?.ccmsProvider?.getCCMSModuleName() ?: CcmsDataConverter.CCMS_MODULE_NAME,
            CcmsUpdateListener()
        )

        config?.ccmsProvider?.addUpdateListener(
            config?.ccmsProvider?.getToggleModuleName() ?: ApmToggleConverter.TOGGLE_MODULE_NAME,
            ToggleUpdateListener()
        )
    }

    // ================ 所有API ================

    @JvmStatic
    @Keep
    fun activity(): ActivityApi = activityApi

    /**
     * Each accessor returns the same instance on every call; the first call constructs it through
     * its lazy delegate.
     */
    @JvmStatic
    @Keep
    fun aptLog(): AptLogApi = aptLogApi

    @JvmStatic
    @Keep
    fun customEvent(): CustomEventApi = customEventApi

    @JvmStatic
    @Keep
    fun dre(): DreApi = dreApi

    @JvmStatic
    @Keep
    fun fps(): FpsApi = fpsApi

    @JvmStatic
    @Keep
    fun image(): ImageApi = imageApi

    @JvmStatic
    @Keep
    fun javaCrash(): JavaCrashApi = javaCrashApi

    @JvmStatic
    @Keep
    fun launch(): LaunchApi = launchApi

    @JvmStatic
    @Keep
    fun lcp(): LcpApi = lcpApi

    @JvmStatic
    @Keep
    fun Activity.luBanOnTabHide(
        view: View,
        pageTracking: PageTrackingProvider
    ) {
        activity().onTabHide(view, pageTracking)
    }

    @JvmStatic
    @Keep
    fun Activity.luBanOnTabShow(
        view: View,
        pageTracking: PageTrackingProvider,
        isShouldBeLcp: Boolean = true
    ) {
        activity().onTabShow(view, pageTracking, isShouldBeLcp)
    }

    @JvmStatic
    @Keep
    fun network(): NetworkApi = networkApi

    @JvmStatic
    @Keep
    fun nonFatal(): NonFatalRecorderApi = nonFatalRecorderApi

    @JvmStatic
    @Keep
    fun pageInfo(): PageInfoApi = pageInfoApi

    /**
     * Listeners are kept by ApmMonitorEventObserver. Removing one needs the same instance to be
     * passed to unregisterMonitorEventListener.
     */
    @JvmStatic
    @Keep
    fun registerMonitorEventListener(listener: MonitorEventListener) {
        ApmMonitorEventObserver.addListener(listener)
    }

    @JvmStatic
    @Keep
    fun rnLag(): RnLagApi = rnLagApi

    @JvmStatic
    @Keep
    fun storage(): StorageApi = storageApi

    @JvmStatic
    @Keep
    fun test(): TestApi = testApi

    @JvmStatic
    @Keep
    fun unregisterMonitorEventListener(listener: MonitorEventListener) {
        ApmMonitorEventObserver.removeListener(listener)
    }

    @JvmStatic
    @Keep
    fun version(): String {
        return AppUtils.apmSdkVersion
    }


    /**
     * Runs once, on first use. In the normal order that first use is startCrashMonitor inside
     * onApplicationAttachBaseContext. It installs an AppUtilsBridge over the config present at
     * that moment as the AppUtils info provider, then returns the LuBanInit object.
     */
    private val luBanInit: LuBanInit by lazy {
        AppUtils.setAppInfoProvider(
            AppUtilsBridge(config!!)
        )
        LuBanInit
    }

    // API实例 - 每个API类负责一个功能域
    private val storageApi: StorageApi by lazy { StorageApi() }
    /**
     * Like storageApi, each instance uses Kotlin's default synchronized lazy, so concurrent first
     * calls still share one instance.
     */
    private val activityApi: ActivityApi by lazy { ActivityApi() }
    private val nonFatalRecorderApi: NonFatalRecorderApi by lazy { NonFatalRecorderApi() }
    private val pageInfoApi: PageInfoApi by lazy { PageInfoApi() }
    private val customEventApi: CustomEventApi by lazy { CustomEventApi() }
    private val networkApi: NetworkApi by lazy { NetworkApi() }
    private val fpsApi: FpsApi by lazy { FpsApi() }
    private val lcpApi: LcpApi by lazy { LcpApi() }
    private val imageApi: ImageApi by lazy { ImageApi() }
    private val launchApi: LaunchApi by lazy { LaunchApi() }
    private val dreApi: DreApi by lazy { DreApi() }
    private val rnLagApi: RnLagApi by lazy { RnLagApi() }
    private val testApi: TestApi by lazy { TestApi() }
    private val aptLogApi: AptLogApi by lazy { AptLogApi() }
    private val javaCrashApi: JavaCrashApi by lazy { JavaCrashApi() }

    /**
     * 外部传入的配置:
     *
     * deAppId—— 应用ID，不能小于0
     * debug—— 是否调试模式
     * forPublic—— 为true且非debug、非autoTesting时关闭日志
     * connectionLive—— 初始化时调用一次，结果传给LuBanInit
     * appInfoProvider—— 需要app动态提供的参数
     * ccmsProvider—— ccms参数提供接口
     *
     * */
    @Keep
    @Suppress("unused")
    class Config
    /**
     * Config is created only through Builder.build. connectionLive is a var and can be replaced
     * after build, but onApplicationCreate invokes it only once.
     */
    private constructor(
        val deAppId: Int,
        val appKey: String,
        val debug: Boolean,
        val forPublic: Boolean,
        val autoTesting: Boolean,
        var connectionLive: () -> Boolean,
        val appInfoProvider: AppInfoProvider,
        val appInfoProviderExtra: AppInfoProviderExtra,
        val aptLogProvider: AptLogProvider,
        val ccmsProvider: CCMSProvider,
        val ccmsDataClassProvider: () -> CcmsData?,
        val toggleDataClassProvider: () -> ApmToggles?,
        val abTestProvider: AbTestProvider,
        val reportTypeProvider: ReportTypeProvider,
        val connectEnvProvider: LuBanComponent
    ) {
        // Every setter mutates this builder and returns it, so calls can be chained. Being a data
        // class, copy() gives a second builder with the same values. Providers left null here are
        // filled with defaults by build.
        @Keep
        data class Builder(
            private var deAppId: Int = -1,
            private var appKey: String = "",
            private var debug: Boolean = false,
            private var autoTesting: Boolean = false,
            private var forPublic: Boolean = true,
            private var connectionLive: () -> Boolean = { false },
            private var appInfoProvider: AppInfoProvider? = null,
            private var appInfoProviderExtra: AppInfoProviderExtra? = null,
            private var aptLogProvider: AptLogProvider? = null,
            private var ccmsProvider: CCMSProvider? = null,
            private var ccmsDataClassProvider: () -> CcmsData? = { null },
            private var toggleDataClassProvider: () -> ApmToggles? = {null},
            private var abTestProvider: AbTestProvider? = null,
            private var reportTypeProvider: ReportTypeProvider? = null,
            private var connectEnvProvider: LuBanComponent? = null

        ) {
            // A negative value makes build throw, and so does leaving the default -1 in place.
            @Keep
            fun appId(value: Int): Builder {
                this.deAppId = value
                return this
            }

            @Keep
            fun appKey(value: String): Builder {
                this.appKey = value
                return this
            }

            @Keep
            fun debug(value: Boolean): Builder {
                this.debug = value
                return this
            }

            @Keep
            fun autoTesting(value: Boolean): Builder {
                this.autoTesting = value
                return this
            }

            @Keep
            fun forPublic(value: Boolean): Builder {
                this.forPublic = value
                return this
            }

            @Keep
            fun connectionLive(value: () -> Boolean): Builder {
                this.connectionLive = value
                return this
            }

            @Keep
            fun appInfo(provider: AppInfoProvider): Builder {
                this.appInfoProvider = provider
                return this
            }

            @Keep
            fun appInfoExtra(provider: AppInfoProviderExtra): Builder {
                this.appInfoProviderExtra = provider
                return this
            }

            @Keep
            fun aptLog(provider: AptLogProvider): Builder {
                this.aptLogProvider = provider
                return this
            }

            @Keep
            fun ccms(provider: CCMSProvider): Builder {
                this.ccmsProvider = provider
                return this
            }

            // Sets the CCMS data and toggle suppliers together. If this is never called, both
            // suppliers return null.
            @Keep
            fun ccms(
                ccms: () -> CcmsData?,
                toggle: () -> ApmToggles?
            ): Builder {
                this.ccmsDataClassProvider = ccms
                this.toggleDataClassProvider = toggle
                return this
            }

            @Keep
            fun reportType(provider: ReportTypeProvider): Builder {
                this.reportTypeProvider = provider
                return this
            }

            @Keep
            fun connectEnv(connectEnvProvider: LuBanComponent): Builder {
                this.connectEnvProvider = connectEnvProvider
                return this
            }

            // Rejects a negative deAppId with a RuntimeException; 0 is accepted. Each missing
            // provider is replaced by its default, so no provider in the resulting Config is null.
            // For example, Builder().appId(7).build(ctx) gives DefaultCCMSProvider,
            // EmptyLuBanComponent and forPublic true.
            @Keep
            fun build(context: Context): Config {
                if (deAppId < 0) {
                    throw RuntimeException("deAppId is empty")
                }
                return Config(
                    deAppId = deAppId,
                    appKey = appKey,
                    debug = debug,
                    forPublic = forPublic,
                    autoTesting = autoTesting,
                    connectionLive = connectionLive,
                    appInfoProvider = appInfoProvider ?: DefaultAppInfoProvider(),
                    appInfoProviderExtra = appInfoProviderExtra ?: DefaultAppInfoProviderExtra(),
                    aptLogProvider = aptLogProvider ?: DefaultAptLogProvider(),
                    ccmsProvider = ccmsProvider ?: DefaultCCMSProvider(),
                    ccmsDataClassProvider = ccmsDataClassProvider,
                    toggleDataClassProvider = toggleDataClassProvider,
                    abTestProvider = abTestProvider ?: DefaultAbTestProvider(),
                    reportTypeProvider = reportTypeProvider ?: ReportTypeProviderImpl(),
                    connectEnvProvider = connectEnvProvider ?: EmptyLuBanComponent()
                )
            }
        }
    }
}
