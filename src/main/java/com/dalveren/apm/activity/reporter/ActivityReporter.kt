/*
 * Turns the lifecycle timings of a page, looked up in MonitorMeta2 by hash code, into an
 * ActivityRecord and passes it to ActivityCache. reportActivityInfo first needs both the page
 * cycle and its customized map. On a background coroutine it then either caches the record and
 * removes both entries, or removes them without caching when the timings fall short. One mutex
 * makes these coroutines run one at a time.
 */
package com.dalveren.apm.activity.reporter

import com.dalveren.apm.activity.monitor.meta.ActivityCache
import com.dalveren.apm.base.ui.DebugView
import apmconfig.ApmConfig
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.luban.threads.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import pagemeta.MonitorMeta2
import pagemeta.PageCycle2
import record.ActivityRecord

object ActivityReporter {

    private val mutex by LazyFactory.create {
        Mutex()
    }

    private fun cacheActivity(page: PageCycle2) {
        val record = ActivityRecord()
        record.pageName = page.pageName
        record.createTime = page.createBeginTime
        record.createEndTime = page.createEndTime
        record.startTime = page.startBeginTime
        record.startEndTime = page.startEndTime
        record.resumeTime = page.resumeBeginTime
        record.resumeEndTime = page.resumeEndTime
        record.drawTime = page.drawTime
        record.pauseTime = page.pauseTime
        record.stopTime = page.stopTime
        record.destroyTime = page.destroyTime
        // The interactive time comes from the page's activityEndTime.
        record.interactiveTime = page.activityEndTime
        record.frameList = emptyList()
        record.customizedInfo = page.customizedList

        ActivityCache.addRecord(record)
        if (ApmConfig.isDebugEnabled) {
            DebugView.api().updateMsg("activity", "<Page> ${record.pageName}")
        }
    }

    fun reportActivityInfo(hashCode: Int) {
        val page = MonitorMeta2.instance.pageCycles[hashCode]

        // With no page cycle for this hash code, nothing happens.
        page?.let {
            val customizedMsg = MonitorMeta2.instance.customizedMaps[hashCode]
            // With no customized map, the call returns early and leaves the page cycle in
            // MonitorMeta2.
            customizedMsg ?: return

            // Pages without the needed timings are dropped instead of cached.
            if (page.createBeginTime > 0 &&
                (page.resumeEndTime > 0 || page.drawTime > 0 || page.activityEndTime > 0)
            ) {
                // Example: createBeginTime 120 with resumeEndTime 300 and drawTime 0 is cached,
                // because any one of the three end timings above zero is enough. A createBeginTime
                // of 0 always goes to the cleanup branch.
                GlobalScope.launch(CoroutineDispatchers.background) {
                    mutex.lock()
                    try {
                        // The customized values are copied into the page before cacheActivity puts
                        // them on the record. The map entries are removed only after that copy.
                        page.customizedList = ArrayList(customizedMsg.values)
                        cacheActivity(page)
                        MonitorMeta2.instance.pageCycles
                            .remove(hashCode)
                        MonitorMeta2.instance.customizedMaps
                            .remove(hashCode)
                    } finally {
                        mutex.unlock()
                    }
                }
            } else {
                // Timings fall short, so both entries are removed without creating a record.
                GlobalScope.launch(CoroutineDispatchers.background) {
                    mutex.lock()
                    try {
                        MonitorMeta2.instance.customizedMaps
                            .remove(hashCode)
                        MonitorMeta2.instance.pageCycles
                            .remove(hashCode)
                    } finally {
                        mutex.unlock()
                    }
                }
            }
        }
    }
}
