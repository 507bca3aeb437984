/*
 * Forwards every OkHttp call, connection, DNS, header and body event it receives to a shared list
 * of registered listeners, calling them one after another in registration order. Because it is a
 * single object, every client that installs it shares one listener list, and OkHttp may deliver
 * events for different calls from different threads at the same time. Each listener's callback
 * runs in its own runCatching, so an exception from one is reported to NonFatalExceptionHandler
 * and the remaining listeners still receive the event.
 */
package com.dalveren.luban.common.network

import com.dalveren.luban.threads.NonFatalExceptionHandler
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

object OkHttpEventListenerWrapper : EventListener() {

    // thread-safe
    val eventListeners: CopyOnWriteArrayList<EventListener> by lazy {
        CopyOnWriteArrayList()
    }

    /**
     * Every override below follows this pattern, passing its arguments through to each listener
     * unchanged. An empty list makes the call a no-op.
     */
    override fun callEnd(call: Call) {
        // The outer runCatching swallows anything thrown outside a single listener's call, such as
        // from report itself; in that case the remaining listeners miss this event and nothing is
        // rethrown to OkHttp.
        runCatching {
            eventListeners.forEach {
                // Example: with listeners A, B and C registered, if B throws, the exception is
                // reported, then C still gets callEnd.
                kotlin.runCatching { it.callEnd(call) }.onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * The same IOException instance is handed to every listener, so none of them should treat it
     * as exclusively its own.
     */
    override fun callFailed(call: Call, ioe: IOException) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.callFailed(call, ioe) }.onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun callStart(call: Call) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.callStart(call) }.onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * protocol is nullable here and is forwarded as null rather than filled in.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.connectEnd(call, inetSocketAddress, proxy, protocol) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * OkHttp may report connectFailed and then try another route, so listeners can see several
     * connectStart and connectFailed pairs for one call.
     */
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.connectFailed(call, inetSocketAddress, proxy, protocol, ioe) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.connectStart(call, inetSocketAddress, proxy) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * The same Connection object reaches every listener; a listener that closes or alters it
     * affects the ones after it.
     */
    override fun connectionAcquired(call: Call, connection: Connection) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.connectionAcquired(call, connection) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun connectionReleased(call: Call, connection: Connection) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.connectionReleased(call, connection) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * inetAddressList is one mutable list shared by all listeners, so a change made by an earlier
     * listener is visible to later ones.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: MutableList<InetAddress>) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.dnsEnd(call, domainName, inetAddressList) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun dnsStart(call: Call, domainName: String) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.dnsStart(call, domainName) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * byteCount is passed through unchanged; the wrapper does no counting or summing of its own.
     */
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.requestBodyEnd(call, byteCount) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun requestBodyStart(call: Call) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.requestBodyStart(call) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.requestHeadersEnd(call, request) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun requestHeadersStart(call: Call) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.requestHeadersStart(call) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * byteCount is forwarded as received, so every listener sees the same total for the call.
     */
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.responseBodyEnd(call, byteCount) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun responseBodyStart(call: Call) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.responseBodyStart(call) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.responseHeadersEnd(call, response) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun responseHeadersStart(call: Call) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.responseHeadersStart(call) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * handshake may be null and is forwarded as such; each listener must handle that case itself.
     */
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.secureConnectEnd(call, handshake) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    override fun secureConnectStart(call: Call) {
        runCatching {
            eventListeners.forEach {
                kotlin.runCatching { it.secureConnectStart(call) }
                    .onFailure { e -> NonFatalExceptionHandler.report(e) }
            }
        }
    }

    /**
     * addIfAbsent compares by equals, so registering the same listener twice keeps a single entry
     * and it receives each event once. Nothing shown here removes a listener, so every
     * registration lasts for the life of the process.
     */
    fun addEventListener(eventListener: EventListener) {
        eventListeners.addIfAbsent(eventListener)
    }
}
