/*
 * Forwards errors to one settable logger and wraps plain messages in an Exception; while no logger
 * is set, reports are dropped.
 */
package com.dalveren.app.network

object CoreServerErrorReporter {
    private var errorLogger: CoreServer.ErrorLogger? = null

    fun setErrorLogger(logger: CoreServer.ErrorLogger?) {
        errorLogger = logger
    }

    fun reportError(throwable: Throwable, msg: String? = null) {
        errorLogger?.log(throwable, msg)
    }

    fun reportMessage(message: String) {
        errorLogger?.log(Exception(message), message)
    }
}
