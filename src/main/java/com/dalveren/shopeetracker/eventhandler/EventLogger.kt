/*
 * Records tracking events into the local cache by strategy type and triggers sends. The entry
 * points post work to ExecutorsManager.dataService, while their sync variants run on the caller's
 * thread. Raw user actions, builder events and realtime builders all end in syncLogDataByType,
 * which checks size, writes to CacheManager or its MMAP path, and calls EventDispatch so the
 * type's strategy can trigger EventSenderManager. validateStrategy gates each path on the tracker
 * being initialised and the type's strategy being enabled.
 */
package com.dalveren.shopeetracker.eventhandler

import app.tracker.safe.RunnableWrapper
import app.tracker2.ExceptionReporter
import app.tracker2.SafeRunner
import app.tracking2.AnalyticsEvent
import app.tracking2.TrackingEvent2 as AnalyticsEventBuilder
import app.tracking5.EventBuilder
import app.tracking5.TrackingEvent2
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.config.UbtaBlackListHandler
import com.dalveren.shopeetracker.data.CacheManager
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.model.UserAction
import com.dalveren.shopeetracker.rcmd.RCMDHandler
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger

object EventLogger {
    private const val TAG = "EventLogger"


    fun logAction(userAction: UserAction) {
        ExecutorsManager.dataService.execute {
            syncLogAction(userAction = userAction)
        }
    }

    fun syncLogAction(userAction: UserAction) {
        // Any exception from parsing or storing is caught here. It is reported only for action
        // type 2 and dropped for every other type.
        try {
            logActionInternal(userAction = userAction)
        } catch (e: Exception) {
            if (userAction.type == 2) {
                ExceptionReporter.report(e, ExceptionSubtypeEnum.DATA_TO_UBT)
            }
        }
    }

    /**
     * ubt数据log入口
     */
    private fun logActionInternal(userAction: UserAction) {
        val actionData = userAction.actionData
        // V3 actions carry JSON whose "type" field must be "v3". A missing field ends silently,
        // and a valid event is converted by V3Formatter and stored under strategy 6.
        if (EventUtils.isV3Event(userAction)) {
            val json = GsonUtils.fromStringWithoutCatch(actionData)
            val type = json.get("type") ?: return
            if (type.asString != "v3") {
                ShopeeTracker.getInstance().handler?.info("TrackingSDK logActionInternal isV3Event but type != v3")
                return
            }
            if (!validateStrategy(6)) {
                return
            }
            logUserBehaviorModelInternal(V3Formatter.handle(json))
        } else {
            if (!validateStrategy(userAction.type)) {
                return
            }
            syncLogDataByType(userAction.type, actionData)
        }
    }

    /**
     * 埋点注册信息入口
     */
    fun logUserBehaviorBuilder(builder: AnalyticsEventBuilder) {
        ExecutorsManager.dataService.execute {
            syncLogUserBehaviorBuilder(builder = builder)
        }
    }

    fun syncLogUserBehaviorBuilder(builder: AnalyticsEventBuilder) {
        // SafeRunner reports any exception from converting or storing under DATA_TO_UBT instead of
        // letting it propagate.
        SafeRunner.wrap({
            logUserBehaviorModelInternal(AnalyticsEvent(builder))
        }, ExceptionSubtypeEnum.DATA_TO_UBT).safeRun()
    }

    /**
     * 实时builder入口
     */
    fun logRealtimeUserBehaviorBuilder(builder: EventBuilder) {
        ExecutorsManager.dataService.execute(RunnableWrapper.wrapRunnable {
            builder.sequenceId = CacheManager.getSequenceID()
            // A null realTimeType counts as empty. Example: ["ADS"] takes only the ads path,
            // ["ADS","NORMAL"] takes both, and [] or ["NORMAL"] takes only the normal path. In
            // each case the event is also stored once more as strategy 6 below.
            val types = builder.realTimeType ?: emptyList<String>()
            val isGoRealTime = types.contains("ADS")
            // 只有 ADS 类型时不走普通的实时上报
            val isNormalRealTime =
                types.contains("NORMAL") || types.isEmpty() || !isGoRealTime

            if (isNormalRealTime) {
                // The normal realtime path needs strategy 7 enabled, and the blacklist must not
                // forbid this operation, page type, page section and target type.
                if (validateStrategy(7) && !UbtaBlackListHandler.checkIfForbidden(
                        builder.operation,
                        builder.pageType,
                        builder.pageSection,
                        builder.targetType
                    )
                ) {
                    logRealtimeUserBehaviorModelInternal(TrackingEvent2(builder))
                }
            }
            if (isGoRealTime) {
                if (validateStrategy(11)) {
                    val trackingEvent = TrackingEvent2(builder)
                    // Priority becomes the cache type in logRealtimeUserBehaviorModelInternal, so
                    // 11 routes this copy to the type served by AdsSender.
                    trackingEvent.priority = 11
                    logRealtimeUserBehaviorModelInternal(trackingEvent)
                }
            }
            if (validateStrategy(6)) {
                // 实时数据也当做普通数据进行发送一次
                syncLogUserBehaviorBuilder(builder = builder.build())
            }
        })
    }

