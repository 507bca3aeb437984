/*
 * Merges FPS records that share a page, scene and source into one cached record, and hands the
 * whole cache over as one aggregate when drained. addRecord works in a coroutine on the IO
 * dispatcher, so a drain right after it may not yet include that record. Both paths hold the same
 * mutex around the map.
 */
package com.dalveren.apm.fps.monitors.meta

import e00.FpsPageAggregate
import e00.FpsRecord
import com.dalveren.apm.base.extension.LazyFactory
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.dalveren.luban.threads.CoroutineDispatchers

object FpsCache {
    private val mutex by LazyFactory.create { Mutex() }
    private val pageRecords = HashMap<String,FpsRecord>()

    /**
     * 任意线程都可以调用
     */
    fun addRecord(info : FpsRecord) {
        GlobalScope.launch (CoroutineDispatchers.io){
            // Records whose three parts join to the same key are summed together.
            val key = "${info.getPageName()}_${info.getScene()}_${info.getSource()}"
            mutex.withLock {
                val record = pageRecords[key]
                if (record == null) {
                    // The first record for a key is stored as is, so later merges change that same
                    // object.
                    pageRecords[key] = info
                } else {
                    record.setFrameCount(record.getFrameCount() + info.getFrameCount())
                    record.setTotalTime(record.getTotalTime() + info.getTotalTime())
                    record.setDroppedTime(record.getDroppedTime() + info.getDroppedTime())
                    val ofl = record.getFrameBuckets()
                    val nfl = info.getFrameBuckets()
                    for (i in ofl.indices) ofl[i] += nfl[i]
                }
            }
        }
    }

    /**
     * Moves all cached records into one aggregate and clears the cache.
     */
    suspend fun drainRecords(): FpsPageAggregate? {
        return mutex.withLock {
            if (pageRecords.isEmpty()) {
                return null
            }
            val aggregate = FpsPageAggregate()
            for (pr in pageRecords.values) {
                aggregate.getPageRecords()?.add(pr)
            }
            pageRecords.clear()
            aggregate
        }
    }

}
