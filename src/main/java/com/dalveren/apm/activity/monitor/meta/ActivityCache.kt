/*
 * Keeps at most five activity records in a map keyed by record timestamp, with one mutex guarding
 * the map for both adding and draining. addRecord returns at once and does its insert on a
 * background coroutine. batchRecord suspends, moves every stored record into one batch and empties
 * the map.
 */
package com.dalveren.apm.activity.monitor.meta

import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.luban.threads.CoroutineDispatchers
import java.util.Collections
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import record.ActivityBatch
import record.ActivityRecord

object ActivityCache {

    private val mutex by LazyFactory.create {
        Mutex()
    }

    /**
     * A record whose timestamp matches a stored key replaces the stored record instead of adding
     * another.
     */
    private val records = HashMap<Long, ActivityRecord>(5)

    fun addRecord(info: ActivityRecord) {
        val key = info.timestamp
        GlobalScope.launch(CoroutineDispatchers.background) {
            mutex.lock()
            try {
                if (records.size < 5) {
                    records[key] = info
                    return@launch
                }

                // At most five records are kept; the smallest key makes room for the new one.
                val minKey = Collections.min(records.keys)

                records.remove(minKey)

                records[key] = info
            } finally {
                mutex.unlock()
            }
        }
    }

    suspend fun batchRecord(): ActivityBatch? {
        mutex.lock()
        try {
            if (records.isEmpty()) {
                return null
            }

            val activityBatch = ActivityBatch()
            // The values are copied into a new list before clear, so the returned batch keeps its
            // records.
            activityBatch.activityRecords = ArrayList(records.values)
            records.clear()
            return activityBatch
        } finally {
            mutex.unlock()
        }
    }
}
