package com.dalveren.luban.inner

import com.dalveren.luban.common.network.OkHttpEventListenerWrapper
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Hands every event of a call on to the listener it wraps, then to luban's shared listener
 * (OkHttpEventListenerWrapper), which fans it out to the network monitors.
 */
class WrappedEventListener(private val original: EventListener) : EventListener() {
    override fun callStart(call: Call) {
        original.callStart(call)
        OkHttpEventListenerWrapper.callStart(call)
    }
    override fun dnsStart(call: Call, domainName: String) {
        original.dnsStart(call, domainName)
        OkHttpEventListenerWrapper.dnsStart(call, domainName)
    }
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: MutableList<InetAddress>) {
        original.dnsEnd(call, domainName, inetAddressList)
        OkHttpEventListenerWrapper.dnsEnd(call, domainName, inetAddressList)
    }
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        original.connectStart(call, inetSocketAddress, proxy)
        OkHttpEventListenerWrapper.connectStart(call, inetSocketAddress, proxy)
    }
    override fun secureConnectStart(call: Call) {
        original.secureConnectStart(call)
        OkHttpEventListenerWrapper.secureConnectStart(call)
    }
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        original.secureConnectEnd(call, handshake)
        OkHttpEventListenerWrapper.secureConnectEnd(call, handshake)
    }
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        original.connectEnd(call, inetSocketAddress, proxy, protocol)
        OkHttpEventListenerWrapper.connectEnd(call, inetSocketAddress, proxy, protocol)
    }
    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException
    ) {
        original.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
        OkHttpEventListenerWrapper.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }
    override fun connectionAcquired(call: Call, connection: Connection) {
        original.connectionAcquired(call, connection)
        OkHttpEventListenerWrapper.connectionAcquired(call, connection)
    }
    override fun connectionReleased(call: Call, connection: Connection) {
        original.connectionReleased(call, connection)
        OkHttpEventListenerWrapper.connectionReleased(call, connection)
    }
    override fun requestHeadersStart(call: Call) {
        original.requestHeadersStart(call)
        OkHttpEventListenerWrapper.requestHeadersStart(call)
    }
    override fun requestHeadersEnd(call: Call, request: Request) {
        original.requestHeadersEnd(call, request)
        OkHttpEventListenerWrapper.requestHeadersEnd(call, request)
    }
    override fun requestBodyStart(call: Call) {
        original.requestBodyStart(call)
        OkHttpEventListenerWrapper.requestBodyStart(call)
    }
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        original.requestBodyEnd(call, byteCount)
        OkHttpEventListenerWrapper.requestBodyEnd(call, byteCount)
    }
    override fun requestFailed(call: Call, ioe: IOException) {
        original.requestFailed(call, ioe)
        OkHttpEventListenerWrapper.requestFailed(call, ioe)
    }
    override fun responseHeadersStart(call: Call) {
        original.responseHeadersStart(call)
        OkHttpEventListenerWrapper.responseHeadersStart(call)
    }
    override fun responseHeadersEnd(call: Call, response: Response) {
        original.responseHeadersEnd(call, response)
        OkHttpEventListenerWrapper.responseHeadersEnd(call, response)
    }
    override fun responseBodyStart(call: Call) {
        original.responseBodyStart(call)
        OkHttpEventListenerWrapper.responseBodyStart(call)
    }
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        original.responseBodyEnd(call, byteCount)
        OkHttpEventListenerWrapper.responseBodyEnd(call, byteCount)
    }
    override fun responseFailed(call: Call, ioe: IOException) {
        original.responseFailed(call, ioe)
        OkHttpEventListenerWrapper.responseFailed(call, ioe)
    }
    override fun callEnd(call: Call) {
        original.callEnd(call)
        OkHttpEventListenerWrapper.callEnd(call)
    }
    override fun callFailed(call: Call, ioe: IOException) {
        original.callFailed(call, ioe)
        OkHttpEventListenerWrapper.callFailed(call, ioe)
    }
}
