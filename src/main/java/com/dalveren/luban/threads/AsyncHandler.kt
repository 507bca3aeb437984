/*
 * A Handler subclass that catches any Throwable raised while dispatching or enqueuing a message
 * and passes it to NonFatalExceptionHandler.report instead of letting it propagate.
 */
package com.dalveren.luban.threads

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

open class AsyncHandler(
    looper: Looper,
    private val isAsync: Boolean = false
) : Handler(looper) {

    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Throwable) {
            NonFatalExceptionHandler.report(e)
        }
    }

    override fun sendMessageAtTime(msg: Message, uptimeMillis: Long): Boolean {
        return try {
            // Messages are marked asynchronous only when isAsync is set and the API level is at
            // least LOLLIPOP_MR1, where Message.setAsynchronous became public.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && isAsync) {
                msg.isAsynchronous = true
            }
            super.sendMessageAtTime(msg, uptimeMillis)
        } catch (e: Throwable) {
            NonFatalExceptionHandler.report(e)
            false
        }
    }

}
