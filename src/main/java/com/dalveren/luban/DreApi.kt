/*
 * Resolves two report modules on demand and forwards calls to them: collectAndReport goes to the
 * CyviVexModuleApi from api(), and reportDreVersionInfo goes to the DenominatorReportModuleApi
 * from denominatorReportApi(). Both lookups follow the same order and debug policy but have
 * separate fallbacks, and neither caches its result, so every forwarded call repeats the lookup.
 */
package com.dalveren.luban

import androidx.annotation.Keep
import com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi
import com.dalveren.luban.api.denominatorreport.DreDenominatorType
import com.dalveren.luban.api.cyvivex.CyviVexModuleApi
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearServiceLoader
import debugconfig.DebugConfig
import dre.report.DreReportModuleImpl
import app.cyvivex.CyviVexReporter

@Keep
class DreApi : ModuleApiProvider<CyviVexModuleApi>() {

    @Keep
    override fun api(): CyviVexModuleApi {
        // Prefer the deployed service, then the registered factory; debug builds fail fast when neither exists.
        var api: CyviVexModuleApi? = try {
            SpearServiceLoader.load(CyviVexModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (api == null) {
            api = if (DebugConfig.isDebug) {
                // A factory that throws is not caught in debug, and an entry whose result is not a
                // CyviVexModuleApi counts as missing through as?.
                SpearRegistry.serviceFactories()[CyviVexModuleApi::class.java]?.invoke() as? CyviVexModuleApi
                    ?: throw RuntimeException(
                        "get " + CyviVexModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    SpearRegistry.serviceFactories()[CyviVexModuleApi::class.java]?.invoke() as? CyviVexModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        // Never returns null; CyviVexReporter is the release fallback.
        return api ?: CyviVexReporter()
    }

    @Keep
    fun collectAndReport(
        cyviVexData: String,
        dreBundleVersion: String,
        dreBundleName: String,
        dreEngineVersion: String,
        cyviVexType: CyviVexModuleApi.DreReportType
    ) {
        // Arguments pass through unchanged by name; this class does not check the strings.
        api().collectAndReport(
            cyviVexData = cyviVexData,
            dreBundleVersion = dreBundleVersion,
            dreBundleName = dreBundleName,
            dreEngineVersion = dreEngineVersion,
            cyviVexType = cyviVexType
        )
    }

    /**
     * Same resolution as api(), for the denominator module: service loader, then the registered
     * factory, with debug throwing when both give nothing. For example, in a release build where
     * the loader throws and no factory is registered, the map lookup yields null, the ?. skips
     * invoke, and DreReportModuleImpl is returned.
     */
    private fun denominatorReportApi(): DenominatorReportModuleApi {
        var api: DenominatorReportModuleApi? = try {
            SpearServiceLoader.load(DenominatorReportModuleApi::class.java)
        } catch (e: Throwable) {
            null
        }
        if (api == null) {
            api = if (DebugConfig.isDebug) {
                SpearRegistry.serviceFactories()[DenominatorReportModuleApi::class.java]?.invoke() as? DenominatorReportModuleApi
                    ?: throw RuntimeException(
                        "get " + DenominatorReportModuleApi::class.java.name +
                            " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                    )
            } else {
                try {
                    SpearRegistry.serviceFactories()[DenominatorReportModuleApi::class.java]?.invoke() as? DenominatorReportModuleApi
                } catch (e: Throwable) {
                    null
                }
            }
        }
        // Reached only in release builds; the debug branch above either returns an instance or
        // throws.
        return api ?: DreReportModuleImpl()
    }

    /**
     * reportSource defaults to DRE_INIT's Int value; any other Int is passed through as is.
     */
    @Keep
    fun reportDreVersionInfo(
        dreBundleVersion: String,
        dreBundleName: String,
        dreEngineVersion: String,
        reportSource: Int = DreDenominatorType.DRE_INIT.value,
    ) {
        denominatorReportApi().reportDreVersionInfo(
            dreBundleVersion = dreBundleVersion,
            dreBundleName = dreBundleName,
            dreEngineVersion = dreEngineVersion,
            reportSource = reportSource,
        )
    }
}
