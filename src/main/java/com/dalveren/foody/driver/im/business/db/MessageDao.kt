/*
 * Room access to chat_message, where rows are keyed by msg_id and grouped into sessions by
 * msg_session_id. Two counts read sp_chat_message instead, which uses conversation_id and id.
 * Inserts replace conflicting rows. Every read is a suspend call except observeLatestMessages,
 * whose Flow Room re-runs when the table changes. trimMessages and observeLatestMessages rank a
 * session's messages the same way, by msg_id descending, so trimming with size N keeps exactly the
 * rows an observer with the same N is shown.
 */
package com.dalveren.foody.driver.im.business.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface MessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessage(msg: DBChatMessage)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessageList(msgList: List<DBChatMessage>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMessages(msgList: Array<DBChatMessage>)

    /**
     * Messages from all given sessions come back in one list, newest send_time first, not grouped
     * by session.
     */
    @Query(
        "SELECT * FROM chat_message WHERE msg_session_id IN (:conversationIds) ORDER BY send_time DESC"
    )
    suspend fun getMessagesByConversationIds(conversationIds: Set<Long>): List<DBChatMessage>

    @Query("SELECT * FROM chat_message WHERE msg_id=:msgId")
    suspend fun getMessageById(msgId: Long): DBChatMessage?

    @Query("DELETE FROM chat_message WHERE msg_session_id=:conversationID")
    suspend fun deleteMessagesByConversationId(conversationID: Long)

    @Query("SELECT * FROM chat_message WHERE client_request_id=:requestId")
    suspend fun getMessageByRequestId(requestId: String): DBChatMessage?

    @Query(
        "SELECT msg_session_id FROM chat_message WHERE send_time>=:startTime ORDER BY send_time DESC"
    )
    /**
     * One row is returned per message, so a session id appears once for each of its messages sent
     * at or after startTime.
     */
    suspend fun getConversationIdsSince(startTime: Long): List<Long>

    @Query(
        "SELECT count(msg_id) FROM chat_message WHERE msg_session_id=:conversationID ORDER BY msg_id DESC"
    )
    suspend fun getMessageCount(conversationID: Long): Int

    /**
     * Newest msg_id first; at most size rows are emitted each time.
     */
    @Query(
        value = "SELECT * FROM chat_message WHERE msg_session_id=:conversationID ORDER BY msg_id DESC LIMIT :size"
    )
    fun observeLatestMessages(conversationID: Long, size: Int): Flow<List<DBChatMessage>>

    /**
     * The subquery picks the size highest msg_ids of the session and every other row of that
     * session is deleted; for example 30 messages with size 20 deletes the 10 lowest ids, and size
     * 0 deletes the whole session. The returned Int is the number of rows removed.
     */
    @Query(
        value = "DELETE FROM chat_message WHERE msg_id NOT IN (SELECT msg_id FROM chat_message WHERE msg_session_id=:conversationID ORDER BY msg_id DESC LIMIT :size) AND msg_session_id=:conversationID"
    )
    suspend fun trimMessages(conversationID: Long, size: Int): Int

    /**
     * Counts rows in sp_chat_message whose status is anything but 0.
     */
    @Query("SELECT COUNT(id) FROM sp_chat_message WHERE conversation_id = :conversationID AND status != 0")
    suspend fun getFailedMsgCount(conversationID: Long): Int

    @Query("SELECT COUNT(id) FROM sp_chat_message WHERE conversation_id = :conversationID ORDER BY timestamp DESC, chat_message_id DESC LIMIT :limit")
    suspend fun countMessages(conversationID: Long, limit: Int): Int
}
