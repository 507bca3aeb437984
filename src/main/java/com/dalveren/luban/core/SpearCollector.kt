/*
 * Registers the monitoring module APIs with SpearRegistry, then installs the resulting modules and
 * asks them to report. addSpearApi attaches one factory block to each API interface, and each
 * lazySync property looks up SpearRegistry.obtain under that same interface key. installOnce,
 * installRemaining and startAll pass those properties to installAndAddTask. It installs only
 * TaskFactoryProvider instances and gives their task factories to TaskManager. reportAllExistsData
 * passes a fixed set of properties to reportModuleData, which starts each reportable
 * BasePortalModule's own report through CoroutineLauncher. Any property may be null, and both
 * helpers treat null as "not this kind of module" and skip it.
 */
package com.dalveren.luban.core

import android.os.SystemClock
import com.dalveren.luban.api.anr.AnrModuleApi
import com.dalveren.luban.api.applicationexit.ApplicationExitModuleApi
import com.dalveren.luban.api.aptlog.AptLogModuleApi
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.custom.CustomModuleApi
import com.dalveren.luban.api.denominatorreport.DenominatorReportModuleApi
import com.dalveren.luban.api.devicelabel.DeviceLabelModuleApi
import com.dalveren.luban.api.cyvivex.CyviVexModuleApi
import com.dalveren.luban.api.fps.FpsModuleApi
import com.dalveren.luban.api.framegraph.FrameGraphModuleApi
import com.dalveren.luban.api.fullload.FullLoadModuleApi
import com.dalveren.luban.api.image.ImageModuleApi
import com.dalveren.luban.api.io.IOModuleApi
import com.dalveren.luban.api.javacrash.JavaCrashModuleApi
import com.dalveren.luban.api.koom.KoomModuleApi
import com.dalveren.luban.api.launch.LaunchModuleApi
import com.dalveren.luban.api.launch2.Launch2ModuleApi
import com.dalveren.luban.api.lcp.LcpModuleApi
import com.dalveren.luban.api.looper.LooperModuleApi
import com.dalveren.luban.api.memory.MemoryModuleApi
import com.dalveren.luban.api.nativecrash.NativeCrashModuleApi
import com.dalveren.luban.api.network.NetworkModuleApi
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.api.pageloading.PageLoadingModuleApi
import com.dalveren.luban.api.zallatec.ZallaTecModuleApi
import com.dalveren.luban.api.zallatec2.ZallaTec2ModuleApi
import com.dalveren.luban.api.rnlag.RNLagModuleApi
import com.dalveren.luban.api.storage.StorageModuleApi
import com.dalveren.luban.api.ui.UIModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry2
import com.dalveren.luban.common.utils.device.fold.FoldableInfoCollector
import com.dalveren.luban.module.manager.TaskManager
import com.dalveren.luban.module.portal.BasePortalModule
import com.dalveren.luban.threads.CoroutineLauncher
import com.dalveren.luban.toggle.FeatureFlags
import app.lazy.lazySync
import app.fps.NoOpFpsModule
import apm.custom.ApmCustomModuleImpl
import app.memory2.MemoryModuleImpl
import launch.LaunchModuleStub
import launch2.Launch2ModuleImpl
import task.factory.TaskFactoryProvider
import java.util.concurrent.Callable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Being a Kotlin object, a single instance holds the install guard and every module property for
 * the whole process.
 */
internal object SpearCollector {

    private const val TAG = "SpearCollector"

    /**
     * Starts false and is only ever moved to true by installOnce. Nothing in this object resets
     * it, so installOnce's body runs once per process.
     */
    private val b = AtomicBoolean(false)

    // region Portal

