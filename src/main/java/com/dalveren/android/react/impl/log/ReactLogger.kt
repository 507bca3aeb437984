/*
 * Adapts the React SDK's ILog calls onto LogManager, dropping calls whose tag or message is null
 * or empty. It also supplies a network log interceptor that LogInterceptorFactory builds around
 * this logger.
 */
package com.dalveren.android.react.impl.log

import com.dalveren.android.log.impl.LogManager
import com.dalveren.react.sdk.log.ILog
import react.network.LogInterceptorFactory
import okhttp3.Interceptor

class ReactLogger : ILog {

    override fun d(tag: String?, msg: String?) {
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
            return
        }
        LogManager.debug(tag) { msg }
    }

    /**
     * Only the tag is checked here. A null msg or throwable is still logged, because the string
     * template renders each of them as "null".
     */
    override fun e(tag: String?, msg: String?, throwable: Throwable?) {
        if (tag.isNullOrEmpty()) {
            return
        }
        LogManager.info(tag) { "$msg: $throwable" }
    }

    override fun i(tag: String?, msg: String?) {
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
            return
        }
        LogManager.warn(tag) { msg }
    }

    override fun v(tag: String?, msg: String?) {
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
            return
        }
        LogManager.verbose(tag) { msg }
    }

    override fun w(tag: String?, msg: String?) {
        if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
            return
        }
        LogManager.error(tag) { msg }
    }

    override fun getNetLogInterceptor(): Interceptor? {
        return LogInterceptorFactory.createLogInterceptor(this)
    }
}
