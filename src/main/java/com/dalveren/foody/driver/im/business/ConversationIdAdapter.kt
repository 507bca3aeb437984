/*
 * Maps chat conversation ids to order ids and back, trying local sources before the network. The
 * strict order-id lookup checks an in-memory map, then the conversation table, then a remote
 * conversation fetch, and writes a remote result back to both the table and the map. The reverse
 * lookup checks the table by order id or, for bizId 6, by buyer id; on a miss it asks the HTTP
 * service and then updates or creates the stored row. Table access goes through a DAO that may be
 * null, in which case local reads miss and writes are skipped.
 */
package com.dalveren.foody.driver.im.business

import app.result2.Result2
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.im.business.db.ChatDBManager
import com.dalveren.foody.driver.im.business.db.ChatDao
import com.dalveren.foody.driver.im.business.db.DBConversation
import com.dalveren.foody.driver.im.business.network.bff.ChatHttpService
import com.dalveren.foody.driver.im.business.network.bff.models.ConversationID
import com.dalveren.foody.driver.im.utils.ChatLogger
import java.util.concurrent.ConcurrentHashMap

object ConversationIdAdapter {

    /**
     * Filled by conversationIdToOrderIdStrict in this object; once an id is cached, that lookup
     * returns the cached value without reading the database again.
     */
    val conversationId2OrderIdCache: ConcurrentHashMap<Long, String> by kotlin.lazy {
        ConcurrentHashMap<Long, String>()
    }

    fun getConversationDao(): ChatDao? {
        return ChatDBManager.getChatDB()?.getConversationDao()
    }

    suspend fun conversationIdToOrderId(conversationId: Long): String? {
        // Returns null both when the database is unavailable and when no row matches, so callers
        // cannot tell the two apart.
        val dao = getConversationDao() ?: return null
        return dao.getChatByConversationId(conversationId)?.orderId
    }

    /**
     * 将ConversationId转为orderId
     */
    suspend fun conversationIdToOrderIdStrict(
        conversationId: Long,
        bizId: Int,
    ): Result2<String> {

        val orderIdFromMemory =
            conversationId2OrderIdCache[conversationId]
        // An empty cached string counts as a miss, so the lookup falls through to the database.
        if (orderIdFromMemory.isNullOrEmpty().not()) {
            ChatLogger.log("toOrderIdStrict() by memory, orderId: $orderIdFromMemory, convId: $conversationId")
            return Result2.Success(orderIdFromMemory!!)
        }

        val orderIdFromDb = conversationIdToOrderId(conversationId)
        // As with the cache check, an empty orderId from the DB counts as a miss.
        if (!orderIdFromDb.isNullOrEmpty()) {
            ChatLogger.log("toOrderIdStrict() by db, orderId: $orderIdFromDb, convId: $conversationId")
            conversationId2OrderIdCache[conversationId] =
                orderIdFromDb
            return Result2.Success(orderIdFromDb)
        }

        val res = ChatRepo.fetchConversation(
            ConversationID(conversationId.toString(), bizId),
            needConvInfo = true,
            false,
            false,
            false
        )
        if (res is Result2.Success) {
            val convInfo = res.data.convInfo

            // Food conversation info wins; SPX info is used only when the food orderId is null.
            // Unlike the cache and database checks, an empty string here is accepted as a valid
            // orderId.
            val orderId = convInfo?.convInfoContent?.foodConvInfo?.orderId
                ?: convInfo?.convInfoContent?.spxConvInfo?.orderId

            if (orderId == null) {
                ChatLogger.log("toOrderIdStrict() by bff failed: convInfoContent=${convInfo?.convInfoContent}")
                return Result2.Failure(IllegalArgumentException("invalid orderId from bff"))
            }

            ChatLogger.log("toOrderIdStrict() by bff success: orderId=${orderId}")

            // An existing row is reused so its other fields are kept; a new row carries only bizId
            // and the conversation id before the three fields below are set. If the DAO is null
            // the insert is skipped, but the cache is still filled and Success returned.
            val dbConv = getConversationDao()?.getChatByConversationId(conversationId)
                ?: DBConversation(bizId, conversationId)
            dbConv.orderId = orderId
            dbConv.oppositeLastDeliverMsgId = res.data.oppositeLastDeliverMsgId
            dbConv.oppositeLastReadMsgId = res.data.oppositeLastReadMsgId
            getConversationDao()?.insertChat(dbConv)
            conversationId2OrderIdCache[dbConv.conversationID] = orderId

            return Result2.Success(orderId)
        } else {
            // Any result that is not Success is handled as a Failure and its exception is passed
            // on unchanged.
            val e = (res as Result2.Failure).exception
            return Result2.Failure(e)
        }
    }

    internal val chatHttpService: ChatHttpService by lazy {
        ChatHttpService()
    }

    suspend fun getConversionId(
        orderId: String,
        chatTargetUid: Long,
        bizId: Int
    ): Result2<Long> {
        // bizId 6 is looked up locally by buyer id, all others by order id
        if (bizId != 6) {
            // A local hit returns at once with no network call; rows are matched on both orderId
            // and bizId.
            getConversationDao()?.getChatByOrderId(orderId, bizId)?.let { conv ->
                val convId = conv.conversationID
                ChatLogger.log("getConversationId() by db, orderId: $orderId, convId: $convId")
                return Result2.Success(
                    convId
                )
            }
        } else {
            getConversationDao()?.getChatByBuyerId(chatTargetUid.toString())?.let { conv ->
                val convId = conv.conversationID
                ChatLogger.log("getConversationId() by db, buyerId: $chatTargetUid, convId: $convId")
                return Result2.Success(
                    convId
                )
            }
        }

        // Reached when the DAO is null or no local row matched.
        val httpRes = chatHttpService.getConversationId(orderId, chatTargetUid, bizId)
        when (httpRes) {
            is Result2.Failure -> {
                val e = httpRes.exception
                return Result2.Failure(e)
            }

            is Result2.Success -> {
                val conversionId = httpRes.data.conversionId.toLong()
                // 更新数据库

                getConversationDao()?.getChatByConversationId(conversionId)
                    ?.also { conv -> // 能找到该conversionId就更新一下db，否则重建。
                        ChatLogger.log("getConversationId() by bff, update db field. orderId: $orderId, buyerId: $chatTargetUid, bizId: $bizId, convId: ${conv.conversationID}")
                        // The row keeps only the key that the local lookup above queries for this
                        // bizId: with bizId 6 and uid 42, buyerId becomes "42" and orderId becomes
                        // "", otherwise orderId is set and buyerId cleared.
                        conv.buyerId = if (bizId == 6) chatTargetUid.toString() else ""
                        conv.orderId = if (bizId == 6) "" else orderId
                        getConversationDao()?.insertChat(conv)
                    }
                    ?: run {
                        ChatLogger.log("getConversationId() by bff, save to db. orderId: $orderId, convId: $conversionId")

                        getConversationDao()?.insertChat(
                            DBConversation(
                                bizId,
                                conversionId,
                                orderId = if (bizId == 6) "" else orderId,
                                buyerId = if (bizId == 6) chatTargetUid.toString() else "",
                            )
                        )
                    }

                // The id is returned even when the DAO was null and nothing was stored.
                return Result2.Success(conversionId)
            }
        }


    }
}
