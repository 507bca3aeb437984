/*
 * Sets up and exposes a monitoring SDK through one singleton that the host app drives from its
 * Application lifecycle. The host builds a Config with the nested Builder and calls
 * onApplicationAttachBaseContext, which stores the context and Config and starts crash monitoring.
 * It then calls onApplicationCreate, which starts the other monitors from that stored Config. The
 * order matters: both luBanInit and getConfig read the stored Config, so they fail if the attach
 * step has not run. The feature accessors hand out API objects that are each created on first use,
 * and listener registration is passed through to ApmMonitorEventObserver.
 */
package com.dalveren.luban

import android.app.Application
import android.content.Context
import androidx.annotation.Keep
import app.context.AppContextHolder
import app.context.LuBanComponent
import com.dalveren.demoluban.portal.PortalTestDemo
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.ccms.CcmsData
import com.dalveren.luban.common.observer.ApmMonitorEventObserver
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.init.LuBanInit
import com.dalveren.luban.inner.ConfigAppUtilsAdapter
import com.dalveren.luban.inner.DefaultAppInfoProvider
import com.dalveren.luban.inner.DefaultAptLogProvider
import com.dalveren.luban.inner.EmptyLuBanComponent
import com.dalveren.luban.inner.ReportTypeProviderImpl
import com.dalveren.luban.provider.AppInfoProvider
import com.dalveren.luban.provider.AptLogProvider
import com.dalveren.luban.provider.MonitorEventListener
import com.dalveren.luban.provider.ReportTypeProvider
import com.dalveren.luban.toggle.ApmToggles
import kotlin.jvm.JvmStatic

object LuBanMulSDK {

  @JvmStatic
  @Keep
  fun version(): String {
    return AppUtils.apmSdkVersion
  }

  var debug: Boolean = false

  /**
   * On first access this installs a ConfigAppUtilsAdapter into AppUtils and then yields LuBanInit.
   * Because lazy runs its block once, the adapter keeps the Config present at that moment. It
   * reads the lateinit field directly, so touching it before config is assigned throws
   * UninitializedPropertyAccessException.
   */
  val luBanInit by lazy {
    AppUtils.setAppInfoProvider(ConfigAppUtilsAdapter(config))
    LuBanInit
  }
  /**
   * Each API holder is built on first access with lazy's default synchronized mode, so all callers
   * share one instance.
   */
  val storageApi by lazy { StorageApi() }
  val activityApi by lazy { ActivityApi() }
  val nonFatalRecorderApi by lazy { NonFatalRecorderApi() }
  val pageInfoApi by lazy { PageInfoApi() }
  val fpsApi by lazy { FpsApi() }
  val lcpApi by lazy { LcpApi() }
  val launchApi by lazy { LaunchApi() }
  val networkApi by lazy { NetworkApi() }
  val aptLogApi by lazy { AptLogApi() }
  val customEventApi by lazy { CustomEventApi() }
  val rnLagApi by lazy { RnLagApi() }
  val imageApi by lazy { ImageApi() }

  //region Lifecycle
  @Keep
  @JvmStatic
  fun onApplicationAttachBaseContext(app: Application, baseContext: Context, config: Config) {
    AppContextHolder.setContext(baseContext)
    AppContextHolder.setApplication(app)
    // This must come before luBanInit is first touched below, because luBanInit's initializer
    // reads this field.
    this.config = config
    this.debug = config.debug
    luBanInit.startCrashMonitor(
        app,
        config.debug,
        false
    )
  }

  @Keep
  @JvmStatic
  fun onApplicationCreate(app: Application) {
    // The ccms and toggle lambdas call getConfig() each time they run, so they read whichever
    // Config is stored then. connectionLive() and useSslPin are read once here and passed as
    // values.
    luBanInit.startMonitors(
        application = app,
        generateCcmsConfig = { getConfig().ccmsDataClassProvider() },
        generateToggle = { getConfig().toggleDataClassProvider() },
        isDebug = getConfig().debug,
        isAutomatedTesting = false,
        isConnectionLive = getConfig().connectionLive(),
        useSslPin = getConfig().useSslPin
    )
    LLog.setEnabled(getConfig().debug)
    PortalTestDemo().registerReceivers()
  }

  //endregion

