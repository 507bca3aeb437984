/*
 * Routes cached events of each strategy type to its sender and starts the sends on
 * ExecutorsManager.networkService. sendEvents walks every registered type. sendEventByType checks
 * enableSendData, flushes MMAP data when the type uses it, and runs the sender's handleData.
 * sendDirectly bypasses the cache for single events, and sendZstdFailed is public state that this
 * object only sets.
 */
package com.dalveren.shopeetracker.eventhandler

import android.content.pm.PackageManager
import app.tracker.safe.RunnableWrapper
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.eventhandler.sender.EventSenderInterface
import com.dalveren.shopeetracker.eventhandler.sender.subsender.APMSSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.APMSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.AdsSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.DataPointSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.RealtimeSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.UBTActionInstallRealtimeSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.UBTActionInstallSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.UBTAffiliateSender
import com.dalveren.shopeetracker.eventhandler.sender.subsender.UBTSender
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.utils.Logger
import com.dalveren.shopeetracker.utils.ProcessUtils

object EventSenderManager {
    private val enableSendData by lazy {
        // Computed once per process. It is true when sub-process sending is enabled; otherwise it
        // depends on whether this is the main process, judged from the manifest metadata. Any
        // exception leaves it false for the rest of the process.
        try {
            if (ShopeeTracker.getInstance().enableSubProcessSender()) {
                return@lazy true
            }
            val applicationContext = ShopeeTracker.getInstance().context.applicationContext
            val applicationInfo = applicationContext.packageManager
                .getApplicationInfo(applicationContext.packageName, PackageManager.GET_META_DATA)

            val metaData = applicationInfo.metaData
            ProcessUtils.isMainProcess(ShopeeTracker.getInstance().context, metaData)
        } catch (e: Exception) {
            ShopeeTracker.getInstance().handler?.info("enableSendData error, ${e.stackTraceToString()}")
            false
        }
    }

    /**
     * A linked map keeps insertion order, so sendEvents submits types 6, 7, 11, 5, 4, 3, 8, 9 and
     * 10 in that order.
     */
    private val eventSenderMap = linkedMapOf<Int, EventSenderInterface<*>>(
        6 to UBTSender(),
        7 to RealtimeSender(),
        11 to AdsSender(),
        5 to APMSSender(),
        4 to DataPointSender(),
        3 to APMSender(),
        8 to UBTAffiliateSender(),
        9 to UBTActionInstallSender(),
        10 to UBTActionInstallRealtimeSender()
    )

    /**
     * Starts true when the stored value under that key equals the fixed string that
     * handleZstdDicFailed writes. A dictionary failure therefore persists across restarts, while
     * handleZstdFailed sets the flag only in memory.
     */
    var sendZstdFailed =
        CacheManager.querySPString("LATEAST_ZSTD_DIC_FAILED_SDK_VERSION") == "4.7.1.1"
        private set

    /**
     * 清除数据
     */
    fun delete() {
        ExecutorsManager.networkService.apply {
            for (item in eventSenderMap.values) {
                item.delete()
            }
        }

    }

    /**
     * zstd dic发送失败的处理
     */
    fun handleZstdDicFailed() {
        handleZstdFailed()
        CacheManager.setSPString("LATEAST_ZSTD_DIC_FAILED_SDK_VERSION", "4.7.1.1")
    }
    /**
     * 实时事件可以单独上报单条事件
     */
    fun sendDirectly(type: Int, data: List<String>) {
        // Types with no registered sender are ignored, and the send runs on the caller's thread.
        val sender = eventSenderMap[type] ?: return
        sender.sendDataDirectly(data)
    }

    /**
     * 发送指定类型的数据
     */
    fun sendEventByType(type: Int) {
        if (!enableSendData) {
            return
        }
        // Flushing before the network task is queued lets the sender see entries written through
        // CacheManager.addMMAP.
        if (ShopeeTracker.getInstance().ubtMMAPProcess?.shouldUseMMAP(type) == true) {
            CacheManager.flushMMAP()
        }
        ExecutorsManager.networkService.execute(RunnableWrapper.wrapRunnable {
            try {
                // Exceptions from a sender are logged and not rethrown.
                val sender = eventSenderMap[type] ?: return@wrapRunnable
                sender.handleData()
            } catch (e: Exception) {
                Logger.debug(e)
            }
        })
    }

    /**
     * 数据发送总入口
     */
    fun sendEvents() {
        ShopeeTracker.getInstance().handler?.info("TrackingSDK trigger sendEvents")
        for (type in eventSenderMap.keys) {
            sendEventByType(type)
        }
    }

    fun handleZstdFailed() {
        sendZstdFailed = true
    }
}
