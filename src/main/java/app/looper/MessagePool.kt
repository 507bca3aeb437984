/*
 * Reuses ExecutedMessageInfo objects through a queue guarded by lock and capped at 20 entries.
 * obtain returns a pooled or new instance marked in use. recycle accepts only instances whose
 * isInUse is false, resets them and pools them while there is room.
 */
package app.looper

import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.looper.data.ExecutedMessageInfo
import app.context.AppContextHolder
import java.util.LinkedList
import java.util.Queue

internal object MessagePool {
    private val pool: Queue<ExecutedMessageInfo> = LinkedList()
    private val lock = Any()
    private const val MAX_POOL_SIZE = 20
    private const val TAG = "LOOPER_MessagePool"

    fun obtain(): ExecutedMessageInfo? {
        synchronized(lock) {
            if (pool.isEmpty().not()) {
                // Polling and marking happen under the lock, so two threads can never receive the
                // same pooled instance.
                return pool.poll()?.markInUse()
            }
        }
        // When the pool is empty, a fresh instance is allocated outside the lock.
        return ExecutedMessageInfo().markInUse()
    }

    fun obtainWithId(msgId: Long): ExecutedMessageInfo? {
        return obtain()?.also { it.id = msgId }
    }

    fun copy(msg: ExecutedMessageInfo?): ExecutedMessageInfo? {
        if (msg == null) return null
        return obtain()?.apply {
            id = msg.id
            type = msg.type
            count = msg.count
            startTime = msg.startTime
            endTime = msg.endTime
            wallTime = msg.wallTime
            cpuTime = msg.cpuTime
            stackTrace = msg.stackTrace
            handlerName = msg.handlerName
            handlerAddress = msg.handlerAddress
            callbackName = msg.callbackName
            what = msg.what
            extra = msg.extra
            // isInUse is copied from the source, so a copy of a message that is not in use ends up
            // not in use even though obtain marked it.
            isInUse = msg.isInUse
        }
    }

    fun recycle(msg: ExecutedMessageInfo) {
        // Debug builds throw here. Release builds log the error and return, leaving the object
        // unpooled.
        if (msg.isInUse) {
            if (AppContextHolder.isDebuggable) {
                throw Exception("Message still in use")
            }
            LLog.logError(TAG, "Message still in use")
            return
        }
        // The object is reset before it is offered, so every pooled instance comes back clean from
        // obtain.
        msg.reset()
        synchronized(lock) {
            // Once 20 objects are pooled, any further recycled object is simply dropped.
            if (pool.size < MAX_POOL_SIZE) {
                pool.offer(msg)
            }
        }
    }
}
