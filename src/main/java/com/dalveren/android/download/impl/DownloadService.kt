/*
 * Adapts the app's download service interface to OkDownload. build wraps a DownloadTaskConfig in
 * this package's DownloadTask, and enqueue, cancel and cancelAll hand the wrapped OkDownload tasks
 * to the shared OkDownload dispatcher. Tasks are matched by concrete type, so only objects created
 * by build reach the dispatcher, and any other IDownloadTask passed in is dropped without notice.
 * enqueue attaches the one listener to every matching wrapper before the batch is dispatched.
 */
package com.dalveren.android.download.impl

import com.dalveren.android.download.service.IDownloadService
import com.dalveren.android.download.service.config.DownloadTaskConfig
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.spear.SpearImpl
import com.dalveren.foody.common.threads.AppDispatchers

import com.liulishuo.okdownload.OkDownload

import settings.DownloadServiceConfig

import com.liulishuo.okdownload.core.Util

import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher

import app.download.DownloadListener

import task.DownloadTask as IDownloadTask

@SpearImpl
class DownloadService : IDownloadService {
    override fun init(config: DownloadServiceConfig) {
        throw NullPointerException()
    }

    /**
     * The returned wrapper carries the realTask that enqueue and cancel later pass to OkDownload.
     */
    override fun build(config: DownloadTaskConfig): IDownloadTask {
        return DownloadTask(config)
    }

    override fun enqueue(
        tasks: Array<out IDownloadTask>,
        listener: DownloadListener?,
    ) {
        // Collects the underlying OkDownload tasks so the whole batch goes to the dispatcher in
        // one enqueue call.
        val realTasks = mutableListOf<com.liulishuo.okdownload.DownloadTask>()
        // The as? cast gives null for any task not built by this service, so such a task gets no
        // listener and is not enqueued.
        for (task in tasks) {
            (task as? com.dalveren.android.download.impl.DownloadTask)?.let {
                // The same listener, possibly null, is set on every task in the batch and replaces
                // any listener the task already had.
                it.listener = listener
                realTasks.add(it.realTask)
            }
        }
        // When no task matched, an empty array is still passed to the dispatcher.
        OkDownload.with().downloadDispatcher().enqueue(realTasks.toTypedArray())
    }

    private fun modifyExecutorService(downloadDispatcher: DownloadDispatcher) {
        val cls = downloadDispatcher::class.java
        try {
            val field = cls.getDeclaredField("executorService")
            field.isAccessible = true
            field.set(downloadDispatcher, AppDispatchers.getInstance().getExecutorService())
        } catch (e: Exception) {
            LogManager.info("DownloadService") {
                "modifyExecutorService() >>> Exception while getting field:$e"
            }
        }
    }

    /**
     * Works like enqueue: only tasks built by this service are cancelled, in one batch, and their
     * listeners are left as they are.
     */
    override fun cancel(tasks: Array<out IDownloadTask>) {
        val realTasks = mutableListOf<com.liulishuo.okdownload.DownloadTask>()
        for (task in tasks) {
            (task as? com.dalveren.android.download.impl.DownloadTask)?.let {
                realTasks.add(it.realTask)
            }
        }
        OkDownload.with().downloadDispatcher().cancel(realTasks.toTypedArray())
    }

    override fun cancelAll() {
        // Acts on the shared OkDownload dispatcher, so it is not limited to tasks passed to
        // enqueue here.
        OkDownload.with().downloadDispatcher().cancelAll()
    }

    private fun enableLog() {
        Util.setLogger(object : Util.Logger {
            override fun d(
                tag: String?,
                msg: String?,
            ) {
                if (tag == null) {
                    return
                }
                if (msg == null) {
                    return
                }
                LogManager.debug(tag) { msg }
            }

            override fun w(
                tag: String?,
                msg: String?,
            ) {
                if (tag == null) {
                    return
                }
                if (msg == null) {
                    return
                }
                LogManager.error(tag) { msg }
            }

            override fun e(
                tag: String?,
                msg: String?,
                e: Exception?,
            ) {
                if (tag == null) {
                    return
                }
                if (msg == null) {
                    return
                }
                LogManager.error(tag) { msg }
            }

            override fun i(
                tag: String?,
                msg: String?,
            ) {
                if (tag == null) {
                    return
                }
                if (msg == null) {
                    return
                }
                LogManager.info(tag) { msg }
            }
        })
    }
}
