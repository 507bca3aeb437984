package x30

import apmnet.UrlSplitter
import com.dalveren.apm.net.process.NetProcessInfo
import netinfo.NetInfo
import netprocessor.CallUtils
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Response
import java.io.IOException
import y30.NetProcess

/**
 * Wraps the client's own listener factory: every call still gets the delegate's listener, and the
 * network monitor opens the call's process info on callStart and times it.
 */
class UrlEventListenerFactory(
    private val process: NetProcess,
    private val urlSplitter: UrlSplitter?,
    private val delegate: EventListener.Factory
) : EventListener.Factory {

    override fun create(call: Call): EventListener = UrlEventListener(delegate.create(call))

    private inner class UrlEventListener(private val origin: EventListener) : EventListener() {
        private var info: NetProcessInfo? = null

        override fun callStart(call: Call) {
            val url = call.request().url()
            val netInfo = NetInfo("okhttp", url.toString(), url.host(), call.request().method(), CallUtils.getCallId(call))
            info = NetProcessInfo(netInfo).also { process.register(call, it) }
            origin.callStart(call)
        }

        override fun connectionAcquired(call: Call, connection: Connection) {
            // A connection was taken, so the call goes to the network rather than the cache.
            info?.isRequestNetwork = true
            origin.connectionAcquired(call, connection)
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            info?.netInfo?.markCost()
            origin.responseHeadersEnd(call, response)
        }

        override fun callEnd(call: Call) {
            info?.netInfo?.markCost()
            origin.callEnd(call)
        }

        override fun callFailed(call: Call, ioe: IOException) {
            info?.netInfo?.markCost()
            origin.callFailed(call, ioe)
        }
    }
}
