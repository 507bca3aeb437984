/*
 * Watches one OkHttp call and, when it ends or fails, passes a timeout-or-not outcome to
 * NetworkTimeoutReporter. DNS, connect and request-header events set networkStarted. callEnd and
 * callFailed both go through record, which drops calls that never set the flag. Reporting runs in
 * a GlobalScope coroutine on the background dispatcher, so the OkHttp thread never waits on the
 * reporter's mutex.
 */
package foody.vn.deliverynow.apm.network

import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

class ClientNetworkEventListener : EventListener() {
    // Stays false when the call never reached DNS, connect or request headers, i.e. it was served from cache
    var networkStarted = false

    override fun callStart(call: Call) {
        super.callStart(call)
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        networkStarted = true
    }

    override fun requestHeadersStart(call: Call) {
        super.requestHeadersStart(call)
        networkStarted = true
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        networkStarted = true
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        record(call)
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        // Only socket timeouts add to the timeout count; any other IOException, such as a refused
        // connection, adds to the non-timeout count.
        if (ioe is SocketTimeoutException) {
            record(call, true)
        } else {
            record(call)
        }
    }

    private fun record(call: Call, timeout: Boolean = false) {
        if (!networkStarted) {
            LogManager.debug(TAG) { "call: ${call.request().url()} used cache, ignore it." }
            return
        }

        GlobalScope.launch(AppDispatchers.background()) {
            // Protocol is always HTTP_2 and framework always 4 here, so findInfo picks defaultInfo
            // for every call from this listener.
            NetworkTimeoutReporter.report(timeout, Protocol.HTTP_2.toString(), DEFAULT_NETWORK_FRAMEWORK)
        }
    }

    companion object {
        private const val TAG = "ClientNetworkEventListener"

        const val DEFAULT_NETWORK_FRAMEWORK = 4
    }
}