    private fun logRealtimeUserBehaviorModelInternal(model: TrackingEvent2) {
        if (!validateModel(model.operation)) {
            return
        }
        val data = GsonUtils.toJson(model, false)
        val strategyType = model.priority
        syncLogDataByType(strategyType, data)
    }

    private fun logUserBehaviorModelInternal(model: AnalyticsEvent) {
        if (!validateModel(model.operation)) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK logUserBehaviorModelInternal operation isEmpty")
            return
        }
        // The event is cached under its level before the RCMD handler, read validation and the
        // filter run. An exception in any step is reported as UBT_TO_DATABASE and skips the steps
        // after it.
        try {
            val data = GsonUtils.toJson(model, false)
            syncLogDataByType(model.level, data)
            RCMDHandler.handle(model)
            EventDispatch.dispatchReadValidate(model)
            EventDispatch.validate(model)
        } catch (e: Exception) {
            ExceptionReporter.report(e, ExceptionSubtypeEnum.UBT_TO_DATABASE)
        }
    }

    /**
     * Batch variant: oversized entries are logged and skipped, and the rest go to CacheManager in
     * one call. The strategy counter then advances by the number kept, so 5 inputs with 1
     * oversized add 4.
     */
    fun syncLogDataByType(type: Int, datas: List<String>) {
        if (!validateStrategy(type)) {
            return
        }
        if (datas.isEmpty()) {
            Logger.debug(TAG, "userActions is empty log action")
            return
        }
        val actions = mutableListOf<String>()
        datas.forEach { data ->
            if (EventUtils.isOverSize(data, type)) {
                val size = data.toByteArray().size
                Logger.warn("filter oversize $type${size}")
                return@forEach
            } else {
                actions.add(data)
            }
        }
        CacheManager.batchAdd(type, actions)
        EventDispatch.dispatchBatch(type = type, count = actions.size)
    }

    /**
     * 指定类型执行数据保存，由 trackType 决定保存的数据以及写入的文件
     */
    fun syncLogDataByType(type: Int, data: String): Boolean {
        // Returns true only when the cache write produced a key. Empty data is rejected quietly,
        // and oversized data is rejected and reported through ExceptionReporter.
        if (data.isEmpty()) {
            Logger.debug(TAG, "data is empty , type: $type")
            return false
        }
        if (EventUtils.isOverSize(data, type)) {
            ExceptionReporter.reportOverSize(type, data)
            return false
        }

        // Types for which the MMAP process answers shouldUseMMAP go through addMMAP. A null MMAP
        // process means the ordinary cache is used.
        val key = if (ShopeeTracker.getInstance().ubtMMAPProcess?.shouldUseMMAP(type) == true) {
            CacheManager.addMMAP(type, data)
        } else {
            CacheManager.add(type, data)
        }
        // 对于一些优先级高的信息，如果写入缓存失败就直接发送到服务端
        if (key != null) {
            EventDispatch.dispatchStrategy(type)
            return true
        } else if (type == 7 ||
            type == 10 ||
            type == 11
        ) {
            // Types 7, 10 and 11 whose cache write failed are sent at once on the network
            // executor, yet the method still returns false for them.
            ExecutorsManager.networkService.execute(RunnableWrapper.wrapRunnable {
                EventSenderManager.sendDirectly(type, listOf(data))
            })
        }
        return false
    }

    private fun validateModel(operation: String): Boolean {
        if (operation.isNullOrEmpty()) {
            return false
        }
        return true
    }

    /**
     * 根据sdk当前状态及优先级判断，是否可以log
     */
    fun validateStrategy(type: Int): Boolean {
        // An unknown type or an uninitialised tracker both yield false, so nothing is logged
        // before initialisation.
        val sdkInit = ShopeeTracker.isInitialized()
        if (!sdkInit) {
            return false
        }
        return EventTypeStrategyManager.dic[type]?.enable == true
    }
}
