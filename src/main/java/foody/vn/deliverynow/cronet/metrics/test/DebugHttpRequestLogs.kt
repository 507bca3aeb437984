/*
 * Keeps an in-memory record of network requests for debugging, stored in a single deque shared by
 * every caller. record checks the cached recording decision first, then hands the entry to
 * addToDeque. addToDeque trims the oldest entry before appending. getDeque exposes that same deque
 * to readers.
 */
package foody.vn.deliverynow.cronet.metrics.test

import com.dalveren.android.base.storage.sp.BooleanSpDelegate
import com.dalveren.apm.base.extension.LazyFactory
import com.dalveren.luban.api.network.okhttp.data.NetInfo
import core.AppContextHolder
import java.util.concurrent.ConcurrentLinkedDeque

object DebugHttpRequestLogs {

    private val lazyDeque = LazyFactory.create {
        ConcurrentLinkedDeque<NetInfo>()
    }

    private val openHttpLogsPref =
        BooleanSpDelegate("debug_config", "DEBUG_HTTP_LOGS", false)

    /**
     * Backed by openHttpLogsPref in the debug_config store, so the value persists and starts as
     * false.
     */
    var openHttpLogs by openHttpLogsPref

    // Decided once: recording needs a debuggable app and the debug switch turned on
    private val shouldRecordLazy = LazyFactory.create {
        AppContextHolder.isDebuggable() && openHttpLogs
    }

    fun record(data: NetInfo) {
        if (!shouldRecord()) {
            return
        }
        addToDeque(data)
    }

    fun getDeque(): ConcurrentLinkedDeque<NetInfo> {
        return lazyDeque.value
    }

    fun shouldRecord(): Boolean {
        return shouldRecordLazy.value
    }

    // Keeps at most 200 entries, dropping the oldest one first
    fun addToDeque(
        data: NetInfo,
    ) {
        if (getDeque().size == 200) {
            getDeque().pollFirst()
        }
        // add appends at the tail while pollFirst removes from the head, so entries stay
        // oldest-first. For example, at 200 entries the head is dropped and the new one is added,
        // leaving 200.
        getDeque().add(data)
    }
}
