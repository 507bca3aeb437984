/*
 * Room queries over the chat_conversation table. Inserts, single or batch, replace any row whose
 * key conflicts with a new one. Lookups find one conversation by order and business id, by
 * msg_session_id or by buyer_id, and return null when nothing matches. Deleting here leaves that
 * session's rows in chat_message untouched.
 */
package com.dalveren.foody.driver.im.business.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertChat(chat: DBConversation)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertConversations(chats: Array<DBConversation>)

    /**
     * LIMIT 1 means only one row comes back even if several conversations share this order and
     * business id.
     */
    @Query(
        "SELECT * FROM chat_conversation WHERE biz_id=:bizId AND order_id=:orderId LIMIT 1"
    )
    suspend fun getChatByOrderId(orderId: String, bizId: Int): DBConversation?

    @Query(
        "SELECT * FROM chat_conversation WHERE msg_session_id=:conversationId LIMIT 1"
    )
    suspend fun getChatByConversationId(conversationId: Long): DBConversation?

    @Query(
        "SELECT * FROM chat_conversation WHERE buyer_id=:buyerId LIMIT 1"
    )
    suspend fun getChatByBuyerId(buyerId: String): DBConversation?

    @Query(
        "DELETE FROM chat_conversation WHERE msg_session_id=:conversationId"
    )
    suspend fun deleteConversation(conversationId: Long)

}
