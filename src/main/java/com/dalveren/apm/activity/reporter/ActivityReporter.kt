package com.dalveren.apm.activity.reporter

import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.base.ui.DebugView
import config.ApmConfig
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.luban.threads.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import pagemeta.MonitorMeta
import pagemeta.PageCycle2
import record.ActivityRecord

object ActivityReporter {

    private val mutex by LazyFactory.create {
        Mutex()
    }

    private fun cacheActivity(page: PageCycle2) {
        val record = ActivityRecord()
        record.pageName = page.pageName
        record.createTime = page.createTime
        record.createEndTime = page.createEndTime
        record.startTime = page.startTime
        record.startEndTime = page.startEndTime
        record.resumeTime = page.resumeTime
        record.resumeEndTime = page.resumeEndTime
        record.drawTime = page.drawTime
        record.pauseTime = page.pauseTime
        record.stopTime = page.stopTime
        record.destroyTime = page.destroyTime
        record.interactiveTime = page.interactiveTime
        // Frame data is never carried into the cached record.
        record.frameList = emptyList()
        record.customizedInfo = page.customizedInfo

        ActivityCache.addRecord(record)
        if (ApmConfig.debugEnabled) {
            DebugView.floatingView.updateMsg("activity", "<Page> ${record.activityName}")
        }
    }

    fun reportActivityInfo(hashCode: Int) {
        val page = MonitorMeta.pageCycle[hashCode]

        page?.let {
            // A page with no customized map entry is left in place and not cleared here.
            val customizedMsg = MonitorMeta.customizedMap[hashCode]
            customizedMsg ?: return

            // Pages without the needed timings are dropped instead of cached.
            if (page.createTime > 0 &&
                (page.resumeEndTime > 0 || page.drawTime > 0 || page.interactiveTime > 0)
            ) {
                GlobalScope.launch(CoroutineDispatchers.background) {
                    // Both branches take this mutex, so removals for one hash code never
                    // interleave with another report's caching.
                    mutex.lock()
                    try {
                        // Runs on the background coroutine, so the customized values are copied as
                        // they stand when it runs, not when reporting was called.
                        page.customizedList = ArrayList(customizedMsg.values)
                        cacheActivity(page)
                        MonitorMeta.pageCycle
                            .remove(hashCode)
                        MonitorMeta.customizedMap
                            .remove(hashCode)
                    } finally {
                        mutex.unlock()
                    }
                }
            } else {
                // The rejected page's entries are still removed, so a later call with the same
                // hash code finds nothing.
                GlobalScope.launch(CoroutineDispatchers.background) {
                    mutex.lock()
                    try {
                        MonitorMeta.customizedMap
                            .remove(hashCode)
                        MonitorMeta.pageCycle
                            .remove(hashCode)
                    } finally {
                        mutex.unlock()
                    }
                }
            }
        }
    }
}
