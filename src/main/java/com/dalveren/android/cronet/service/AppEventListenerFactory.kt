/*
 * Builds one OkHttp event listener per call that passes events on to listeners made by the given
 * factories, unless the Cronet service reports that it takes the call. The service is looked up
 * through SpearServiceLoader and held by the companion. create asks it once per call to decide
 * whether inner listeners are built, and callStart asks again to stamp queue-entry times on the
 * request's tag. When the call is taken, or the factory list is null, the proxy passes nothing on.
 */
package com.dalveren.android.cronet.service

import android.os.SystemClock
import app.spear.SpearServiceLoader
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Creates EventListeners from the given factories and wraps them in a single proxy.
 * When the call is served by Cronet, no inner EventListeners are created.
 */
class AppEventListenerFactory(private val listeners: List<EventListener.Factory>?) : EventListener.Factory {

    companion object {
        /**
         * Read through the imported lazy delegate. The value is treated as nullable, so a missing
         * implementation counts as not taken by Cronet.
         */
        private val cronetService by lazy {
            SpearServiceLoader.getImpl(ICronetService::class.java)
        }

        private fun getService(): ICronetService? {
            return cronetService
        }

        /**
         * Returns false when no service is available, so the call then gets the normal inner
         * listeners.
         */
        private fun isTakenByCronet(call: Call): Boolean {
            return getService()?.isTakenByCronet(call) ?: false
        }
    }

    /**
     * A taken call gets a proxy with a null list. Otherwise one listener is created from each
     * factory, in list order, for this call. A null factory list also gives a null list, so the
     * proxy passes nothing on.
     */
    override fun create(call: Call): EventListener {
        val useCronet = isTakenByCronet(call)
        val inners = if (useCronet) {
            // when we have Cronet to serve the request, we don't call others
            null
        } else {
            listeners?.map { it.create(call) }
        }
        return EventListenerProxy(inners)
    }

    /**
     * Forwards every event to the wrapped listeners, in order.
     */
    class EventListenerProxy(private val listeners: List<EventListener>?) : EventListener() {

        /**
         * Every override follows this pattern: first the base call, which does nothing in OkHttp's
         * EventListener, then each inner listener in list order. A listener that throws stops the
         * listeners after it from running.
         */
        override fun callEnd(call: Call) {
            super.callEnd(call)
            listeners?.forEach { it.callEnd(call) }
        }

        override fun callFailed(call: Call, ioe: IOException) {
            super.callFailed(call, ioe)
            listeners?.forEach { it.callFailed(call, ioe) }
        }

        override fun callStart(call: Call) {
            super.callStart(call)

            // The service is asked again here instead of reusing the answer from create, so the
            // tag is stamped whenever the service reports the call as taken at call start.
            if (isTakenByCronet(call)) {
                // Record in the request tag when the call entered the queue
                val tagData = RequestTagHelper.addTagsForRequest(call.request())
                // Both clocks are stored. Changing the device clock moves the wall-clock value but
                // not the uptime value.
                tagData.queueStartTime = System.currentTimeMillis()
                tagData.queueStartUptime = SystemClock.uptimeMillis()

                LogManager.debug(TAG) { "callStart() >>> update queueStartTime:${tagData.queueStartTime} url: ${call.request().url()}" }
            }

            // Inner listeners get callStart after the tag is stamped. When Cronet took the call
            // the list is null, so nothing runs here.
            listeners?.forEach { it.callStart(call) }
        }

        override fun connectEnd(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?
        ) {
            super.connectEnd(call, inetSocketAddress, proxy, protocol)
            listeners?.forEach { it.connectEnd(call, inetSocketAddress, proxy, protocol) }
        }

        override fun connectFailed(
            call: Call,
            inetSocketAddress: InetSocketAddress,
            proxy: Proxy,
            protocol: Protocol?,
            ioe: IOException
        ) {
            super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            listeners?.forEach {
                it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
            }
        }

        override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
            super.connectStart(call, inetSocketAddress, proxy)
            listeners?.forEach { it.connectStart(call, inetSocketAddress, proxy) }
        }

        override fun connectionAcquired(call: Call, connection: Connection) {
            super.connectionAcquired(call, connection)
            listeners?.forEach { it.connectionAcquired(call, connection) }
        }

        override fun connectionReleased(call: Call, connection: Connection) {
            super.connectionReleased(call, connection)
            listeners?.forEach { it.connectionReleased(call, connection) }
        }

        /**
         * The same mutable address list is passed to each listener, so a change made by one
         * listener is seen by the listeners after it.
         */
        override fun dnsEnd(
            call: Call,
            domainName: String,
            inetAddressList: MutableList<InetAddress>
        ) {
            super.dnsEnd(call, domainName, inetAddressList)
            listeners?.forEach { it.dnsEnd(call, domainName, inetAddressList) }
        }

        override fun dnsStart(call: Call, domainName: String) {
            super.dnsStart(call, domainName)
            listeners?.forEach { it.dnsStart(call, domainName) }
        }

        override fun requestBodyEnd(call: Call, byteCount: Long) {
            super.requestBodyEnd(call, byteCount)
            listeners?.forEach { it.requestBodyEnd(call, byteCount) }
        }

        override fun requestBodyStart(call: Call) {
            super.requestBodyStart(call)
            listeners?.forEach { it.requestBodyStart(call) }
        }

        override fun requestFailed(call: Call, ioe: IOException) {
            super.requestFailed(call, ioe)
            listeners?.forEach { it.requestFailed(call, ioe) }
        }

        override fun requestHeadersEnd(call: Call, request: Request) {
            super.requestHeadersEnd(call, request)
            listeners?.forEach { it.requestHeadersEnd(call, request) }
        }

        override fun requestHeadersStart(call: Call) {
            super.requestHeadersStart(call)
            listeners?.forEach { it.requestHeadersStart(call) }
        }

        override fun responseBodyEnd(call: Call, byteCount: Long) {
            super.responseBodyEnd(call, byteCount)
            listeners?.forEach { it.responseBodyEnd(call, byteCount) }
        }

        override fun responseBodyStart(call: Call) {
            super.responseBodyStart(call)
            listeners?.forEach { it.responseBodyStart(call) }
        }

        override fun responseFailed(call: Call, ioe: IOException) {
            super.responseFailed(call, ioe)
            listeners?.forEach { it.responseFailed(call, ioe) }
        }

        override fun responseHeadersEnd(call: Call, response: Response) {
            super.responseHeadersEnd(call, response)
            listeners?.forEach { it.responseHeadersEnd(call, response) }
        }

        override fun responseHeadersStart(call: Call) {
            super.responseHeadersStart(call)
            listeners?.forEach { it.responseHeadersStart(call) }
        }

        override fun secureConnectEnd(call: Call, handshake: Handshake?) {
            super.secureConnectEnd(call, handshake)
            listeners?.forEach { it.secureConnectEnd(call, handshake) }
        }

        override fun secureConnectStart(call: Call) {
            super.secureConnectStart(call)
            listeners?.forEach { it.secureConnectStart(call) }
        }

        companion object {
            /**
             * Used only by the log line in callStart.
             */
            private const val TAG = "EventListenerProxy"
        }
    }
}
