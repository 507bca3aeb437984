package com.dalveren.apm.net.meta

import com.dalveren.luban.threads.CoroutineDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import com.dalveren.apm.base.extension.LazyFactory
import netinfo.NetInfo
import tcpmeta.TcpRecordBatch

/**
 * Collects NetInfo records for TCP reporting and hands them out as TcpRecordBatch objects.
 * addRecord appends on CoroutineDispatchers.dispatcher under a mutex, and drainRecords takes
 * everything under that same mutex. Because the append is asynchronous, drain order relative to a
 * just-called addRecord is not fixed.
 */
object RenviViaCache {

    private val mutexLazy = LazyFactory.create { Mutex() }

    private val mutex: Mutex by mutexLazy

    private var pendingRecords = ArrayList<NetInfo>()

    fun addRecord(info: NetInfo) {
        GlobalScope.launch(CoroutineDispatchers.dispatcher) {
            mutex.lock()
            try {
                pendingRecords.add(info)
            } finally {
                mutex.unlock()
            }
        }
    }

    // Takes all pending records as one batch, or null when there are none
    suspend fun drainRecords(): TcpRecordBatch? {
        return mutex.withLock {
            if (pendingRecords.isEmpty()) {
                null
            } else {
                // The batch gets a copy of the list, so clearing pendingRecords afterwards does
                // not empty it. Each record is therefore returned by exactly one drain.
                TcpRecordBatch().apply {
                    this.setRecords(ArrayList(pendingRecords))
                    pendingRecords.clear()
                }
            }
        }
    }
}
