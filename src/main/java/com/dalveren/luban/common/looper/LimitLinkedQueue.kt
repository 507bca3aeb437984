/*
 * A bounded singly linked FIFO that evicts its oldest elements whenever the count exceeds capacity
 * or the compare-time gap between tail and head exceeds maxDuration. The public add, clear and
 * dump take the lock, and enqueue, trim and removeHead assume it is already held. Every eviction
 * notifies the listener, then recycles the element. Errors are logged and reported instead of
 * thrown.
 */
package com.dalveren.luban.common.looper

import com.dalveren.luban.api.nonfatal.NonFatalModuleApi
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.spear.SpearRegistry2
import java.util.concurrent.locks.ReentrantLock

/**
 * @param capacity 容量
 * @param maxDuration 最大允许的时间区间. 队列首尾插入元素的compareTime的差值
 */
class LimitLinkedQueue<T>(
        private val capacity: Long,
        private val maxDuration: Long,
        private val listener: RemovalListener<T>? = null)
    where T : GlobalMonitorConfig, T : CacheCleaner {

    @Volatile
    var size = 0L
    var head: Node2<T>? = null
        private set
    var tail: Node2<T>? = null
        private set

    private val lock by lazy {
        ReentrantLock()
    }

    companion object {
        private const val TAG = "LimitLinkedQueue"
    }

    private fun enqueue(node: Node2<T>) {
        size++
        if (head == null) {
            head = node
            tail = node
            return
        }

        tail?.next = node
        tail = node

        trim()
    }

    /**
     * Count limit first, then time window: with capacity 3, maxDuration 100 and times 0, 50, 120,
     * the gap 120 exceeds 100 so 0 is removed, and 120-50=70 stops the loop.
     */
    private fun trim() {
        while (head != null && size > capacity) {
            removeHead()
        }
        var last = tail?.element?.getCompareTime()
        var first = head?.element?.getCompareTime()
        while (true) {
            // A null compare time on either end ends trimming.
            if (last == null || first == null || last - first <= maxDuration) {
                break
            }
            removeHead()
            last = tail?.element?.getCompareTime()
            first = head?.element?.getCompareTime()
        }
    }

    fun clear() {
        try {
            lock.lock()
            while (head != null) {
                removeHead()
            }
            tail = null
            size = 0
        } catch (e: Throwable) {
            LLog.v(TAG, "clear List failed!")
            SpearRegistry2.getService(NonFatalModuleApi::class.java)?.report(e)
        } finally {
            lock.unlock()
        }
    }

    private fun removeHead() {
        // removeHead never touches tail, which is why clear resets it after emptying.
        val removalNode =
                head
                        ?: return
        head = removalNode.next
        // The listener sees the element before recycle runs on it.
        listener?.onRemoved(removalNode.element)
        // remove from memory
        removalNode.element.recycle()
        removalNode.next = null
        size--
    }

    fun dump(): List<T> {
        val list = mutableListOf<T>()
        try {
            lock.lock()
            var head = this.head
            // The walk stops at the size read here, even if more nodes are linked.
            this.size.let { size ->
                var count = 0
                loop@ while (head != null && count < size) {
                    val element = head!!.element
                    list.add(element)
                    head = head!!.next
                    count++
                }
            }
        } catch (e: Throwable) {
            LLog.v(TAG, "dump List failed!")
            SpearRegistry2.getService(NonFatalModuleApi::class.java)?.report(e)
        } finally {
            lock.unlock()
        }
        return list
    }

    fun add(item: T) {
        try {
            lock.lock()
            val node = Node2<T>(item)
            enqueue(node)
        } catch (e: Throwable) {
            LLog.e(TAG, "err: ${e.message}")
            SpearRegistry2.getService(NonFatalModuleApi::class.java)?.report(e)
        } finally {
            lock.unlock()
        }
    }

    interface RemovalListener<T : GlobalMonitorConfig> {
        fun onRemoved(element: T)
    }

    class Node2<T>(val element: T, var next: Node2<T>? = null)
}
