/*
 * Implements CronetService by forwarding every call to the singleton returned by
 * CronetFactory.get(). initCronet hands the context and configuration to the factory, and the
 * other engine calls depend on that having happened. Calls that need engine features cast
 * cronetEngine to CronetUrlRequestContext and do nothing when the engine is null or of another
 * type. Listener callbacks supplied by callers are wrapped so that their exceptions, or empty
 * answers, are absorbed before they reach the engine.
 */
package com.dalveren.cronet.lib.service

import android.content.Context

import com.dalveren.cronet.config.CronetConfiguration
import com.dalveren.cronet.lib.CronetFactory
import com.dalveren.cronet.lib.inteceptor.CronetRealInterceptor
import com.dalveren.cronet.service.CronetEventListener
import com.dalveren.cronet.service.CronetQuicMetricsListener
import com.dalveren.cronet.service.CronetService
import com.dalveren.cronet.service.listener.CronetConnectCallback
import com.dalveren.cronet.service.listener.HostResolverListener

import okhttp3.Interceptor

import org.chromium.net.impl.CronetUrlRequestContext

class CronetServiceImpl : CronetService {
    override fun getCronetInterceptor(): Interceptor {
        // Before initialisation the configuration can be null, and the interceptor then receives a
        // null abTestConfig.
        val cronetConfiguration = CronetFactory.get().cronetConfiguration
        return CronetRealInterceptor(cronetConfiguration?.abTestConfig)
    }

    override fun initCronet(context: Context, config: CronetConfiguration) {
        CronetFactory.get().initCornetEngine(context, config)
    }

    override fun isCronetEnabled(): Boolean {
        return CronetFactory.get().isCronetInit
    }

    /**
     * The safe cast makes this and the similar engine calls below silent no-ops until a
     * CronetUrlRequestContext engine exists.
     */
    override fun addQuicUrl(host: String, path: String) {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.addQuicUrl(host,
            path)
    }

    override fun createAlternativeConnect(host: String) {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.createAlternativeConnect(
            host)
    }

    override fun registerQuicMetricsListener(listener: CronetQuicMetricsListener) {
        CronetFactory.get().registerQuicMetricsListener(listener)
    }

    override fun registerCronetListener(eventListener: CronetEventListener) {
        CronetFactory.get().registerEventListener(eventListener)
    }

    override fun setNetworkStatus(networkStatus: Int) {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.setNetworkStatus(networkStatus)
    }

    override fun cleanAllDiskCache() {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.cleanAllDiskCache()
    }

    /**
     * The from and to values are passed to the engine unchanged, with no ordering or range check
     * here.
     */
    override fun cleanDiskCacheFromDate(from: Long, to: Long) {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.cleanDiskCacheFromDate(
            from, to)
    }

    override fun getCronetConfiguration(): CronetConfiguration? {
        return CronetFactory.get().cronetConfiguration
    }

    override fun setConnectCallback(callback: CronetConnectCallback) {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.setConnectCallback(object : CronetUrlRequestContext.ConnectCallback {
            override fun onConnect(host: String?, address: ByteArray?, type: Int) {
                try {
                    // Any exception thrown by the caller's callback is printed and swallowed, so
                    // it never propagates back into the engine.
                    callback.onConnect(host, address, type)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun setHostResolver(hostResolverListener: HostResolverListener) {
        (CronetFactory.get().cronetEngine as? CronetUrlRequestContext)?.setHostResolver { host: String ->
            hostResolverListener.lookup(host)?.takeIf {
                !it.isNullOrEmpty()
            }
        }
    }
}
