/*
 * Tracks message loopers per thread for sampling. install marks the monitor ready once, then on
 * Android P and later tries to install a looper proxy; if that fails, or on older versions, it
 * switches to printer mode. addLooper then registers a StackTracer and LooperRecorder under the
 * looper's thread id, attaching a printer when in printer mode. fetchSample reads a sample from
 * that thread's recorder and can add a call stack. Calls made before install are ignored:
 * addLooper returns and fetchSample yields null.
 */
package com.dalveren.apm.looper

import android.annotation.SuppressLint
import android.os.Build
import android.os.Looper
import android.util.LongSparseArray
import b30.LooperPrinter
import b30.RecorderObserver
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.looper.recorders.LooperRecorder
import com.dalveren.apm.looper.utils.StackTracer
import d30.RecordMap
import com.dalveren.apm.base.extension.LazyFactory
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.JvmField
import a30.LooperSample
import z20.CallStackCollector
import z20.LooperHooks
import z20.LooperSampling

@SuppressLint("StaticFieldLeak")
object LooperMonitor: LooperSampling {

    @Volatile
    var inited = false
        private set

    @Volatile
    var usePrinter = false
        private set

    /**
     * Read once when the object is first used; later config changes are not seen here.
     */
    private val enabled = ApmGlobal.config.isEnabled()

    /**
     * thread id -> recorder
     */
    @JvmField
    val recorders = RecordMap<Long, LooperRecorder>()
    val stackTracers = RecordMap<Long, StackTracer>()
    val loopers = ConcurrentHashMap<Long, Looper>()
    private val printerObservers by LazyFactory.create { HashMap<Long, LooperPrinter>() }

    val counters = LongSparseArray<AtomicLong>()

    fun init() {
        if (inited) {
            // A second call throws, so install can run only once.
            throw RuntimeException("LooperMonitor has already been inited")
        }

        inited = true
    }

    fun install(): LooperMonitor {
        init()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                installLooperProxy()
                if (ApmLog.currentLevel() >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("LooperMonitorTask", "Install LooperProxy success")
                }
                // Success returns here, leaving usePrinter false.
                return this
            } catch (t: Throwable) {
                ApmLog.error("LooperMonitorTask", "Install LooperProxy failed", t)
            }
        }
        usePrinter = true
        if (ApmLog.currentLevel() >= ApmLogState.DEBUG.value) {
            ApmLog.debug("LooperMonitorTask", "Will use LooperPrinter")
        }
        return this
    }

    /**
     * Synchronized so the duplicate check and the puts, including into the non-thread-safe
     * LongSparseArray, happen as one step.
     */
    @Synchronized
    fun addLooper(looper: Looper) {
        if (!inited) {
            return
        }

        val threadId = looper.thread.id
        // A looper whose thread id is already present keeps its first recorder; the new call only
        // warns.
        if (loopers.containsKey(threadId)) {
            ApmLog.warn("LooperMonitorTask", "Looper [${looper::class.java.name}] has already been added")
            return
        }

        counters.put(threadId, AtomicLong(0))

        val stackTracer = StackTracer(looper)
        val recorder = LooperRecorder(stackTracer)

        loopers[threadId] = looper
        stackTracers[threadId] = stackTracer
        recorders[threadId] = recorder

        // In proxy mode no printer is attached here.
        if (usePrinter) {
            attachPrinter(looper, recorder)
        }
    }

    private fun attachPrinter(looper: Looper, recorder: LooperRecorder) {
        val printer = LooperPrinter(looper)
        printer.addObserver(RecorderObserver(recorder))

        printerObservers[looper.thread.id] = printer

        // Only the main looper also hooks ActivityThread.H; a failed hook is logged and the
        // printer stays attached.
        if (looper == Looper.getMainLooper()) {
            hookActivityThread(recorder)
        }
    }

    private fun hookActivityThread(recorder: LooperRecorder) {
        try {
            LooperHooks.hookActivityThreadH(recorder)
        } catch (tr: Throwable) {
            ApmLog.error("LooperMonitorTask", "Hook [ActivityThread.H] failed.", tr)
        }
    }

    @Throws(
        IllegalAccessException::class,
        NoSuchFieldException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun installLooperProxy() {
        LooperHooks.installLooperProxy()
    }

    fun isEnabled() = enabled

    override suspend fun fetchSample(looper: Looper, needCallStack: Boolean, needThreadPool: Boolean, from: Long, to: Long?, sampleCpu: Boolean): LooperSample? {
        if (!inited) {
            return null
        }

        val thread = looper.thread
        val threadId = thread.id

        val ls = loopers[threadId]

        // Loopers not passed to addLooper yield no sample.
        if (ls == null) {
            return null
        }

        val recorder = recorders[threadId]

        var sample: LooperSample? = null

        if (recorder != null) {
            sample = recorder.fetchAsync(from, to, needThreadPool, sampleCpu)
        }

        // A call stack is collected only when the recorder produced a sample.
        if (needCallStack && sample != null) {
            sample.attachCallStack(CallStackCollector.collect(looper))
        }

        return sample
    }
}
