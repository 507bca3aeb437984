package com.dalveren.luban.core

import app.block.NoOpBlockModule
import app.garderia.KoomModuleAdapter
import app.io.NoOpIOModule
import app.pageloading.PageLoadingModule
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi
import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.cyvivex.CyviVexModuleApi
import com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi
import com.dalveren.luban.api.devicelabel.DeviceLabelModuleApi
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.api.fullload.FullLoadModuleApi
import com.dalveren.luban.api.fullload.FullLoadModuleNoop
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.api.io.IOModuleApi
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.api.koom.KoomModuleApi
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
import com.dalveren.luban.api.network.NetworkModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.api.pageloading.PageLoadingModuleApi
import com.dalveren.luban.api.rnlag.RNLagModuleApi
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.api.zallatec.ZallaTecModuleApi
import com.dalveren.luban.api.zallatec2.ZallaTec2ModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry2
import device.label.DeviceLabelModuleImpl
import looper.LooperApiImpl
import reactnative.lag.RNLagModuleImpl
import ui.debug.DebugUiModuleImpl
import zallatec.ZallaTecModuleImpl
import java.util.concurrent.Callable

// The providers SpearCollector.addSpearApi registers for each module API. Where a
// SpearCollectorAddSpearApiN object or provider does the fetch, it is used; the rest fetch the same way:
// register the real module by class name with its no-op, then take what SpearRegistry2 serves.

internal fun SpearNativeCrashService(): NativeCrashModuleApi = SpearCollectorAddSpearApi3.invoke() as NativeCrashModuleApi
internal fun SpearZallaTecService(): ZallaTecModuleApi = SpearCollectorAddSpearApi4.invoke() as ZallaTecModuleApi
internal fun SpearAnrService(): AnrModuleApi = SpearCollectorAddSpearApi5.invoke() as AnrModuleApi
internal fun SpearNonFatalService(): NonFatalModuleApi = SpearCollectorAddSpearApi6.invoke() as NonFatalModuleApi
internal fun SpearNetworkService(): NetworkModuleApi = SpearCollectorAddSpearApi7.invoke() as NetworkModuleApi
internal fun SpearImageService(): ImageModuleApi = SpearCollectorAddSpearApi8.invoke() as ImageModuleApi
internal fun SpearStorageService(): StorageModuleApi = SpearCollectorAddSpearApi9.invoke() as StorageModuleApi
internal fun SpearCyviVexService(): CyviVexModuleApi = SpearCollectorAddSpearApi26.invoke() as CyviVexModuleApi
internal fun SpearDenominatorReportService(): DenominatorReportModuleApi =
    SpearCollectorAddSpearApi27.invoke() as DenominatorReportModuleApi
internal fun SpearFrameGraphService(): FrameGraphModuleApi = SpearCollectorAddSpearApi28.invoke() as FrameGraphModuleApi
internal fun SpearAptLogService(): AptLogModuleApi = SpearCollectorAddSpearApi29.invoke() as AptLogModuleApi
internal fun SpearApplicationExitService(): ApplicationExitModuleApi =
    SpearCollectorApplicationExitProvider.invoke()
        ?: throw RuntimeException("get ${ApplicationExitModuleApi::class.java.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")

internal fun SpearJavaCrashService(): JavaCrashModuleApi =
    fetchSpear(JavaCrashModuleApi::class.java, "com.dalveren.luban.module.javacrash.business.JavaCrashModule", null)
internal fun SpearPageLoadingService(): PageLoadingModuleApi =
    fetchSpear(PageLoadingModuleApi::class.java, "com.dalveren.luban.module.pageloading.business.PageLoadingModule",
        Callable { PageLoadingModule() })
internal fun SpearBlockService(): BlockModuleApi =
    fetchSpear(BlockModuleApi::class.java, "com.dalveren.luban.module.block.business.BlockModule", Callable { NoOpBlockModule() })
internal fun SpearLcpService(): LcpModuleApi =
    fetchSpear(LcpModuleApi::class.java, "com.dalveren.luban.module.lcp.business.LcpModule", null)
internal fun SpearFullLoadService(): FullLoadModuleApi =
    fetchSpear(FullLoadModuleApi::class.java, null, Callable { FullLoadModuleNoop() })
internal fun SpearIOService(): IOModuleApi =
    fetchSpear(IOModuleApi::class.java, "com.dalveren.luban.module.io.business.IOModule", Callable { NoOpIOModule() })
internal fun SpearKoomService(): KoomModuleApi = fetchSpear(KoomModuleApi::class.java, null, Callable { KoomModuleAdapter() })
internal fun SpearRNLagService(): RNLagModuleApi = fetchSpear(RNLagModuleApi::class.java, null, Callable { RNLagModuleImpl() })
internal fun SpearDeviceLabelService(): DeviceLabelModuleApi =
    fetchSpear(DeviceLabelModuleApi::class.java, null, Callable { DeviceLabelModuleImpl() })
internal fun SpearUIService(): UIModuleApi = fetchSpear(UIModuleApi::class.java, null, Callable { DebugUiModuleImpl() })
internal fun SpearLooperService(): LooperModuleApi =
    fetchSpear(LooperModuleApi::class.java, "com.dalveren.luban.module.looper.business.LooperModule", Callable { LooperApiImpl() })
internal fun SpearZallaTec2Service(): ZallaTec2ModuleApi =
    fetchSpear(ZallaTec2ModuleApi::class.java, null, Callable { ZallaTecModuleImpl() })

/**
 * Registers [className] (when given) with its no-op, then returns what SpearRegistry2 serves; with nothing
 * served the no-op is returned, and without a no-op the lookup fails as the other providers do.
 */
private fun <T> fetchSpear(api: Class<T>, className: String?, noop: Callable<T>?): T {
    if (className != null) {
        SpearReflectHelper.registerFactory(api, className, noop)
    }
    val spear = SpearRegistry2.getService(api)
    if (spear != null) {
        LLog.v("SpearHelper") { "[fetchSpear] register $className" }
        return spear
    }
    LLog.w("SpearHelper", "[fetchSpear] empty after register, return noop")
    return noop?.call()
        ?: throw RuntimeException("get ${api.name} before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
}