    fun reportAllExistsData() {
        // Ten modules go through reportModuleData in this order. A null or non-portal value just
        // returns false and the remaining calls still run. The Boolean results are ignored here,
        // so a skipped module leaves no trace.
        reportModuleData(javaCrash)
        reportModuleData(nativeCrash)
        reportModuleData(anr)
        reportModuleData(nonFatal)
        reportModuleData(zallaTec)
        reportModuleData(zallaTec2)
        reportModuleData(block)
        reportModuleData(io)
        reportModuleData(cyviVex)
        reportModuleData(frameGraph)
        // The apt log module does not go through reportModuleData. The ?. call does nothing when
        // aptLog is null.
        aptLog?.logReportInit()
        // The foldable report is scheduled on every call, whether or not any module above started
        // a report.
        FoldableInfoCollector.scheduleFoldableReport()
    }

    fun reportModuleData(module: Any?): Boolean {
        // The type check also rejects null, because null is not an instance of any type. A false
        // result means the value is not a portal module at all.
        if (module !is BasePortalModule) {
            return false
        }
        // When canReport is false, nothing is launched but the method still returns true. So true
        // means "is a portal module", not "a report was started".
        if (module.canReport()) {
            // The module's report runs inside CoroutineLauncher.launch, with getReportTimeout() as
            // the second argument. This method therefore returns without waiting, and the log line
            // below only records that a launch was requested.
            CoroutineLauncher.launch({ module.reportAllExistsData() }, getReportTimeout())
            LLog.v(TAG) { "[reportAllExistsData] ${module::class.java.simpleName}" }
        }
        return true
    }

    /**
     * Fixed at 10_000. Every launch made by reportModuleData receives this value.
     */
    fun getReportTimeout(): Long {
        return 10_000L
    }

    fun installAndAddTask(module: Any?): Boolean {
        // Null and non-provider values return false before install, so no tasks are added for
        // them.
        if (module !is TaskFactoryProvider) return false
        // install is called before either factory getter is read.
        module.install()
        // A module may supply a single factory, a collection, both or neither. Each non-null
        // result is added and a null from either getter is skipped. Nothing here checks whether
        // the two getters return the same factory, so such a factory would be added twice.
        module.taskFactory()?.let {
            TaskManager.addTask(it)
        }
        module.taskFactories()?.forEach {
            TaskManager.addTask(it)
        }
        LLog.v(TAG) { "[installAndAddTask] ${module::class.java.simpleName}" }
        // True means install ran, even when neither getter produced a task.
        return true
    }

    // endregion

    // region APIs

