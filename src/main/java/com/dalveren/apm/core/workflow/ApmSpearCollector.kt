/*
 * Resolves a fixed set of APM feature APIs and installs those that turn out to be module
 * lifecycles. Each public property reads a value from LazyFactory.create whose block calls fetch.
 * fetch asks SpearRegistry2 for a registered service; if there is none, it registers a factory by
 * module class name through SpearReflectHelper, asks again, and falls back to a noop built by the
 * supplied lambda. install reads all nineteen properties and hands each result to tryInstall.
 * tryInstall installs only objects implementing ModuleLifecycle, queues their task factory with
 * TaskManager and counts them.
 */
package com.dalveren.apm.core.workflow

import android.os.SystemClock
import com.dalveren.apm.api.trace.method.MethodTracingApi
import com.dalveren.apm.api.trace.method.MethodTracingNoop
import com.dalveren.apm.base.api.activity.ActivityApi
import com.dalveren.apm.base.api.activity.ActivityNoop
import com.dalveren.apm.base.api.block.BlockApi
import com.dalveren.apm.base.api.block.BlockNoop
import com.dalveren.apm.base.api.ceiling.MemoryCeilingApi
import com.dalveren.apm.base.api.ceiling.MemoryCeilingNoop
import com.dalveren.apm.base.api.crash.CrashApi
import com.dalveren.apm.base.api.crash.CrashNoop
import com.dalveren.apm.base.api.file.FileApi
import com.dalveren.apm.base.api.file.FileNoop
import com.dalveren.apm.base.api.fps.FpsApi
import com.dalveren.apm.base.api.fps.FpsNoop
import com.dalveren.apm.base.api.io.IOApi
import com.dalveren.apm.base.api.io.IONoop
import com.dalveren.apm.base.api.leak.MemoryLeakApi
import com.dalveren.apm.base.api.leak.MemoryLeakNoop
import com.dalveren.apm.base.api.log.LogApi
import com.dalveren.apm.base.api.log.LogNoop
import com.dalveren.apm.base.api.okhttp.OkHttpApi
import com.dalveren.apm.base.api.okhttp.OkHttpNoop
import com.dalveren.apm.base.api.renvivia.RenviViaApi
import com.dalveren.apm.base.api.renvivia.RenviViaNoop
import com.dalveren.apm.base.api.react.ReactApi
import com.dalveren.apm.base.api.react.ReactNoop
import com.dalveren.apm.base.api.sqlite.SQLiteApi
import com.dalveren.apm.base.api.sqlite.SQLiteNoop
import com.dalveren.apm.base.api.startup.StartupNoop
import com.dalveren.apm.base.api.storage.StorageApi
import com.dalveren.apm.base.api.storage.StorageNoop
import com.dalveren.apm.base.api.thread.ThreadApi
import com.dalveren.apm.base.api.thread.ThreadNoop
import com.dalveren.apm.base.api.urlconnection.URLConnectionApi
import com.dalveren.apm.base.api.urlconnection.URLConnectionNoop
import com.dalveren.apm.base.api.vm.VmApi
import com.dalveren.apm.base.api.vm.VmNoop
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.base.extension.LazyFactory
import apmmodule.ModuleLifecycle
import com.dalveren.luban.common.spear.SpearReflectHelper
import com.dalveren.luban.common.spear.SpearRegistry2
import startup.StartupApi
import java.util.concurrent.Callable

object ApmSpearCollector {

    /**
     * Counts successful tryInstall calls. Nothing here resets it or checks for a second install()
     * call, so calling install twice installs and counts each lifecycle again.
     */
    var installedCount = 0
        private set

    /**
     * Each getter reads its LazyFactory value on every access. Reading a property can therefore
     * run fetch and its registration steps, whether the read comes from install or from any other
     * caller.
     */
    val activityApi: ActivityApi get() = activityApiLazy.value
    val blockApi: BlockApi get() = blockApiLazy.value
    val crashApi: CrashApi get() = crashApiLazy.value
    val fileApi: FileApi get() = fileApiLazy.value
    val fpsApi: FpsApi get() = fpsApiLazy.value
    val ioApi: IOApi get() = ioApiLazy.value
    val logApi: LogApi get() = logApiLazy.value
    val memoryCeilingApi: MemoryCeilingApi get() = memoryCeilingApiLazy.value
    val memoryLeakApi: MemoryLeakApi get() = memoryLeakApiLazy.value
    val methodTracingApi: MethodTracingApi get() = methodTracingApiLazy.value
    val okHttpApi: OkHttpApi get() = okhttpApiLazy.value
    val renviViaApi: RenviViaApi get() = renviviaApiLazy.value
    val reactApi: ReactApi get() = reactApiLazy.value
    val sqliteApi: SQLiteApi get() = sqliteApiLazy.value
    val startupApi: StartupApi get() = startupApiLazy.value
    val storageApi: StorageApi get() = storageApiLazy.value
    val threadApi: ThreadApi get() = threadApiLazy.value
    val urlConnectionApi: URLConnectionApi get() = urlConnectionApiLazy.value
    val vmApi: VmApi get() = vmApiLazy.value

