/*
 * Configures and starts the Luban APM SDK in two lifecycle steps that follow the Android
 * application order. attachBaseContext builds the SDK config, registers it with the SDK and then
 * initialises ApmGlobal, and onApplicationCreate later forwards the create event.
 */
package foody.vn.deliverynow.luban

import android.app.Application
import android.content.Context
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.luban.LuBanMulSDK
import com.dalveren.luban.provider.ReportTypeProvider
import core.AppContextHolder
import foody.vn.deliverynow.global.config.AppConfigHolder

object LubanApmsManager {

    fun attachBaseContext(base: Context?, application: Application) {
        // Without a base context no config is built, so the SDK is not set up at all.
        if (base == null) return
        // The ccms and toggle lambdas read the current app config each time they run, falling back
        // to built-in defaults when a field is null, and connectionLive always reports a live
        // connection.
        val config = LuBanMulSDK.Config.Builder()
            .debug(AppContextHolder.isDebug())
            .appId(61)
            .connectionLive { true }
            .reportType(ReportTypeProviderImpl())
            .ccms(
                ccms = {
                    AppConfigHolder.getAppConfigManager().getCurrentConfig().lubanApmsCcms ?: ConfigCcms.defaultCcms()
                },
                toggle = {
                    AppConfigHolder.getAppConfigManager().getCurrentConfig().lubanApmsToggle ?: ConfigFeatureToggle.defaultToggles()
                }
            )
            .appInfo(LubanApmsInfoProvider(application))
            .useSslPin(true)
            .build(base)
        LuBanMulSDK.onApplicationAttachBaseContext(application, base, config)
        ApmGlobal.init(application)
    }

    fun onApplicationCreate(application: Application) {
        LuBanMulSDK.onApplicationCreate(application)
    }

    /**
     * Reports both image monitoring and network monitoring data as the OUT data source type.
     */
    class ReportTypeProviderImpl : ReportTypeProvider {

        override fun imageMonitor(): ReportTypeProvider.DataSourceType {
            return ReportTypeProvider.DataSourceType.OUT
        }

        override fun networkMonitor(): ReportTypeProvider.DataSourceType {
            return ReportTypeProvider.DataSourceType.OUT
        }
    }
}
