/*
 * Decides when a cached event type should be flushed to the server, and passes stored analytics
 * events to read validation and the global filter. Each store of events calls dispatchStrategy or
 * dispatchBatch. These advance the per-type counter in EventTypeStrategyManager through
 * checkNeedSendImmediately and, when it fires, ask EventSenderManager to send that type.
 */
package com.dalveren.shopeetracker.eventhandler

import android.os.SystemClock
import app.filter.DataHolder2
import app.tracking2.AnalyticsEvent
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager

object EventDispatch {

    /**
     * 检查策略决定是否要立即发送
     * @param type
     * @param count 默认为1个数量，
     * batch可以传多个
     */
    fun checkNeedSendImmediately(type: Int, count: Int = 1): Boolean {
        val strategy = EventTypeStrategyManager.dic[type] ?: return false
        strategy.currentCount += count
        if (strategy.currentCount >= strategy.threshold) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val intervalMillis = strategy.interval * 1000
            if (elapsedRealtime - strategy.lastSendTime >= intervalMillis) {
                strategy.lastSendTime = elapsedRealtime
                // 当前数量需要减去现在要发送的大小
                strategy.currentCount =
                    (strategy.currentCount - strategy.sendCount).coerceAtLeast(0)
                return true
            }
        }
        return false
    }

    /**
     * 触发读写校验
     */
    fun dispatchReadValidate(model: AnalyticsEvent) {
        if (ShopeeTracker.getInstance().isEnableReadValidateData) {
            ShopeeTracker.getInstance().readValidateData(model)
        }
    }

    fun dispatchStrategy(type: Int, count: Int = 1) {
        if (checkNeedSendImmediately(type, count)) {
            ShopeeTracker.getInstance().handler?.info("TrackingSDK trigger Strategy type: $type")
            EventSenderManager.sendEventByType(type)
        }
    }

    fun validate(model: AnalyticsEvent): Boolean {
        // Every event passes when no filter is set in DataHolder2.
        val filter = DataHolder2.filter
        if (filter != null) {
            return filter.accept(model)
        }
        return true
    }

    fun dispatchBatch(type: Int, count: Int) {
        dispatchStrategy(type = type, count = count)
    }
}