    val fps: FpsModuleApi? by lazySync { SpearRegistry.obtain(FpsModuleApi::class.java) }
    /**
     * Like fps above, each property delegates to lazySync with a block that calls
     * SpearRegistry.obtain for its own interface. That is the same class key addSpearApi registers
     * under. The types are nullable, so every caller in this object either passes the value to a
     * helper that tolerates null or uses ?.
     */
    val javaCrash: JavaCrashModuleApi? by lazySync { SpearRegistry.obtain(JavaCrashModuleApi::class.java) }
    val nativeCrash: NativeCrashModuleApi? by lazySync { SpearRegistry.obtain(NativeCrashModuleApi::class.java) }
    val zallaTec: ZallaTecModuleApi? by lazySync { SpearRegistry.obtain(ZallaTecModuleApi::class.java) }
    val anr: AnrModuleApi? by lazySync { SpearRegistry.obtain(AnrModuleApi::class.java) }
    val memory: MemoryModuleApi? by lazySync { SpearRegistry.obtain(MemoryModuleApi::class.java) }
    val nonFatal: NonFatalModuleApi? by lazySync { SpearRegistry.obtain(NonFatalModuleApi::class.java) }
    val launch: LaunchModuleApi? by lazySync { SpearRegistry.obtain(LaunchModuleApi::class.java) }
    val launch2: Launch2ModuleApi? by lazySync { SpearRegistry.obtain(Launch2ModuleApi::class.java) }
    val network: NetworkModuleApi? by lazySync { SpearRegistry.obtain(NetworkModuleApi::class.java) }
    val image: ImageModuleApi? by lazySync { SpearRegistry.obtain(ImageModuleApi::class.java) }
    val storage: StorageModuleApi? by lazySync { SpearRegistry.obtain(StorageModuleApi::class.java) }
    val custom: CustomModuleApi? by lazySync { SpearRegistry.obtain(CustomModuleApi::class.java) }
    val pageLoading: PageLoadingModuleApi? by lazySync { SpearRegistry.obtain(PageLoadingModuleApi::class.java) }
    val block: BlockModuleApi? by lazySync { SpearRegistry.obtain(BlockModuleApi::class.java) }
    val lcp: LcpModuleApi? by lazySync { SpearRegistry.obtain(LcpModuleApi::class.java) }
    val fullLoad: FullLoadModuleApi? by lazySync { SpearRegistry.obtain(FullLoadModuleApi::class.java) }
    val io: IOModuleApi? by lazySync { SpearRegistry.obtain(IOModuleApi::class.java) }
    val koom: KoomModuleApi? by lazySync { SpearRegistry.obtain(KoomModuleApi::class.java) }
    val rnLag: RNLagModuleApi? by lazySync { SpearRegistry.obtain(RNLagModuleApi::class.java) }
    val deviceLabel: DeviceLabelModuleApi? by lazySync { SpearRegistry.obtain(DeviceLabelModuleApi::class.java) }
    val ui: UIModuleApi? by lazySync { SpearRegistry.obtain(UIModuleApi::class.java) }
    val looper: LooperModuleApi? by lazySync { SpearRegistry.obtain(LooperModuleApi::class.java) }
    val zallaTec2: ZallaTec2ModuleApi? by lazySync { SpearRegistry.obtain(ZallaTec2ModuleApi::class.java) }
    val applicationExit: ApplicationExitModuleApi? by lazySync { SpearRegistry.obtain(ApplicationExitModuleApi::class.java) }
    val cyviVex: CyviVexModuleApi? by lazySync { SpearRegistry.obtain(CyviVexModuleApi::class.java) }
    val denominatorReport: DenominatorReportModuleApi? by lazySync { SpearRegistry.obtain(DenominatorReportModuleApi::class.java) }
    val frameGraph: FrameGraphModuleApi? by lazySync { SpearRegistry.obtain(FrameGraphModuleApi::class.java) }
    /**
     * aptLog is never passed to installAndAddTask. Its only use here is the logReportInit call in
     * reportAllExistsData.
     */
    val aptLog: AptLogModuleApi? by lazySync { SpearRegistry.obtain(AptLogModuleApi::class.java) }

