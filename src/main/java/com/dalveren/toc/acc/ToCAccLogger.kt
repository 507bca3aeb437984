/*
 * Sends SDK log messages through a replaceable provider and has one global switch that silences
 * every level. Each method checks the switch and then forwards the message to the current
 * provider. The default provider writes only errors and warnings to Android's Log under a fixed
 * tag, and it ignores debug and info messages.
 */
package com.dalveren.toc.acc

import android.util.Log

import com.dalveren.toc.acc.api.ILoggerProvider

object ToCAccLogger {
    private var loggerProvider: ILoggerProvider? = DefaultLoggerProvider()

    private var isEnabled = true

    fun d(message: String) {
        if (isEnabled) {
            loggerProvider?.d(message)
        }
    }

    fun e(message: String) {
        if (isEnabled) {
            loggerProvider?.e(message)
        }
    }

    fun i(message: String) {
        if (isEnabled) {
            loggerProvider?.i(message)
        }
    }

    fun w(message: String) {
        if (isEnabled) {
            loggerProvider?.w(message)
        }
    }

    /**
     * The message may be null, and the default provider passes it to Log.e along with the
     * throwable.
     */
    fun e(t: Throwable, message: String? = null) {
        if (isEnabled) {
            loggerProvider?.e(t, message)
        }
    }

    fun w(t: Throwable, message: String? = null) {
        if (isEnabled) {
            loggerProvider?.w(t, message)
        }
    }

    fun setEnabled(isEnabled: Boolean) {
        ToCAccLogger.isEnabled = isEnabled
    }

    /**
     * Passing null silences output just as setEnabled(false) does, because every call reaches the
     * provider through a safe call.
     */
    fun setProvider(provider: ILoggerProvider?) {
        loggerProvider = provider
    }

    class DefaultLoggerProvider : ILoggerProvider {
        /**
         * The default provider ignores debug and info messages, so a custom provider set through
         * setProvider is needed to see them.
         */
        override fun d(message: String) {
            // Do nothing.
        }

        override fun i(message: String) {
            // Do nothing.
        }

        override fun e(message: String) {
            Log.e(TAG, message)
        }

        override fun w(message: String) {
            Log.w(TAG, message)
        }

        override fun e(t: Throwable, message: String?) {
            Log.e(TAG, message, t)
        }

        override fun w(t: Throwable, message: String?) {
            Log.w(TAG, message, t)
        }

        companion object {
            private const val TAG = "ShopeeToCAccSDK"
        }
    }
}
