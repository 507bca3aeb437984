/*
 * Holds the shared coroutine dispatchers: one on a main-looper handler and three
 * ThreadPoolDispatchers for the IO, CPU and Single pool types, plus a crash listener that logs
 * thread exceptions.
 */
package com.dalveren.luban.threads

import android.os.Looper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.threadpool.ThreadPoolType
import app.task.CrashHandler
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.jvm.JvmField

object ThreadDispatchers {

    /**
     * Runs on first access to this object, so the listener is registered before any of these
     * dispatchers is used.
     */
    init {
        CrashHandler.getInstance().setListener { thread: Thread, e: Throwable ->
            handleThreadException(thread, e)
        }
    }

    @JvmField
    val mainDispatcher = Looper.getMainLooper().createAsyncHandler(true).asCoroutineDispatcher("fast-main")
    @JvmField
    val ioDispatcher = ThreadPoolDispatcher(ThreadPoolType.IO)
    @JvmField
    val computeDispatcher = ThreadPoolDispatcher(ThreadPoolType.CPU)
    @JvmField
    val singleDispatcher = ThreadPoolDispatcher(ThreadPoolType.Single)

    fun handleThreadException(thread: Thread?, e: Throwable) {
        val logInstance = LLog.instance
        logInstance.logThrowable("LuBanDispatcher", e)
    }

}
