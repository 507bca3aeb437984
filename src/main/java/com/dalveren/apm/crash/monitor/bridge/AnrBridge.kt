/*
 * Finds deadlocked threads by recording, for each BLOCKED thread, the native id of the thread
 * blocking it, then walking those wait chains until one loops back. relevanceBlockThreads must run
 * first to fill the shared deadLock map. deadLockThreadGroup then starts a walk through
 * buildThreadGroup from each key not yet grouped. Both synchronized methods return empty or
 * unchanged results unless initDeadLock has succeeded, and notifyCrash likewise does nothing until
 * initAnrWatch succeeds.
 */
package com.dalveren.apm.crash.monitor.bridge

import androidx.annotation.Keep
import com.dalveren.apm.base.log.ApmLog
import thread.ThreadPeers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AnrBridge {
    companion object {
        private const val TAG = "AnrBridge"
        /**
         * Once set to true, these flags stay true, and they gate every native-dependent call
         * below.
         */
        private var isInitDeadLock = AtomicBoolean(false)
        private var isInitAnrWatch = AtomicBoolean(false)
        /**
         * Keyed by a blocked thread's native id. relevanceBlockThreads rebuilds it and
         * deadLockThreadGroup reads it, both under the companion's lock.
         */
        private val deadLock = ConcurrentHashMap<Int, DeadLockEntry>()

        @JvmStatic
        @Keep
        private external fun anrWatchInit(crashHandleListener: ICrashListener): Boolean

        @JvmStatic
        @Keep
        private external fun deadLockInit(): Boolean

        @JvmStatic
        @Keep
        private external fun getContentThreadIdArt(nativeThreadPtr: Long): Int

        @JvmStatic
        @Keep
        private external fun getThreadIdFromThreadPtr(nativeThreadPtr: Long): Int

        @JvmStatic
        @Keep
        private external fun notifyCrashEvent()

        /**
         * 把记录的阻塞关系拆分成线程组
         */
        @JvmStatic
        @Synchronized
        fun deadLockThreadGroup(): ArrayList<HashMap<Int, Thread>> {
            //存放所有已经分析过的线程ID
            val existentThreadIds = HashSet<Int>()
            //存放所有已经生成的编组
            val deadLockGroups = arrayListOf<HashMap<Int, Thread>>()
            if (!isInitDeadLock.get()) {
                return deadLockGroups
            }
            for (key in deadLock.keys) {
                if (existentThreadIds.contains(key)) {
                    continue
                }
                //从key开始沿阻塞链查找所在的组
                val deadlock = buildThreadGroup(key, HashMap())
                existentThreadIds.addAll(deadlock.keys)
                if (deadlock.isNotEmpty()) deadLockGroups.add(deadlock)
            }
            return deadLockGroups
        }

        /**
         * 沿阻塞链找到组内所有Thread，链形成闭环时返回该组，否则返回空map
         */
        fun buildThreadGroup(attachThreadId: Int, group: HashMap<Int, Thread>): HashMap<Int, Thread> {
            // Id 0 means a native lookup failed. relevanceBlockThreads never stores it, so
            // reaching it ends the walk with no group.
            val errorThreadId = 0
            //查找当前线程被哪个线程阻塞
            val deadLockEntry = deadLock[attachThreadId]
            if (attachThreadId == errorThreadId || deadLockEntry == null) {
                return HashMap()
            }
            // Example with entries 1→2 and 2→1: starting from 1 the group grows to {1}, then
            // {1,2}, then 1 is seen again and {1,2} is returned. For an entry 4→5 with no entry
            // for 5, the walk returns empty.
            if (group.containsKey(attachThreadId)) {
                return group
            }
            group[attachThreadId] = deadLockEntry.thread
            //沿阻塞线程继续递归
            return buildThreadGroup(deadLockEntry.blockThreadId, group)
        }

        fun initAnrWatch(callback: ICrashListener): Boolean {
            // anrWatchInit runs on every call, but its result is stored only while the flag is
            // false, so a later failure cannot clear an earlier success.
            isInitAnrWatch.compareAndSet(false, anrWatchInit(callback))
            return isInitAnrWatch.get()
        }

        fun initDeadLock(): Boolean {
            isInitDeadLock.compareAndSet(false, deadLockInit())
            return isInitDeadLock.get()
        }

        //调用Native
        fun notifyCrash() {
            if (isInitAnrWatch.get()) {
                notifyCrashEvent()
            }
        }

        @JvmStatic
        @Synchronized
        //记录所有BLOCKED的线程信息，为找到死锁组提供信息
        fun relevanceBlockThreads(threads: ArrayList<Thread>): ConcurrentHashMap<Int, DeadLockEntry> {
            if (!isInitDeadLock.get()) {
                return deadLock
            }
            // Cleared first so that each call reflects only the threads passed now. The map
            // returned is this shared instance.
            deadLock.clear()
            for (thread in threads) {
                if (thread.state == Thread.State.BLOCKED) {
                    val threadAddress = ThreadPeers.getNativePeer(thread)
                    //获取阻塞当前线程的线程ID
                    val blockThreadId = getContentThreadIdArt(threadAddress)
                    //获取当前线程的ID
                    val curThreadId = getThreadIdFromThreadPtr(threadAddress)
                    // If either lookup returns 0, the thread is left out of the chain map.
                    if (blockThreadId == 0 || curThreadId == 0) {
                        continue
                    }
                    ApmLog.d(TAG, "threadAddress: $threadAddress", " curThreadId: $curThreadId", " blockThreadId: $blockThreadId")
                    deadLock[curThreadId] = DeadLockEntry(curThreadId, blockThreadId, thread)
                }
            }
            return deadLock
        }

        @JvmStatic
        @Keep
        fun getThreadByName(threadName: String): Thread? {
            return NativeCrashBridge.getThreadByName(threadName)
        }

    }

    /**
     * Binds a blocked Thread to the id of the thread blocking it. It is stored under the blocked
     * thread's own id.
     */
    class DeadLockEntry(id: Int, var blockThreadId: Int, val thread: Thread)
}
