/*
 * Hooks the main ActivityThread handler so each message it dispatches is first recorded, then
 * passed on to the callback that was installed before. It does this by reading the handler's
 * mCallback through reflection and putting dispatchMessage in its place. isActivityThreadMessage
 * uses the recorded message while the hook is in place, and falls back to matching the handler
 * class name once the hook has failed. currentMessage stays set until clearCurrentMessage runs, so
 * it also marks a dispatch in progress. parseMessageInfo fills empty handler and callback names
 * from a dispatch log line.
 */
package com.dalveren.luban.module.looper.business.utils

import android.os.Handler
import android.os.Message
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.looper.data.ExecutedMessageInfo
import java.lang.reflect.Method
import java.util.regex.Pattern
import reflect.ReflectUtils

object MessageUtils {

    private val messagePattern = Pattern.compile("(.*)\\((.*)\\) \\{(.*)\\} (.*): (\\d+)")

    private var hookFailed = false

    private var originalCallback: Handler.Callback? = null

    private var currentMessage: Message? = null

    @JvmStatic
    fun dispatchMessage(msg: Message): Boolean {
        return try {
            currentMessage = msg
            originalCallback?.handleMessage(msg) ?: false
        } catch (e: Throwable) {
            false
        }
    }

    fun hookActivityThread() {
        try {
            // hookFailed is never reset, so after one failure every later call returns here
            // without retrying.
            if (hookFailed) {
                LLog.logWarn("LOOPER_MessageUtils", "hookActivityThreadHandlerCallback, hook failed before, skip!")
                return
            }
            val clz = Class.forName("android.app.ActivityThread")
            val currentActivityThreadMethod: Method? = ReflectUtils.findMethod(clz, "currentActivityThread")
            val activityThreadObj: Any? = currentActivityThreadMethod?.invoke(null)
            // A missing currentActivityThread method or object makes the !! throw. The catch block
            // then marks the hook as failed.
            val mainHandler: Handler = ReflectUtils.readField(activityThreadObj!!.javaClass, "mH", activityThreadObj) as Handler
            originalCallback = ReflectUtils.readField(Handler::class.java, "mCallback", mainHandler) as Handler.Callback?
            ReflectUtils.setField(
                Handler::class.java,
                "mCallback",
                mainHandler,
                Handler.Callback { message -> dispatchMessage(message) },
            )
            LLog.logVerbose("LOOPER_MessageUtils", "hook succeed!")
        } catch (e: Throwable) {
            LLog.logVerbose("LOOPER_MessageUtils", "err: ${e.message}")
            hookFailed = true
        }
    }

    /**
     * With a working hook the argument is ignored, and the result only says whether a message is
     * recorded. Without the hook, a log string matches by substring and a Message matches by the
     * exact class name of its target.
     */
    fun isActivityThreadMessage(msg: Any?): Boolean {
        if (hookFailed) {
            if (msg is String) {
                return msg.contains("android.app.ActivityThread\$H")
            } else if (msg is Message) {
                if (msg.target.javaClass.name == "android.app.ActivityThread\$H") {
                    return true
                }
            }
        } else {
            return currentMessage != null
        }
        return false
    }

    fun getCurrentMessage() = currentMessage

    fun clearCurrentMessage() {
        currentMessage = null
    }

    /**
     * Runs only when both names are still empty, so a partly filled info is left as it is. The
     * handler name is the text between the last '(' and the last ')'. The callback name is
     * everything after the last '}'. For "Handler (a.B) {1f} null: 5" this gives handlerName "a.B"
     * and callbackName "null: 5".
     */
    fun parseMessageInfo(msg: String, executedMessageInfo: ExecutedMessageInfo) {
        try {
            if (!isInfoEmpty(executedMessageInfo)) {
                return
            }

            // 记录最后一个'('、')'、'}'的位置
            var handlerNameStartIndex = -1
            var handlerNameEndIndex = -1
            var messageNameStartIndex = -1
            for (index in msg.indices) {
                val char = msg[index]
                if (char == '(') {
                    handlerNameStartIndex = index
                }
                if (char == ')') {
                    handlerNameEndIndex = index
                }
                if (char == '}') {
                    messageNameStartIndex = index
                }
            }
            // Any of the three characters missing means the text has no usable shape, and the info
            // is left untouched.
            if (handlerNameStartIndex < 0 || handlerNameEndIndex < 0 || messageNameStartIndex < 0) {
                LLog.logVerbose("LOOPER_MessageUtils", "illegal msg string, skip!")
                return
            }
            executedMessageInfo.handlerName = msg.slice(handlerNameStartIndex + 1 until handlerNameEndIndex).trim()
            executedMessageInfo.callbackName = msg.slice(messageNameStartIndex + 1 until msg.length).trim()
        } catch (e: Throwable) {
            LLog.logError("LOOPER_MessageUtils", "err: ${e.message}")
        }
    }

    /**
     * Both names must be empty, so one filled name is enough to make parseMessageInfo skip.
     */
    private fun isInfoEmpty(executedMessageInfo: ExecutedMessageInfo) =
        executedMessageInfo.callbackName.isEmpty() && executedMessageInfo.handlerName.isEmpty()
}
