/*
 * Drives Java heap usage up in two phases on a background thread. Each round adds 1024 arrays of
 * 16384 bytes (16 MiB) to the maker's items. Rounds repeat with short pauses until
 * MemoryUtils.heapUsageRatio reaches 0.5, then with longer pauses until the ratio passes 0.91.
 * Because the arrays live in the maker's items, they outlive the thread.
 */
package app.oomtest

import android.content.Context
import app.registry2.TrackedBase
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.utils.memory.MemoryUtils

class HeapOomMaker : TrackedBase() {

    fun startInBackground(context: Context?) {
        // this is passed so the allocations are held by this instance.
        Thread { fillHeap(this) }.start()
    }

    companion object {
        /**
         * 填满Java堆
         */
        private fun fillHeap(maker: HeapOomMaker) {
            val list = ArrayList<Any?>()
            // First phase: pauses are only 100 ms, so usage climbs quickly to half the heap.
            while (MemoryUtils.heapUsageRatio < 0.5) {
                for (i in 0..1023) {
                    maker.items.add(ByteArray(16384))
                }
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
            var time = 0
            // The ratio is read again after each round, and the loop ends once it exceeds 0.91.
            while (MemoryUtils.heapUsageRatio <= 0.91f) {
                for (i in 0..1023) {
                    maker.items.add(ByteArray(16384))
                }
                LLog.i("HeapOOMMaker", "分配次数：" + ++time)
                // Above 0.8 each round waits 20 s, otherwise 5 s, so growth slows near the end; at
                // a ratio of 0.85, for example, one more 16 MiB round is followed by a 20 s wait.
                if (MemoryUtils.heapUsageRatio > 0.8f) {
                    try {
                        Thread.sleep(20000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                } else {
                    try {
                        Thread.sleep(5000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }

            }
        }
    }
}
