/*
 * Tracks paging state for syncing chat message ids: a server cursor, a flag for whether local
 * storage has more, and an atomic fetch quota. Callers register each request id before sending.
 * onReceivedSyncMessageIdData applies a response only if its id is still registered, so responses
 * for removed ids are dropped. The mutex guards syncInfo and validRequestIds in the suspend
 * methods only; reset, setHasMoreLocal and the getters run without it.
 */
package com.dalveren.foody.driver.im.business

import com.dalveren.foody.driver.im.business.network.coreserver.models.GetChatMessageIdsRequest
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.ResponseChatMsgid
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ChatCursor {

    // 保护可能涉及并发操作的流程：
    // lock = [syncInfo, validRequestIds ]
    private val mutex: Mutex = Mutex()

    /**
     * Starts at 20; reset restores it, and the increase methods add to it atomically.
     */
    val fetchQuota = AtomicInteger(DEFAULT_FETCH_QUOTA)

    // 用于判断消息是否需要丢弃
    private val validRequestIds = mutableSetOf<String>()

    // 互斥
    private var syncInfo: CursorState = CursorState.HasMoreMessage(0)

    private var hasMoreLocal = true

    /**
     * Returns 0 both in the initial state and once NoMoreMessage is reached.
     */
    val cursorMessageId: Long get() = (syncInfo as? CursorState.HasMoreMessage)?.cursorMessageId ?: 0

    val hasCursor: Boolean get() = syncInfo !is CursorState.NoMoreMessage

    /**
     * True only when the server cursor is exhausted and hasMoreLocal is false.
     */
    val hasMoreMessages: Boolean get() = !hasCursor && !hasMoreLocal

    suspend fun addValidRequestId(requestId: String) {
        mutex.withLock {
            validRequestIds.add(requestId)
        }
    }

    fun increaseQuotaIfHasMore(increase: Int) {
        // Once local storage reports no more messages the quota stops growing; increaseQuota has
        // no such check.
        if (!hasMoreLocal) return
        fetchQuota.getAndAdd(increase)
    }

    suspend fun onReceivedSyncMessageIdData(
        req: GetChatMessageIdsRequest,
        resp: ResponseChatMsgid,
    ) {
        mutex.withLock {
            // remove returns false for an unregistered id, so each registered request updates the
            // cursor at most once, and unknown or withdrawn ones are ignored.
            if (!validRequestIds.remove(req.serverClient.buildDescription())) {
                return
            }
            // An empty id list ends paging; otherwise the last id becomes the cursor, e.g. msgid
            // [5, 9, 12] gives HasMoreMessage(12).
            syncInfo = if (resp.msgid.isEmpty()) {
                CursorState.NoMoreMessage
            } else {
                CursorState.HasMoreMessage(resp.msgid.last())
            }
            ChatLogger.log("Update messageSyncInfo to : $syncInfo")
        }
    }

    suspend fun removeValidRequestId(requestId: String) {
        mutex.withLock {
            validRequestIds.remove(requestId)
        }
    }

    fun reset() {
        // validRequestIds is left intact, so a response to a request registered before the reset
        // can still move the cursor.
        syncInfo = CursorState.HasMoreMessage(0)
        hasMoreLocal = true
        fetchQuota.set(DEFAULT_FETCH_QUOTA)
    }

    fun setHasMoreLocal(hasMoreLocal: Boolean) {
        this.hasMoreLocal = hasMoreLocal
        ChatLogger.log("Update hasMoreLocalMessage to $hasMoreLocal")
    }

    fun increaseQuota(increase: Int) {
        fetchQuota.getAndAdd(increase)
    }

    companion object {
        private const val DEFAULT_FETCH_QUOTA = 20
    }

    sealed class CursorState {
        data class HasMoreMessage(val cursorMessageId: Long) : CursorState()
        object NoMoreMessage : CursorState() {

            override fun toString(): String {
                return "NoMoreMessage"
            }

        }
    }
}
