/*
 * Runs periodic uploads of all cached event types on ExecutorsManager.dataService and adapts the
 * period to upload results. One ScheduledFuture runs the shared task with a fixed delay.
 * handleFail and handleSuccess change currentPeriod and rebuild the future through resetFuture,
 * which cancels the old one first, while update replaces the configured default.
 */
package com.dalveren.shopeetracker.eventhandler

import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.interfaces.SafeRunnable
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.shopeetracker.utils.LoggerHandler
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * 上报调度器
 * 1.负责数据的上报的调度
 * 2.负责处理上报失败、成功的问题
 */
object EventSendScheduler {
    private const val INIT_DELAY = 3L

    private var future: ScheduledFuture<*>? = null
    // 默认的上报周期  单位是s
    private var defaultPeriod = 40L
    // 当前上报周期  单位是s
    private var currentPeriod = defaultPeriod

    private val task: SafeRunnable = SafeRunnable {
        // Skips the upload while the tracker is uninitialised or disabled, so a scheduled run then
        // does nothing.
        if (ShopeeTracker.isInitialized() && ShopeeTracker.getInstance().isEnabled) {
            EventSenderManager.sendEvents()
        }
    }
    private var mHandler: LoggerHandler? = null

    /**
     * 取消任务调度
     */
    private fun cancelSchedule() {
        // cancel(false) lets a run already in progress finish. Failures here are only logged
        // through mHandler.
        try {
            if (future?.isCancelled == true)
                return

            future?.cancel(false)
        } catch (e: Exception) {
            mHandler?.info(e.stackTraceToString())
        }
    }

    /**
     * 根据 currentPeriod 的值更新 future
     */
    private fun resetFuture(isInit: Boolean = false) {
        try {
            cancelSchedule()
            // With a fixed delay, each period counts from the end of one run to the start of the
            // next. isInit uses the 3-second INIT_DELAY for the first run instead of a full
            // period.
            future = if (isInit) {
                ExecutorsManager.dataService.scheduleWithFixedDelay(
                    task,
                    INIT_DELAY,
                    currentPeriod,
                    TimeUnit.SECONDS
                )
            } else {
                ExecutorsManager.dataService.scheduleWithFixedDelay(
                    task,
                    currentPeriod,
                    currentPeriod,
                    TimeUnit.SECONDS
                )
            }
        } catch (e: Exception) {
            mHandler?.info(e.stackTraceToString())
        }
    }

    /**
     * 上报失败处理
     * 将当前上报周期增加为两倍，最多10分钟
     */
    fun handleFail() {
        // Example from 40 s: successive failures give 80, 160, 320 and then 600, since 640 is
        // capped.
        currentPeriod = min(600L, currentPeriod * 2)
        resetFuture()
    }

    /**
     * 上报成功
     * 将上报周期恢复为默认周期
     */
    fun handleSuccess() {
        // Avoids rescheduling when no backoff is in effect.
        if (defaultPeriod == currentPeriod) {
            return
        }
        currentPeriod = defaultPeriod
        resetFuture()
    }

    fun sendDataImmediately() {
        try {
            ExecutorsManager.dataService.execute(task)
        } catch (e: RejectedExecutionException) {
            Logger.debug("EventSendScheduler", "RejectedExecutionException" + e.message)
        } catch (e: Exception) {
            Logger.debug("EventSendScheduler", "Exception" + e.message)
        }
    }

    /**
     * 启动上报调度
     */
    fun startSchedule() {
        try {
            future = ExecutorsManager.dataService.scheduleWithFixedDelay(
                task,
                INIT_DELAY,
                currentPeriod,
                TimeUnit.SECONDS
            )
        } catch (e: Exception) {
            mHandler?.info(e.stackTraceToString())
        }
    }

    /**
     * @param period  单位是s
     */
    fun update(period: Long) {
        // 如果在周期未发生改变与配置更新之前保持一致
        if (currentPeriod == defaultPeriod) {
            // Example: with default 40 and current 160 after failures, update(30) keeps 160 until
            // handleSuccess resets it to 30. Without backoff, the new period applies at once,
            // after the 3-second initial delay.
            currentPeriod = period
        }
        defaultPeriod = period
        resetFuture(true)
    }

    fun setHandler(handler: LoggerHandler?) {
        mHandler = handler
    }

}
