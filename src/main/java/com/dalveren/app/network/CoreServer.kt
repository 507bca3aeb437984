package com.dalveren.app.network

import android.content.Context
import com.dalveren.app.network.tcp.ClientPacketReader
import com.dalveren.app.network.tcp.RequestPacket
import com.dalveren.android.log.impl.LogManager
import com.dalveren.luban.LuBanAsm
import com.ixtefen.renvivia.ConnectionManager
import com.ixtefen.renvivia.PushInterceptor
import com.ixtefen.renvivia.RenviViaClient
import com.ixtefen.renvivia.ResponseCallback
import com.ixtefen.renvivia.RetryPolicy
import com.ixtefen.renvivia.TCPRequest
import com.ixtefen.renvivia.TCPResponse
import com.ixtefen.renvivia.internal.PushChain
import com.ixtefen.tcpcore.exception.TCPError
import com.ixtefen.tcpcore.tcp.TcpConnection
import com.squareup.wire.Wire
import listener.ListenerHolder
import packet.ProtoPacket
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

/**
 * The core server's TCP push channel: connects to the configured server through RenviVia, frames
 * the app's packets, and hands what arrives to the processors registered in [ProcessorRegistry]
 * (by command, through [ListenerHolder]).
 */
object CoreServer {

    interface ConnectionListener {
        fun onConnected()
        fun onDisconnected()
    }

    interface ErrorReporter {
        fun reportError(throwable: Throwable, extraMessage: String?)
    }

    interface ErrorLogger {
        fun log(throwable: Throwable, msg: String?)
    }

    class Config(private val provider: CoreServerConfigProvider) {
        fun appType(): Int = provider.appType
        fun countryCode(): String = provider.clientIdKey
        val isDebugMode: Boolean
            get() = provider.isDebugEnabled()
    }

    class ClientInfo(val idPrefix: String)

    /** The region the app serves: its country is the provider's client id key (the country code). */
    class RegionConfig(private val provider: CoreServerConfigProvider) {
        fun getCountry(): String = provider.clientIdKey
    }

    class Environment(private val debug: Boolean) {
        fun isDebug(): Boolean = debug
    }

    @JvmField
    val instance: CoreServer = this

    @get:JvmName("wireInstance")
    val wire: Wire = Wire()

    /** The Wire parser for the protocol messages. */
    fun getWire(): Wire = wire

    val parser: Wire
        get() = wire

    lateinit var context: Context
        private set

    lateinit var config: Config
        private set

    var clientInfo: ClientInfo = ClientInfo("")
        private set

    private var provider: CoreServerConfigProvider = CoreServerConfigProvider()
    private var client: RenviViaClient? = null
    private val listeners = CopyOnWriteArrayList<ConnectionListener>()
    private val connectionCount = AtomicLong()

    fun getRegionConfig(): RegionConfig = RegionConfig(provider)

    @JvmStatic
    fun getEnvironment(): Environment = Environment(provider.isDebugEnabled())

    @JvmStatic
    fun init(context: Context, configProvider: CoreServerConfigProvider) {
        this.context = context.applicationContext ?: context
        provider = configProvider
        config = Config(configProvider)
        clientInfo = ClientInfo(configProvider.clientIdKey)
        CoreServerErrorReporter.setErrorLogger(configProvider.errorLogger)
        CoreServerReconnectManager.setConfigProvider(configProvider)
        val builder = RenviViaClient.Builder()
            .connectionManager(connectionManager)
            .packetReader(ClientPacketReader())
            .addPushInterceptor(pushDispatcher)
        LuBanAsm.getRenviViaInterceptors(configProvider.interceptors ?: emptyList()).forEach { builder.addInterceptor(it) }
        LuBanAsm.getRenviViaPushInterceptors(configProvider.pushInterceptors ?: emptyList()).forEach { builder.addPushInterceptor(it) }
        client = builder.build()
    }

    @JvmStatic
    fun addListener(listener: ConnectionListener) {
        listeners.addIfAbsent(listener)
    }

    @JvmStatic
    fun removeListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    /** Starts connecting; false when the server is not set up. */
    @JvmStatic
    fun connect(): Boolean {
        val c = client ?: return false
        c.connect()
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun disconnect(retry: Boolean = false) {
        client?.disconnect()
        if (retry) {
            connect()
        }
    }

    @JvmStatic
    fun resetConnection(reconnect: Boolean) {
        disconnect(reconnect)
    }

    @JvmStatic
    fun isConnected(): Boolean = client?.isConnected == true

    @JvmStatic
    fun serverConnected(): Boolean = isConnected()

    @JvmStatic
    fun isConnecting(): Boolean = client?.isConnecting == true

    /**
     * Sends a packet; its response goes to the request listener of the packet's command.
     */
    @JvmStatic
    fun send(packet: ProtoPacket, requestId: String, name: String? = null) {
        val c = client ?: return
        ListenerHolder.getInstance().addPendingRequest(requestId, packet.cmd)
        val request = TCPRequest.Builder()
            .name(name ?: requestId)
            .packet(RequestPacket(requestId, null, packet))
            .timeoutMs(provider.connectTimeoutMs)
            .build()
        c.newCall(request).enqueue(object : ResponseCallback {
            override fun onResponse(request: TCPRequest, response: TCPResponse) {
                val org = (response.packet() as? RequestPacket)?.getOrgPacket() ?: return
                try {
                    ListenerHolder.getInstance().dispatchResponse(org.cmd, org.data)
                } catch (e: Exception) {
                    CoreServerErrorReporter.reportError(e, "CommandId ${org.cmd}")
                }
            }

            override fun onFailure(request: TCPRequest, response: TCPResponse) {
                ProcessorRegistry.getResponseProcessor(packet.cmd)
                    ?.onRequestError(requestId, response.error())
                ListenerHolder.getInstance().completeRequest(requestId)
            }
        })
    }

    private val pushDispatcher = PushInterceptor { chain: PushChain ->
        val org = (chain.response().packet() as? RequestPacket)?.getOrgPacket()
        if (org != null) {
            try {
                if (!ListenerHolder.getInstance().dispatchPush(org.cmd, org.data)) {
                    LogManager.debug("CoreServer") { "no processor for command ${org.cmd}" }
                }
            } catch (e: Exception) {
                CoreServerErrorReporter.reportError(e, "CommandId ${org.cmd}")
            }
        }
        chain
    }

    private val connectionManager = object : ConnectionManager {
        override fun newConnection(): TcpConnection {
            val server = provider.getServerList().firstOrNull { it?.host?.isNotEmpty() == true }
            val host = server?.host ?: provider.host
            val port = server?.port ?: provider.port
            return TcpConnection("${clientInfo.idPrefix}${connectionCount.incrementAndGet()}", host, port)
        }

        override fun shouldRetry(error: TCPError): RetryPolicy =
            if (provider.isAutoReconnectEnabled() && error != TCPError.CLIENT_DROP_DISCONNECT) {
                RetryPolicy.retryIn(provider.connectTimeoutMs)
            } else {
                RetryPolicy.NO_RETRY
            }

        override fun onConnected() {
            CoreServerReconnectManager.scheduleReconnectJob()
            listeners.forEach { it.onConnected() }
        }

        override fun onDisconnected(error: TCPError) {
            listeners.forEach { it.onDisconnected() }
        }
    }
}