  @Keep
  class Config private constructor(
    val deAppId: Int,
    val appKey: String,
    val debug: Boolean,
    var connectionLive: () -> Boolean,
    val appInfoProvider: AppInfoProvider,
    val aptLogProvider: AptLogProvider,
    val ccmsDataClassProvider: () -> CcmsData,
    val toggleDataClassProvider: () -> ApmToggles,
    val reportTypeProvider: ReportTypeProvider,
    val connectEnvProvider: LuBanComponent,
    var useSslPin: Boolean
  ) {
    /**
     * The defaults make appId the only required setting: deAppId starts at -1, which build
     * rejects. Each setter mutates this builder and returns it so calls can be chained.
     */
    @Keep
    data class Builder(
      private var deAppId: Int = -1,
      private var appKey: String = "",
      private var debug: Boolean = false,
      private var autoTesting: Boolean = false,
      private var forPublic: Boolean = true,
      private var connectionLive: () -> Boolean = { false },
      private var appInfoProvider: AppInfoProvider? = null,
      private var aptLogProvider: AptLogProvider? = null,
      private var ccmsDataClassProvider: () -> CcmsData = { CcmsData() },
      private var toggleDataClassProvider: () -> ApmToggles = { ApmToggles() },
      private var reportTypeProvider: ReportTypeProvider? = null,
      private var connectEnvProvider: LuBanComponent? = null,
      private var useSslPin: Boolean = false
    ) {
      @Keep
      fun appId(value: Int): Builder {
        deAppId = value
        return this
      }

      @Keep
      fun appKey(value: String): Builder {
        appKey = value
        return this
      }

      @Keep
      fun debug(value: Boolean): Builder {
        debug = value
        return this
      }

      // The function is stored as given and is called only when onApplicationCreate reads it; its
      // default always returns false.
      @Keep
      fun connectionLive(value: () -> Boolean): Builder {
        connectionLive = value
        return this
      }

      @Keep
      fun appInfo(provider: AppInfoProvider): Builder {
        appInfoProvider = provider
        return this
      }

      @Keep
      fun aptLog(provider: AptLogProvider): Builder {
        aptLogProvider = provider
        return this
      }

      // Both providers are replaced together. Their defaults build a fresh CcmsData or ApmToggles
      // on every call.
      @Keep
      fun ccms(
        ccms: () -> CcmsData,
        toggle: () -> ApmToggles
      ): Builder {
        ccmsDataClassProvider = ccms
        toggleDataClassProvider = toggle
        return this
      }

      @Keep
      fun reportType(provider: ReportTypeProvider): Builder {
        reportTypeProvider = provider
        return this
      }

      @Keep
      fun connectEnv(connectEnvProvider: LuBanComponent): Builder {
        this.connectEnvProvider = connectEnvProvider
        return this
      }

      @Keep
      fun useSslPin(value: Boolean): Builder {
        useSslPin = value
        return this
      }

      // Only a negative deAppId is rejected, so 0 passes and an empty appKey is accepted. Each
      // provider left null is replaced by its default, for example reportTypeProvider becomes
      // ReportTypeProviderImpl.
      @Keep
      fun build(context: Context): Config {

        if (deAppId < 0) {
          throw RuntimeException("deAppId is empty")
        }

        return Config(
            deAppId = deAppId,
            appKey = appKey,
            debug = debug,
            connectionLive = connectionLive,
            appInfoProvider = appInfoProvider ?: DefaultAppInfoProvider(),
            aptLogProvider = aptLogProvider ?: DefaultAptLogProvider(),
            ccmsDataClassProvider = ccmsDataClassProvider,
            toggleDataClassProvider = toggleDataClassProvider,
            reportTypeProvider = reportTypeProvider ?: ReportTypeProviderImpl(),
            connectEnvProvider = connectEnvProvider ?: EmptyLuBanComponent(),
            useSslPin = useSslPin
        )
      }
    }
  }

  /**
   * This field is assigned only by onApplicationAttachBaseContext. Calling that again replaces it
   * for later getConfig() calls but not inside an already created luBanInit adapter.
   */
  private lateinit var config: Config

  /**
   * The check turns an unset lateinit into a RuntimeException with its own message instead of
   * UninitializedPropertyAccessException.
   */
  fun getConfig(): Config {
    if (this::config.isInitialized) {
      return config
    } else {
      throw RuntimeException("config is null")
    }
  }

  /**
   * Listeners are kept by ApmMonitorEventObserver, not by this object.
   */
  @Keep
  @JvmStatic
  fun registerMonitorEventListener(listener: MonitorEventListener) {
    ApmMonitorEventObserver.addListener(listener)
  }

  /**
   * To stop events, pass the same listener instance that was registered.
   */
  @Keep
  @JvmStatic
  fun unregisterMonitorEventListener(listener: MonitorEventListener) {
    ApmMonitorEventObserver.removeListener(listener)
  }

  /**
   * Each accessor returns the lazily created holder, so repeated calls give the same instance.
   */
  @Keep
  @JvmStatic
  fun pageInfo(): PageInfoApi {
    return pageInfoApi
  }

  @Keep
  @JvmStatic
  fun storage(): StorageApi {
    return storageApi
  }

  @Keep
  @JvmStatic
  fun nonFatal(): NonFatalRecorderApi {
    return nonFatalRecorderApi
  }

  @Keep
  @JvmStatic
  fun fps(): FpsApi {
    return fpsApi
  }

  @Keep
  @JvmStatic
  fun lcp(): LcpApi {
    return lcpApi
  }

  @Keep
  @JvmStatic
  fun launch(): LaunchApi {
    return launchApi
  }

  @Keep
  @JvmStatic
  fun network(): NetworkApi {
    return networkApi
  }

  @Keep
  @JvmStatic
  fun activity(): ActivityApi {
    return activityApi
  }

  @Keep
  @JvmStatic
  fun aptLog(): AptLogApi {
    return aptLogApi
  }

  @Keep
  @JvmStatic
  fun customEvent(): CustomEventApi {
    return customEventApi
  }

  @Keep
  @JvmStatic
  fun rnLag(): RnLagApi {
    return rnLagApi
  }

  @Keep
  @JvmStatic
  fun image(): ImageApi {
    return imageApi
  }
}