    /**
     * The calls below set the order in which lifecycles install and their tasks reach TaskManager;
     * this order differs from the property declaration order. tryInstall has no catch, so an
     * exception from one module's install or taskFactory ends this method and skips every later
     * module.
     */
    fun install() {
        // The log below subtracts the start time from uptimeMillis; for example, a start of 1000
        // and an end of 1012 reports a cost of 12.
        val startTime = SystemClock.uptimeMillis()

        this.tryInstall(activityApi)
        this.tryInstall(blockApi)
        this.tryInstall(fpsApi)
        this.tryInstall(fileApi)
        this.tryInstall(reactApi)
        this.tryInstall(startupApi)
        this.tryInstall(storageApi)
        this.tryInstall(threadApi)
        this.tryInstall(vmApi)
        this.tryInstall(memoryCeilingApi)
        this.tryInstall(memoryLeakApi)
        this.tryInstall(okHttpApi)
        this.tryInstall(renviViaApi)
        this.tryInstall(urlConnectionApi)
        this.tryInstall(crashApi)
        this.tryInstall(ioApi)
        this.tryInstall(sqliteApi)
        this.tryInstall(methodTracingApi)
        this.tryInstall(logApi)

        // The reported cost includes any fetch work triggered by the getters above, not only the
        // install calls. installedCount here is the running total, so after a repeated install it
        // exceeds nineteen.
        if (ApmLog.level() >= ApmLogState.DEBUG.value) {
            ApmLog.debug(
                "ApmSpearCollector",
                "[install] $installedCount task, cost " +
                    "${SystemClock.uptimeMillis() - startTime}",
            )
        }
    }

    /**
     * Every LazyFactory block follows the same pattern: the API interface to look up, the class
     * name of the module that implements it, and a lambda that builds the matching noop.
     */
    private val vmApiLazy = LazyFactory.create {
        this.fetch(
            VmApi::class.java,
            "com.dalveren.apm.memory.vm.VmModule",
        ) { VmNoop() }
    }

    private val activityApiLazy = LazyFactory.create {
        this.fetch(
            ActivityApi::class.java,
            "com.dalveren.apm.activity.ActivityModule",
        ) { ActivityNoop() }
    }

    private val blockApiLazy = LazyFactory.create {
        this.fetch(
            BlockApi::class.java,
            "com.dalveren.apm.block.BlockModule",
        ) { BlockNoop() }
    }

    private val crashApiLazy = LazyFactory.create {
        this.fetch(
            CrashApi::class.java,
            "com.dalveren.apm.crash.CrashModule",
        ) { CrashNoop() }
    }

    private val memoryCeilingApiLazy = LazyFactory.create {
        this.fetch(
            MemoryCeilingApi::class.java,
            "com.dalveren.apm.memory.ceiling.MemoryCeilingModule",
        ) { MemoryCeilingNoop() }
    }

    private val memoryLeakApiLazy = LazyFactory.create {
        this.fetch(
            MemoryLeakApi::class.java,
            "com.dalveren.apm.memory.leak.MemoryLeakModule",
        ) { MemoryLeakNoop() }
    }

    private val threadApiLazy = LazyFactory.create {
        this.fetch(
            ThreadApi::class.java,
            "com.dalveren.apm.thread.ThreadModule",
        ) { ThreadNoop() }
    }

    private val fpsApiLazy = LazyFactory.create {
        this.fetch(
            FpsApi::class.java,
            "com.dalveren.apm.fps.FpsModule",
        ) { FpsNoop() }
    }

    private val ioApiLazy = LazyFactory.create {
        this.fetch(
            IOApi::class.java,
            "com.dalveren.apm.io.IOModule",
        ) { IONoop() }
    }

    private val okhttpApiLazy = LazyFactory.create {
        this.fetch(
            OkHttpApi::class.java,
            "com.dalveren.apm.okhttp3.OkHttpModule",
        ) { OkHttpNoop() }
    }