    fun addSpearApi() {
        // tick and tock bracket all 29 registrations with uptimeMillis, so the log below reports
        // their combined cost in one line.
        val tick = SystemClock.uptimeMillis()

        // fps
        SpearRegistry.register(FpsModuleApi::class.java) {
            // The same Callable serves twice: registerFactory receives it as the fallback for the
            // named class, and it is called directly below when SpearRegistry2 has nothing.
            val noop = Callable { NoOpFpsModule() }
            // Receives the interface, a fully qualified class name as a string, and the fallback.
            // The lookup that follows goes through SpearRegistry2, not SpearRegistry.
            SpearReflectHelper.registerFactory(
                FpsModuleApi::class.java,
                "com.dalveren.luban.module.fps.business.FpsModule",
                noop
            )
            // fall back to the noop module when nothing got registered
            val spear = SpearRegistry2.getService(FpsModuleApi::class.java)
            // Either branch yields a non-null FpsModuleApi. A null from getService is replaced by
            // a fresh NoOpFpsModule, logged at warning level instead of verbose.
            if (spear != null) {
                LLog.v("SpearHelper") { "[fetchSpear] register " + "com.dalveren.luban.module.fps.business.FpsModule" }
                spear
            } else {
                LLog.w("SpearHelper", "[fetchSpear] empty after register, return noop")
                noop.call()
            }
        }

        // javaCrash
        SpearRegistry.register(JavaCrashModuleApi::class.java) { SpearJavaCrashService() }

        // nativeCrash
        SpearRegistry.register(NativeCrashModuleApi::class.java) {
            SpearNativeCrashService()
        }

        // zallaTec
        SpearRegistry.register(ZallaTecModuleApi::class.java) { SpearZallaTecService() }

        // anr
        SpearRegistry.register(AnrModuleApi::class.java) { SpearAnrService() }

        // non fatal error
        SpearRegistry.register(NonFatalModuleApi::class.java) {
            SpearNonFatalService()
        }

        // network
        SpearRegistry.register(NetworkModuleApi::class.java) {
            SpearNetworkService()
        }

        // image
        SpearRegistry.register(ImageModuleApi::class.java) {
            SpearImageService()
        }

        // storage
        SpearRegistry.register(StorageModuleApi::class.java) {
            SpearStorageService()
        }

        // custom
        SpearRegistry.register(CustomModuleApi::class.java) {
            // Same lookup-then-fallback pattern as fps, with ApmCustomModuleImpl as the fallback
            // instance.
            val noop = Callable { ApmCustomModuleImpl() }
            SpearReflectHelper.registerFactory(
                CustomModuleApi::class.java,
                "com.dalveren.luban.module.custom.business.CustomModule",
                noop
            )
            val spear = SpearRegistry2.getService(CustomModuleApi::class.java)
            if (spear != null) {
                LLog.v("SpearHelper") { "[fetchSpear] register " + "com.dalveren.luban.module.custom.business.CustomModule" }
                spear
            } else {
                LLog.w("SpearHelper", "[fetchSpear] empty after register, return noop")
                noop.call()
            }
        }

        // memory
        SpearRegistry.register(MemoryModuleApi::class.java) {
            // Same pattern as fps, with MemoryModuleImpl as the fallback.
            val noop = Callable { MemoryModuleImpl() }
            SpearReflectHelper.registerFactory(
                MemoryModuleApi::class.java,
                "com.dalveren.luban.module.memory.business.MemoryModule",
                noop
            )
            val spear = SpearRegistry2.getService(MemoryModuleApi::class.java)
            if (spear != null) {
                LLog.v("SpearHelper") { "[fetchSpear] register " + "com.dalveren.luban.module.memory.business.MemoryModule" }
                spear
            } else {
                LLog.w("SpearHelper", "[fetchSpear] empty after register, return noop")
                noop.call()
            }
        }

        // launch
        SpearRegistry.register(LaunchModuleApi::class.java) {
            // Same pattern as fps, with LaunchModuleStub as the fallback.
            val noop = Callable { LaunchModuleStub() }
            SpearReflectHelper.registerFactory(
                LaunchModuleApi::class.java,
                "com.dalveren.luban.module.launch.business.LaunchModule",
                noop
            )
            val spear = SpearRegistry2.getService(LaunchModuleApi::class.java)
            if (spear != null) {
                LLog.v("SpearHelper") { "[fetchSpear] register " + "com.dalveren.luban.module.launch.business.LaunchModule" }
                spear
            } else {
                LLog.w("SpearHelper", "[fetchSpear] empty after register, return noop")
                noop.call()
            }
        }

        // launch2
        SpearRegistry.register(Launch2ModuleApi::class.java) {
            // Same pattern as fps, with Launch2ModuleImpl as the fallback. Fps, custom, memory,
            // launch and launch2 are the only five registrations here that use this pattern.
            val noop = Callable { Launch2ModuleImpl() }
            SpearReflectHelper.registerFactory(
                Launch2ModuleApi::class.java,
                "com.dalveren.luban.module.launch2.business.Launch2Module",
                noop
            )
            val spear = SpearRegistry2.getService(Launch2ModuleApi::class.java)
            if (spear != null) {
                LLog.v("SpearHelper") { "[fetchSpear] register " + "com.dalveren.luban.module.launch2.business.Launch2Module" }
                spear
            } else {
                LLog.w("SpearHelper", "[fetchSpear] empty after register, return noop")
                noop.call()
            }
        }

        // pageLoading
        SpearRegistry.register(PageLoadingModuleApi::class.java) {
            // From here on, each block simply constructs its Spear service class, with no
            // reflection and no fallback.
            SpearPageLoadingService()
        }

        // block
        SpearRegistry.register(BlockModuleApi::class.java) {
            SpearBlockService()
        }

        // lcp
        SpearRegistry.register(LcpModuleApi::class.java) {
            SpearLcpService()
        }

        // fullload
        SpearRegistry.register(FullLoadModuleApi::class.java) {
            SpearFullLoadService()
        }

        // io
        SpearRegistry.register(IOModuleApi::class.java) {
            SpearIOService()
        }

        // koom
        SpearRegistry.register(KoomModuleApi::class.java) {
            SpearKoomService()
        }

        // rnLag
        SpearRegistry.register(RNLagModuleApi::class.java) {
            SpearRNLagService()
        }

        // deviceLabel
        SpearRegistry.register(DeviceLabelModuleApi::class.java) {
            SpearDeviceLabelService()
        }

        // ui
        SpearRegistry.register(UIModuleApi::class.java) {
            SpearUIService()
        }

        // looper
        SpearRegistry.register(LooperModuleApi::class.java) {
            SpearLooperService()
        }

        // zallaTec2
        SpearRegistry.register(ZallaTec2ModuleApi::class.java) { SpearZallaTec2Service() }

        // applicationExit
        SpearRegistry.register(ApplicationExitModuleApi::class.java) {
            SpearApplicationExitService()
        }

        // cyviVex
        SpearRegistry.register(CyviVexModuleApi::class.java) {
            SpearCyviVexService()
        }

        // denominatorReport
        SpearRegistry.register(DenominatorReportModuleApi::class.java) {
            SpearDenominatorReportService()
        }

        // frame graph
        SpearRegistry.register(FrameGraphModuleApi::class.java) {
            SpearFrameGraphService()
        }

        // apt log
        SpearRegistry.register(AptLogModuleApi::class.java) {
            SpearAptLogService()
        }

        // The difference tock - tick is the elapsed uptime in milliseconds for all registrations,
        // e.g. tick 5000 and tock 5012 log "cost 12ms".
        val tock = SystemClock.uptimeMillis()
        LLog.v(TAG) { "addSpearApi cost ${tock - tick}ms" }
    }

