/*
 * Submits Runnables through a TaskBuilder to the thread pool of the given ThreadPoolType, with
 * shortcuts for the IO and Single pools.
 */
package com.dalveren.luban.threads

import app.task.TaskBuilder
import com.dalveren.luban.base.logger.LLog
import com.dalveren.threadpool.ThreadPoolType
import java.util.concurrent.RejectedExecutionException

object ThreadPoolUtils {

    fun dispatch(task: Runnable, type: ThreadPoolType) {
        try {
            TaskBuilder<Unit>().setType(type).setWork {
                // Wrapping the task means a Throwable it throws on the pool thread is reported
                // rather than escaping the worker.
                try {
                    task.run()
                } catch (e: Throwable) {
                    NonFatalExceptionHandler.report(e)
                }
            }.execute()
        } catch (exception: RejectedExecutionException) {
            // A rejected submission is only logged, and other failures while building or executing
            // are reported, so dispatch does not rethrow them to the caller.
            LLog.instance.logException("ThreadPoolUtils", exception, "dispatch failed")
        } catch (exception: Throwable) {
            NonFatalExceptionHandler.report(exception)
        }
    }

    fun dispatchIO(task: Runnable) = dispatch(task, ThreadPoolType.IO)

    fun dispatchSingle(task: Runnable) = dispatch(task, ThreadPoolType.Single)

}
