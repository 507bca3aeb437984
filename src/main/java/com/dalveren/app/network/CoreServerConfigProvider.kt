/*
 * Supplies core server connection settings as open members whose defaults a subclass overrides:
 * endpoints, timeouts, intervals, feature flags, and optional loggers, reporters, request options
 * and interceptors. The nullable ones default to null.
 */
package com.dalveren.app.network

import com.ixtefen.renvivia.Interceptor
import com.ixtefen.renvivia.PushInterceptor
import com.dalveren.protocol.ServerInfo
import com.dalveren.protocol.action.AppType
import app.request.BaseRequest

open class CoreServerConfigProvider {
    open fun getServerList(): List<ServerInfo?> = mutableListOf()

    open fun isDebugEnabled(): Boolean = false

    open fun isAutoReconnectEnabled(): Boolean = true

    open val appType: Int
        get() = AppType.APP_TYPE_NA.ordinal

    open val clientIdKey: String
        get() = "ID"

    open val connectTimeoutMs: Int
        get() = 30 * 1000

    /**
     * 55 * 60 * 1000 is 3,300,000 ms, or 55 minutes; CoreServerReconnectManager waits this long
     * before a forced reconnect.
     */
    open val reconnectIntervalMs: Long
        get() = 55 * 60 * 1000L

    /**
     * Given in seconds, unlike the millisecond timeout and reconnect values above.
     */
    open val pingIntervalSec: Long
        get() = 30

    open val port: Int
        get() = 20443

    open val authToken: String
        get() = ""

    open val host: String
        get() = ""

    open val isRetryEnabled: Boolean
        get() = true

    open val errorLogger: CoreServer.ErrorLogger?
        get() = null

    open val transportOptions: BaseRequest?
        get() = null

    open val interceptors: List<Interceptor>?
        get() = null

    open val pushInterceptors: List<PushInterceptor>?
        get() = null

    open fun isSslEnabled(): Boolean = false

    open fun getCoreServerReporter(): CoreServer.ErrorReporter? = null

    open fun getClientNamePrefix(): String = ""

    companion object {

    }
}
