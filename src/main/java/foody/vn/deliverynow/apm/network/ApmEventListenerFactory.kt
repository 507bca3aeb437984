/*
 * Gives OkHttp a fresh ClientNetworkEventListener per call, so networkStarted never carries
 * between calls.
 */
package foody.vn.deliverynow.apm.network

import okhttp3.Call
import okhttp3.EventListener

object ApmEventListenerFactory : EventListener.Factory {
    override fun create(call: Call): EventListener {
        return ClientNetworkEventListener()
    }
}
