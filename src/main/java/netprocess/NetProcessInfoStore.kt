package netprocess

import com.dalveren.apm.net.process.NetProcessInfo
import okhttp3.Call

/** Where the network monitor keeps each running call's process info until it is saved. */
interface NetProcessInfoStore {
    fun getInfo(call: Call): NetProcessInfo?

    fun save(info: NetProcessInfo)
}
