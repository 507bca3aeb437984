/*
 * Measures how long each main-thread IdleHandler runs by using reflection to swap the main
 * MessageQueue's internal idle-handler list for a list that wraps every handler added to it.
 * startMonitor installs that proxy list, carrying over the handlers already registered, and then
 * starts the shared stack tracer. Each wrapper arms a stack dump before its handler runs and
 * resets it afterwards. A run longer than LooperConfig.touchWindowMs is sent to the block module
 * on a background thread, kept in a bounded queue, and passed to the callback.
 */
package com.dalveren.luban.module.looper.business.monitor

import android.os.Build
import android.os.Looper
import android.os.MessageQueue
import android.os.SystemClock
import app.looper.BlockStackTrace
import com.dalveren.luban.api.block.BlockModuleApi
import com.dalveren.luban.api.block.BlockType
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.looper.LimitLinkedQueue
import com.dalveren.luban.common.spear.SpearRegistry
import com.dalveren.luban.module.looper.business.LooperConfig
import com.dalveren.luban.module.looper.business.utils.StackTracer
import com.dalveren.luban.threads.ThreadPoolUtils
import app.BuildConfig
import app.lazy.lazySync
import reflect.ReflectUtils

class IdleHandlerMonitor(val callback: BlockCallback?) :
    BusinessMonitor {

    companion object

    interface BlockCallback {
        fun onBlock(stackTrace: String)
    }

    /**
     * Holds the queue's list as it was before the swap; it stays null until replaceIdleHandlers
     * reads it successfully.
     */
    private var originalIdleHandlers: ArrayList<Any?>? = null

    private val stackTracer by lazySync { StackTracer(LooperConfig.touchWindowMs) }

    /**
     * Keeps reported block traces, built with maxMessageCount and dumpTimeout from LooperConfig.
     */
    private val loopQueue by lazySync {
        LimitLinkedQueue<BlockStackTrace>(
            LooperConfig.maxMessageCount.toLong(),
            LooperConfig.dumpTimeout
        )
    }

    /**
     * Copies the non-null entries through newIdleHandlerList.add, so when the target is the proxy,
     * each handler registered earlier is wrapped as well. Nothing happens if either list is null
     * or the old one is empty.
     */
    private fun mergeIdleHandlers(
        newIdleHandlerList: ArrayList<Any?>?,
        oldIdleHandlerList: ArrayList<Any?>?
    ) {
        if (newIdleHandlerList != null && oldIdleHandlerList != null) {
            if (oldIdleHandlerList.isEmpty()) return
            LLog.v(
                "IdleHandlerMonitor",
                "old IdleHandler size: ${oldIdleHandlerList.size}"
            )
            for (idleHandler in oldIdleHandlerList) {
                idleHandler?.let { newIdleHandlerList.add(it) }
            }
        }
    }

    /**
     * Merging must happen before the field is overwritten, or handlers registered before
     * monitoring started would be dropped. Any reflection failure is printed and swallowed; if it
     * happens before the set, the queue keeps its original list.
     */
    private fun replaceIdleHandlers(newIdleHandlerList: ArrayList<Any?>) {
        try {
            // Above API 23 the queue comes from Looper.getQueue; otherwise Looper's mQueue field
            // is read through ReflectUtils.
            if (Build.VERSION.SDK_INT > 23) {
                val queue = Looper.getMainLooper().queue
                val declaredField = queue.javaClass.getDeclaredField("mIdleHandlers")
                declaredField.isAccessible = true
                originalIdleHandlers = declaredField[queue] as ArrayList<Any?>
                mergeIdleHandlers(newIdleHandlerList, originalIdleHandlers)
                declaredField[queue] = newIdleHandlerList
            } else {
                val queue: MessageQueue? =
                    ReflectUtils.getFieldValue(Looper::class.java, "mQueue", Looper.getMainLooper()) as MessageQueue?
                originalIdleHandlers = ReflectUtils.getFieldValue(
                    MessageQueue::class.java,
                    "mIdleHandlers",
                    queue
                ) as ArrayList<Any?>?

                mergeIdleHandlers(newIdleHandlerList, originalIdleHandlers)
                ReflectUtils.setField(
                    MessageQueue::class.java,
                    "mIdleHandlers",
                    queue,
                    newIdleHandlerList
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun startMonitor() {
        // The proxy must be in place before the tracer starts so that every later addIdleHandler
        // call yields a timed wrapper.
        replaceIdleHandlers(IdleHandlerListProxy<Any?>())
        stackTracer.start()
    }

    // Times the wrapped handler and reports it when it runs longer than the configured window.
    inner class IdleHandlerWrapper(val originIdleHandler: MessageQueue.IdleHandler) :
        MessageQueue.IdleHandler {
        /**
         * start and cup record uptime and thread CPU time, so elapsed time and CPU time can be
         * reported separately.
         */
        override fun queueIdle(): Boolean {
            val start: Long = SystemClock.uptimeMillis()
            val cup: Long = SystemClock.currentThreadTimeMillis()
            // The dump is scheduled before the handler runs so the stack can be captured while it
            // is still executing; reset afterwards stops a pending dump from firing later.
            stackTracer.scheduleDump(SystemClock.uptimeMillis())
            val result = originIdleHandler.queueIdle()
            stackTracer.reset()
            val endTime: Long = SystemClock.uptimeMillis()
            val cpuEndTime: Long = SystemClock.currentThreadTimeMillis()
            // The comparison is strict. With a 100 ms window, a 150 ms run is reported, while runs
            // of 80 ms or exactly 100 ms are not. A long run whose snapshot is null is also
            // skipped.
            if (endTime - start > LooperConfig.touchWindowMs) {
                stackTracer.getStackSnapshot()?.let {
                    reportBlock(it, start, endTime)
                    addFatMessage("idleHandler", "" + it.first, start, endTime, cpuEndTime - cup)
                    callback?.onBlock("" + it.first)
                }
            }
            return result
        }
    }

    // Wraps every IdleHandler added to the main queue so its run time can be measured.
    inner class IdleHandlerListProxy<T> : ArrayList<Any?>() {
        /**
         * Maps each original handler to the wrapper actually stored, so
         * removeIdleHandler(original) can find it. Adding the same handler twice keeps only the
         * latest wrapper in the map.
         */
        private var map: MutableMap<MessageQueue.IdleHandler, IdleHandlerWrapper> = HashMap()

        override fun add(element: Any?): Boolean {
            return if (element is MessageQueue.IdleHandler) {
                val idleHandlerProxy = IdleHandlerWrapper(element)
                map[element] = idleHandlerProxy
                super.add(idleHandlerProxy)
            } else {
                super.add(element)
            }
        }

        override fun remove(element: Any?): Boolean {
            return if (element is IdleHandlerWrapper) {
                val handler: MessageQueue.IdleHandler = element.originIdleHandler
                map.remove(handler)
                super.remove(element)
            } else {
                // A caller passes the original handler, so its wrapper is removed instead.
                // Elements with no mapping are removed as given.
                val removeElement: IdleHandlerWrapper? = map.remove(element)
                removeElement?.let { super.remove(it) } ?: super.remove(element)
            }
        }

        override fun removeAt(i: Int): Any? {
            return super.removeAt(i)
        }

        override val size: Int
            get() = super.size
    }

    private fun reportBlock(
        traces: Pair<String, Array<StackTraceElement>>,
        startTime: Long,
        endTime: Long
    ) {
        // The timestamp is taken on the calling thread, before the background dispatch.
        val blockStackTrace = BlockStackTrace(
            traces.first,
            traces.second.toList(),
            SystemClock.uptimeMillis()
        )
        ThreadPoolUtils.dispatchSingle {
            // A failing lookup is treated the same as a missing API.
            var api: BlockModuleApi? = try {
                SpearRegistry.obtain(BlockModuleApi::class.java)
            } catch (e: Throwable) {
                null
            }
            if (api == null) {
                // Fall back to the registered provider; in debug builds a missing one is an error.
                if (BuildConfig.DEBUG) {
                    // In debug builds a missing provider throws inside the background task rather
                    // than on the main thread.
                    api = SpearRegistry.providers()[BlockModuleApi::class.java]?.invoke() as? BlockModuleApi
                        ?: throw RuntimeException(
                            "get " + BlockModuleApi::class.java.name +
                                " before init, please check your init logic, and ensure deploy by reflect in SpearCollector"
                        )
                } else {
                    api = try {
                        SpearRegistry.providers()[BlockModuleApi::class.java]?.invoke() as? BlockModuleApi
                    } catch (e: Throwable) {
                        null
                    }
                }
            }
            api?.reportBlock(
                BlockType.IDLE_HANDLER,
                traces.second,
                startTime,
                endTime
            )
            // The trace is stored even when no API was found to report it.
            loopQueue.add(blockStackTrace)
        }
    }
}
