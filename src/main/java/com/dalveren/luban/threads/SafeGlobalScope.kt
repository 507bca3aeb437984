/*
 * A process-wide CoroutineScope with no Job or dispatcher; its only context element is a handler
 * that logs and reports uncaught coroutine exceptions.
 */
package com.dalveren.luban.threads

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

object SafeGlobalScope : CoroutineScope {

    /**
     * Because this is a getter, it reads exceptionHandler at call time, after that field is
     * initialized even though it is declared below.
     */
    override val coroutineContext: CoroutineContext
        get() = (EmptyCoroutineContext + exceptionHandler)

    val exceptionHandler: CoroutineExceptionHandler = SafeExceptionHandler()

    private class SafeExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Log.e("SafeGlobalScope", "ex: ${exception.message}")
            NonFatalExceptionHandler.report(exception)
        }
    }
}