    fun installOnce() {
        // compareAndSet moves the flag from false to true for exactly one caller. Concurrent or
        // later callers get false and skip, so these four modules are installed at most once
        // however often startAll runs.
        if (b.compareAndSet(false, true)) {
            installAndAddTask(javaCrash)
            installAndAddTask(nativeCrash)
            installAndAddTask(anr)
            installAndAddTask(frameGraph)
        }
    }

    fun installRemaining() {
        // Not called from startAll or installOnce in this object. It has no guard, so each call
        // repeats install and addTask for all sixteen modules.
        installAndAddTask(launch)
        installAndAddTask(pageLoading)
        installAndAddTask(koom)
        installAndAddTask(memory)
        installAndAddTask(zallaTec)
        installAndAddTask(zallaTec2)
        installAndAddTask(nonFatal)
        installAndAddTask(image)
        installAndAddTask(custom)
        installAndAddTask(network)
        installAndAddTask(storage)
        installAndAddTask(io)
        installAndAddTask(deviceLabel)
        installAndAddTask(applicationExit)
        installAndAddTask(cyviVex)
        installAndAddTask(denominatorReport)
    }

    fun startAll() {
        // installOnce runs first, so the crash, ANR and frame graph modules are installed before
        // any of the modules below.
        installOnce()

        // These calls are outside the installOnce guard. A second startAll call runs install and
        // addTask again for each of them.
        installAndAddTask(launch2)
        installAndAddTask(lcp)
        installAndAddTask(fullLoad)
        installAndAddTask(fps)
        installAndAddTask(rnLag)
        installAndAddTask(block)

        installAndAddTask(looper)

        // UI is only installed when its toggle is on
        if (FeatureFlags.isUiEnabled()) {
            // The flag is read again on every startAll call. When it is off, ui is not installed
            // by this method.
            installAndAddTask(ui)
        }
    }

    // endregion
}
