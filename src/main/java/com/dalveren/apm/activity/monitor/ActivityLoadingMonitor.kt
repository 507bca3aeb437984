/*
 * Records business-defined timing segments, such as data requests, and the business end of loading
 * for the page that MonitorMeta2 currently tracks. Each method looks up the current page's
 * PageCycle2 and customized map by currentPageCode, so AsmLifecycle.onCreateBegin must have run
 * first; until then every call does nothing. All three methods are synchronized on this object, so
 * marks for the same name cannot interleave.
 */
package com.dalveren.apm.activity.monitor

import android.annotation.SuppressLint
import android.os.SystemClock
import com.dalveren.apm.base.log.ApmLog
import pagemeta.CustomizedRecord
import pagemeta.MonitorMeta2

/**
 * 定制化监听，由具体业务决定，记录页面待确认的环节耗时，比如数据请求等
 */

@SuppressLint("ViewConstructor")
object ActivityLoadingMonitor {

    @Synchronized
    fun beginCustomized(msg: String) {
        // The page record is only a null gate here, and it also provides enabled and ended to the
        // inner block.
        val pageCycle2 = MonitorMeta2.instance.pageCycles[MonitorMeta2.instance.currentPageCode]
        pageCycle2?.run {
            MonitorMeta2.instance.customizedMaps[MonitorMeta2.instance.currentPageCode]?.run {
                // Inside the map's run, enabled and ended resolve to the outer PageCycle2. A new
                // name is accepted only while the page is enabled and not yet ended.
                if (!keys.contains(msg) && enabled && !ended) {
                    val record = CustomizedRecord().apply {
                        beginTime = SystemClock.elapsedRealtime()
                        name = msg
                    }
                    put(msg, record)
                    ApmLog.d("ActivityLoadingMonitor", "customizedBegin: $msg")
                } else {
                    if (keys.contains(msg)) {
                        // A record created first by endCustomized still has beginTime 0 and gets
                        // it filled here, even after the page has ended. For example, end("req")
                        // then begin("req") yields one record with both times. A repeated begin
                        // for the same name is ignored.
                        if (get(msg)?.beginTime == 0L) {
                            get(msg)?.apply {
                                this.beginTime = SystemClock.elapsedRealtime()
                            }
                            ApmLog.d("ActivityLoadingMonitor", "customizedBegin: $msg")
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun endCustomized(msg: String) {
        val pageCycle2 = MonitorMeta2.instance.pageCycles[MonitorMeta2.instance.currentPageCode]
        pageCycle2?.run {
            MonitorMeta2.instance.customizedMaps[MonitorMeta2.instance.currentPageCode]?.run {
                if (!keys.contains(msg) && enabled && !ended) {
                    val record = CustomizedRecord().apply {
                        endTime = SystemClock.elapsedRealtime()
                        name = msg
                    }
                    put(msg, record)
                    ApmLog.d("ActivityLoadingMonitor", "customizedEnd: $msg")
                } else {
                    if (keys.contains(msg)) {
                        // This mirrors beginCustomized: only an unset endTime is filled, so the
                        // first end for a name wins.
                        if (get(msg)?.endTime == 0L) {
                            get(msg)?.apply {
                                this.endTime = SystemClock.elapsedRealtime()
                            }
                            ApmLog.d("ActivityLoadingMonitor", "customizedEnd: $msg")
                        }
                    }
                }
            }
        }
    }

    @Synchronized
    fun endActivityLoading() {
        val page =  MonitorMeta2.instance.pageCycles[MonitorMeta2.instance.currentPageCode]
        page?.run {
            // Only the first call per page takes effect. Setting ended also stops new customized
            // names from being added to this page.
            if (enabled && !ended) {
                activityEndTime = SystemClock.elapsedRealtime()
                ended = true
                ApmLog.d("ActivityLoadingMonitor", "customizedActivityEnd")
            }
        }
    }

}
