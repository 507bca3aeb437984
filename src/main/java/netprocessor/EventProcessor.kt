package netprocessor

import netprocess.NetProcessInfo
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps the process info of each running OkHttp call by call id, from the event listener's
 * callStart until the interceptor or the listener, whichever finishes last, removes it.
 */
class EventProcessor private constructor() {

    private val processes = ConcurrentHashMap<String, NetProcessInfo>()

    /**
     * A second register for the same call replaces the first record.
     */
    fun register(call: Call, info: NetProcessInfo) {
        processes[CallUtils.getCallId(call)] = info
    }

    /**
     * Null when callStart never registered the call, or when it has already been removed.
     */
    fun findProcessInfo(call: Call): NetProcessInfo? = processes[CallUtils.getCallId(call)]

    fun removeCallId(callId: String) {
        processes.remove(callId)
    }

    companion object {
        private val instance = EventProcessor()

        @JvmStatic
        fun getInstance(): EventProcessor = instance
    }
}
