/*
 * Routes every logging call through one replaceable LogCollector held in a singleton object. Until
 * setImpl is called, the held collector does nothing, so log calls, reports and configuration are
 * all dropped. Each level method and its short alias passes the tag and the unevaluated message
 * lambda straight on, so only the active collector decides whether the string is ever built.
 * setConfig and setUploadUrl act on whichever collector is held at that moment, so they must
 * follow setImpl for the new collector to receive them.
 */
package com.dalveren.android.log.impl

import app.config.AppConfig
import app.logging2.LogCollector
import com.dalveren.android.log.service.data.LogCollectMsg

@Suppress("UNUSED")
object LogManager {
    /**
     * Default collector ignores every call and never invokes msgProvider, so messages cost nothing
     * to build before setImpl.
     */
    private val nopImpl = object : LogCollector {
        override fun logDebug(tag: String, msgProvider: () -> String) {
        }

        override fun logInfo(tag: String, msgProvider: () -> String) {
        }

        override fun logWarn(tag: String, msgProvider: () -> String) {
        }

        override fun logError(tag: String, msgProvider: () -> String) {
        }

        override fun logVerbose(tag: String, msgProvider: () -> String) {
        }

        override fun reportLog(logCollectMsg: LogCollectMsg) {}
        override fun configure(config: AppConfig) {}
        override fun setUploadUrl(uploadUrl: String) {}
    }

    /**
     * setImpl replaces this outright, and nothing configured on the previous collector is passed
     * to the new one.
     */
    private var impl: LogCollector = nopImpl

    @JvmStatic
    public fun debug(tag: String, msgProvider: () -> String) {
        impl.logDebug(tag, msgProvider)
    }

    @JvmStatic
    public fun info(tag: String, msgProvider: () -> String) {
        impl.logInfo(tag, msgProvider)
    }

    @JvmStatic
    public fun warn(tag: String, msgProvider: () -> String) {
        impl.logWarn(tag, msgProvider)
    }

    @JvmStatic
    public fun verbose(tag: String, msgProvider: () -> String) {
        impl.logVerbose(tag, msgProvider)
    }

    @JvmStatic
    public fun error(tag: String, msgProvider: () -> String) {
        impl.logError(tag, msgProvider)
    }

    @JvmStatic
    public fun logw(tag: String, msgProvider: () -> String) = warn(tag, msgProvider)

    @JvmStatic
    public fun d(tag: String, msgProvider: () -> String) = debug(tag, msgProvider)

    @JvmStatic
    public fun i(tag: String, msgProvider: () -> String) = info(tag, msgProvider)

    @JvmStatic
    public fun w(tag: String, msgProvider: () -> String) = warn(tag, msgProvider)

    @JvmStatic
    public fun e(tag: String, msgProvider: () -> String) = error(tag, msgProvider)

    @JvmStatic
    public fun logD(tag: String, msgProvider: () -> String) = debug(tag, msgProvider)

    public fun lazyInfo(tag: String, msgProvider: () -> String) {
        impl.logInfo(tag, msgProvider)
    }

    @JvmStatic
    public fun lazyWarn(tag: String, msgProvider: () -> String) {
        impl.logWarn(tag, msgProvider)
    }

    public fun setConfig(config: AppConfig) {
        impl.configure(config)
    }

    public fun collect(logCollectMsg: LogCollectMsg) {
        impl.reportLog(logCollectMsg)
    }

    public fun setImpl(impl: LogCollector) {
        this.impl = impl
    }

    public fun setUploadUrl(uploadUrl: String){
        impl.setUploadUrl(uploadUrl)
    }
}
