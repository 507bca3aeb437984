package y30

import com.dalveren.apm.net.process.NetProcessInfo
import netprocess.NetProcessInfoStore
import netprocessor.CallUtils
import okhttp3.Call
import java.util.concurrent.ConcurrentHashMap

/**
 * The state the OkHttp module's event listener and interceptor share: each running call's process
 * info, kept by call id from callStart until the interceptor saves it, which reports it.
 */
class NetProcess : NetProcessInfoStore {
    private val processes = ConcurrentHashMap<String, NetProcessInfo>()

    fun register(call: Call, info: NetProcessInfo) {
        processes[CallUtils.getCallId(call)] = info
    }

    override fun getInfo(call: Call): NetProcessInfo? = processes[CallUtils.getCallId(call)]

    override fun save(info: NetProcessInfo) {
        processes.remove(info.netInfo.getRequestId())
        info.report()
    }
}
