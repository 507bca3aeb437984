/*
 * Takes a snapshot of the messages waiting in a Looper's queue. It reads the queue's head message
 * through reflection and then follows each Message's hidden next link. Each message becomes a
 * PendingMessage holding its what, target and callback text. It also holds how far its due time
 * lies from now, and the walk stops after 100 entries. The next field is looked up once and cached
 * for later walks.
 */
package com.dalveren.luban.module.looper.business.utils

import android.os.Build
import android.os.Looper
import android.os.Message
import android.os.MessageQueue
import android.os.SystemClock
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.looper.data.PendingMessage
import java.lang.reflect.Field
import java.util.LinkedList
import reflect.ReflectUtils

/**
 * 功能：抓取正在等待中的Message
 * 配置：无
 */
object PendingMessageCollector {

    private var nextField: Field? = null

    private fun getFirstMessage(looper: Looper): Message? {
        return try {
            // Above SDK 23 the public queue getter is used. Older versions read the private mQueue
            // field instead.
            val queue = if (Build.VERSION.SDK_INT > 23) {
                looper.queue
            } else {
                ReflectUtils.readClassField(Looper::class.java, "mQueue", looper) as MessageQueue
            }
            // Any reflection error gives null, so collectPendingMessages then returns an empty
            // list.
            ReflectUtils.readClassField(MessageQueue::class.java, "mMessages", queue) as Message?
        } catch (e: Throwable) {
            LLog.logError("LOOPER_PendingMessageCollector", "err: ${e.message}")
            null
        }
    }

    private fun getNextMessage(msg: Message): Message? {
        // The Field is looked up once and cached. If the lookup gives null, get is never called,
        // so the walk stops after the first message.
        if (nextField == null) {
            nextField = ReflectUtils.findField(Message::class.java, "next")
        }
        return nextField?.get(msg) as? Message
    }

    fun collectPendingMessages(looper: Looper): LinkedList<PendingMessage> {
        val messages = LinkedList<PendingMessage>()
        var first = getFirstMessage(looper)
        val now = SystemClock.uptimeMillis()
        // 转化的Message的数量最多不能超过100条
        while (first != null && messages.size < 100) {
            val what = first.what
            val target = first.target?.toString()
            val callback = first.callback?.toString()
            // Negative means the message is already overdue. For example, when = 1000 and now =
            // 1200 gives -200.
            val diff = first.`when` - now
            val pending = PendingMessage(diff, what, target, callback)
            messages.add(pending)
            first = getNextMessage(first)
        }
        return messages
    }

}
