/*
 * Watches for touch-event lag through the native "looper" library. startMonitor loads the library
 * once and installs the native monitor with thresholds from LooperConfig and FeatureFlags. A lag
 * is reported in two calls: onTouchEventDumpTrace captures the stack first, then onTouchEventLag
 * turns it into a block report, a fat message for MessageMonitor and a LagCallback notification.
 * Each captured stack is also kept in a size-limited queue that getAllStackTraces dumps.
 */
package com.dalveren.luban.module.looper.business.monitor

import android.os.SystemClock
import app.context.AppContextHolder
import app.lazy.lazySync
import app.looper.BlockStackTrace
import ixvolix.init.IxvoLixManager
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.looper.LimitLinkedQueue
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.common.utils.app.AppUtils
import com.dalveren.luban.module.looper.business.LooperConfig
import com.dalveren.luban.module.looper.business.utils.StackTracer
import com.dalveren.luban.threads.ThreadPoolUtils
import com.dalveren.luban.toggle.FeatureFlags
import feature.FeatureManager

object TouchEventMonitor : BusinessMonitor {
    private const val TAG = "LOOPER_TouchEventMonitor"
    private const val MESSAGE_EXTRA_TYPE_TOUCH = "touch"

    /**
     * Once true, later startMonitor calls skip loading. After a failure, each later call tries
     * again.
     */
    private var hasLoadSoSucceed = false
    /**
     * Written by the dump call and cleared by the next lag call, so each capture is used at most
     * once.
     */
    private var stackTrace: Pair<String, Array<StackTraceElement>>? = null
    /**
     * Capped by maxMessageCount and dumpTimeout, and created on first use.
     */
    private val loopQueue by lazySync {
        LimitLinkedQueue<BlockStackTrace>(
            LooperConfig.maxMessageCount.toLong(),
            LooperConfig.dumpTimeout
        )
    }

    private external fun installTouchEventMonitor(
        lagInterval: Long,
        interceptOn: Boolean,
        interceptOnNew: Boolean,
        interceptMinInterval: Long,
        interceptMaxInterval: Long
    ): Boolean

    interface LagCallback {
        fun onLag(stackTrace: String)
    }

    /**
     * Invoked on whatever thread calls onTouchEventLag.
     */
    var callback: LagCallback? = null

    fun clear() {
        loopQueue.clear()
    }

    fun getAllStackTraces(): MutableList<BlockStackTrace> {
        return loopQueue.dump().toMutableList()
    }

    @JvmStatic
    fun onAptLog(log: String) {
        LLog.i(TAG, "onAptLog: $log")
        // TAG is joined to the log text with no separator.
        AppUtils.instance.getAppInfoProvider()?.aptLog(false, "$TAG$log")
    }

    @JvmStatic
    fun onTouchEventDumpTrace() {
        LLog.i(TAG, "on touch dump trace")
        stackTrace = StackTracer.dump()
    }

    @JvmStatic
    fun onTouchEventLag(startTime: Long, endTime: Long, cpuCost: Long) {
        LLog.i(TAG, "on touch event lag")
        stackTrace?.let {
            addStackTraceAsync(it, startTime, endTime)
            val stackTrace = "${it.first}"

            addFatMessage(MESSAGE_EXTRA_TYPE_TOUCH, stackTrace, startTime, endTime, cpuCost)

            callback?.onLag(stackTrace)
        }
        stackTrace = null
    }

    override fun startMonitor() {
        LLog.i(TAG, "start touch event monitor")
        // Without a context nothing is loaded or installed, so a later call can still succeed.
        AppContextHolder.instance.getContext()?.let { context ->
            IxvoLixManager.init(context, AppContextHolder.defaultEnabled)
            LLog.i(TAG, "load bhook so")

            if (!hasLoadSoSucceed) {
                hasLoadSoSucceed = loadSo()
            }
            if (hasLoadSoSucceed) {
                // lastExpiredThreshold serves as the lag interval, and anrStartThreshold and
                // anrThreshold bound the intercept interval.
                installTouchEventMonitor(
                        LooperConfig.lastExpiredThreshold,
                        FeatureFlags.interceptOn,
                        FeatureFlags.interceptOnNew,
                        LooperConfig.anrStartThreshold,
                        LooperConfig.anrThreshold
                )
            }
        }
    }

    private fun loadSo(): Boolean {
        // Any Throwable during loading is reported as a non-fatal and turns into false.
        return try {
            FeatureManager.getInstance()
                    .loadLibrary(AppContextHolder.instance.getContext(), "looper")
            LLog.v(TAG, "loadLooperSo success!")
            true
        } catch (throwable: Throwable) {
            getSpearApi<NonFatalModuleApi>()?.report(throwable)
            LLog.e(TAG, throwable, "loadLooperSo failed!")
            false
        }
    }

    // Looks the api up in the registry first, then falls back to the registered factories;
    // a missing api is fatal only when the default flag is set.
    private inline fun <reified T : Any> getSpearApi(): T? {
        // Lookup errors from the registry are swallowed and treated as not found.
        val api = try {
            SpearRegistry.obtain(T::class.java) as T?
        } catch (e: Throwable) {
            null
        }
        if (api != null) {
            return api
        }
        return if (AppContextHolder.defaultEnabled) {
            SpearRegistry.providers()[T::class.java]?.invoke() as? T
                ?: throw RuntimeException("get " + T::class.java.name +
                        " before init, please check your init logic, and ensure deploy by reflect in SpearCollector")
        } else {
            // Errors thrown by the provider itself also become null in this mode, while in the
            // default mode they propagate.
            try {
                SpearRegistry.providers()[T::class.java]?.invoke() as? T
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * The BlockStackTrace is stamped with the time of the lag report, not the time of the dump.
     * The block report and the queue add run later, on the dispatched task.
     */
    private fun addStackTraceAsync(
            stackTrace: Pair<String, Array<StackTraceElement>>,
            startTime: Long,
            endTime: Long
    ) {
        val blockStackTrace = BlockStackTrace(
            stackTrace.first,
            stackTrace.second.toList(),
            SystemClock.uptimeMillis()
        )
        ThreadPoolUtils.dispatchSingle {
            getSpearApi<BlockModuleApi>()?.reportBlock(
                BlockType.INPUT, stackTrace.second,
                startTime, endTime
            )
            loopQueue.add(blockStackTrace)
        }
    }

    fun stopMonitor() {
        // No-op.
    }
}
