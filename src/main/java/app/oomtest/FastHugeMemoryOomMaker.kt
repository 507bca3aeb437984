/*
 * Allocates ten buffers of 1024*1025 bytes (1,049,600 bytes each) on the calling thread, five
 * seconds apart. They are kept in a local list, so they stay reachable until the method returns.
 */
package app.oomtest

import android.content.Context
import app.registry2.TrackedBase
import com.dalveren.luban.base.logger.LLog

class FastHugeMemoryOomMaker : TrackedBase() {

    fun allocateHugeMemory(context: Context?) {
        val list = ArrayList<ByteArray>()
        var time = 10
        while (time > 0) {
            try {
                list.add(ByteArray(1024 * 1025))
                // time drops only after a successful add, so the log shows the remaining count,
                // from 9 down to 0.
                time--
                LLog.i("FastHugeMemoryOOMMaker", "分配次数：$time")
                try {
                    // The sleep runs on the caller's thread, so ten rounds block it for about 50
                    // seconds.
                    Thread.sleep(5000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            } catch (e: Exception) {
                // Any Exception ends the method; OutOfMemoryError is an Error, not an Exception,
                // so it is not caught here.
                e.printStackTrace()
                return
            }
        }
    }

    companion object
}
