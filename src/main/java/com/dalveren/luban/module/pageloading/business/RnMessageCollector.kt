package com.dalveren.luban.module.pageloading.business

import com.google.gson.Gson
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.module.pageloading.data.RnLifeCycleLog
import java.util.Collections
import java.util.LinkedList

/**
 * Handles RN messages and keeps a queue of RN error messages until they are collected.
 */
object RnMessageCollector {
    /**
     * A synchronized list, because messages may be added from other threads while errorMessages
     * drains them.
     */
    private val rnErrorMessages: MutableList<String> = Collections.synchronizedList(LinkedList())

    fun handleRnMessage(type: String?, msg: Any?) {
        when {
            "RNLC" == type -> {
                // Messages that are not strings are ignored, for both RNLC and RNUE types.
                val json = msg as? String ?: return
                // Malformed JSON makes Gson throw, and the exception propagates to the caller.
                val rnLifeCycleLog: RnLifeCycleLog = Gson().fromJson(json, RnLifeCycleLog::class.java)
                rnLifeCycleLog.handle()
            }
            "RNUE" == type -> rnErrorMessages.add(msg as? String ?: return)
            else -> {}
        }
    }

    // Drains the queue and returns its messages joined by commas
    val errorMessages: String
        get() {
            val result = StringBuilder()
            // An empty queue returns an empty string without copying.
            if (rnErrorMessages.size == 0) {
                LLog.logInfo(TAG, "current rn_err_msg queue is empty")
                return ""
            }
            // The loop works on a snapshot taken before clearing. For example, a queue of "a" and
            // "b" yields "a,b" and leaves the queue empty.
            val requestAdapter = LinkedList(rnErrorMessages)
            rnErrorMessages.clear()
            for (i in requestAdapter.indices) {
                result.append(requestAdapter[i])
                if (i != requestAdapter.size - 1) result.append(",")
            }
            LLog.logInfo(TAG, "rn_err_msg: $result")
            return result.toString()
        }

    private const val TAG = "PAGE_LOADING_RnMsgCollector"
}