    private val fileApiLazy = LazyFactory.create {
        this.fetch(
            FileApi::class.java,
            "com.dalveren.apm.file.FileModule",
        ) { FileNoop() }
    }

    private val sqliteApiLazy = LazyFactory.create {
        this.fetch(
            SQLiteApi::class.java,
            "com.dalveren.apm.sqlite.SQLiteModule",
        ) { SQLiteNoop() }
    }

    private val renviviaApiLazy = LazyFactory.create {
        this.fetch(
            RenviViaApi::class.java,
            "com.dalveren.apm.renvivia.RenviViaModule",
        ) { RenviViaNoop() }
    }

    private val storageApiLazy = LazyFactory.create {
        this.fetch(
            StorageApi::class.java,
            "com.dalveren.apm.storage.StorageModule",
        ) { StorageNoop() }
    }

    private val reactApiLazy = LazyFactory.create {
        this.fetch(
            ReactApi::class.java,
            "com.dalveren.apm.react.ReactModule",
        ) { ReactNoop() }
    }

    /**
     * Unlike the other APIs, StartupApi is imported from the startup package, while its noop comes
     * from the base api package like the rest.
     */
    private val startupApiLazy = LazyFactory.create {
        this.fetch(
            StartupApi::class.java,
            "com.dalveren.apm.startup.StartupModule",
        ) { StartupNoop() }
    }

    private val logApiLazy = LazyFactory.create {
        this.fetch(
            LogApi::class.java,
            "com.dalveren.apm.log.LogModule",
        ) { LogNoop() }
    }

    private val urlConnectionApiLazy = LazyFactory.create {
        this.fetch(
            URLConnectionApi::class.java,
            "com.dalveren.apm.urlconnection.URLConnectionModule",
        ) { URLConnectionNoop() }
    }

    /**
     * This is the last API declared, and methodTracingApi is also next to last in the install
     * order, just before logApi.
     */
    private val methodTracingApiLazy = LazyFactory.create {
        this.fetch(
            MethodTracingApi::class.java,
            "com.dalveren.apm.trace.method.MethodTracingModule",
        ) { MethodTracingNoop() }
    }

    /**
     * The safe cast means null and any object that does not implement ModuleLifecycle return false
     * with no side effect. This includes a noop fallback that does not implement it, so such a
     * feature is neither installed nor counted.
     */
    fun tryInstall(api: Any?): Boolean {
        val lc = api as? ModuleLifecycle
        if (lc != null) {
            lc.install()
            // This line runs only after lc.install() returned normally. If install throws, no task
            // is queued and installedCount stays unchanged.
            TaskManager.addTask(lc.taskFactory())
            // The count rises only after both install and task registration have succeeded for
            // this object.
            installedCount++

            if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                ApmLog.debug("ApmSpearCollector", "[tryInstall] ${api.javaClass.simpleName}")
            }

            return true
        }

        return false
    }

    // Returns the registered implementation, registering the module by class name first;
    // falls back to the noop when nothing is registered afterwards.
    private inline fun <reified T> fetch(apiCls: Class<T>, moduleName: String, noinline newNoop: () -> T): T {
        // If a service is already registered, it is returned at once, no factory is registered,
        // and moduleName is used only in the debug log.
        var target = SpearRegistry2.getService(apiCls)
        if (target != null) {
            if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                ApmLog.debug("SpearExt", "[fetchSpear] $moduleName is already registered")
            }

            return target
        }

        // Wrapping the lambda as a Callable lets it go both to the registry and to the direct
        // fallback call at the end.
        val noop = Callable(newNoop)

        val spearRegistry = SpearReflectHelper
        // Passes the interface, the module class name and the noop Callable. Whether this worked
        // is judged only by the second getService lookup below.
        spearRegistry.registerFactory(apiCls, moduleName, noop)

        // A non-null result here is returned as is, whether the registry built it from the named
        // module or from the noop Callable.
        target = SpearRegistry2.getService(apiCls)
        if (target != null) {
            if (ApmLog.level() >= ApmLogState.DEBUG.value) {
                ApmLog.debug("SpearExt", "[fetchSpear] register $moduleName")
            }

            return target
        } else {
            // Unlike the debug messages, this warning is written at every log level.
            ApmLog.warn("SpearExt", "[fetchSpear] empty after register, return noop")
        }

        // The fallback calls the lambda directly, creating a fresh noop. This method does not put
        // that instance into SpearRegistry2.
        return noop.call()
    }
}
