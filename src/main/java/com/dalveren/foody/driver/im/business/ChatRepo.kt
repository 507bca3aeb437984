/*
 * Acts as the single entry point the chat feature uses to reach local storage, the HTTP backend, a
 * request service that takes command-based callbacks, and a condition-task service. Local reads
 * and writes get their DAOs from ChatDBManager on every call. When no chat database is open they
 * do nothing, or return null, zero or empty defaults. Read-status calls update the badge store
 * locally first and confirm it only after the server accepts the read mark. Conversation fetches
 * group the requested IDs by bizId into one request and map the server reply into ConversationInfo
 * values.
 */
package com.dalveren.foody.driver.im.business

import app.chat2.ChatMsgFetchRequest
import app.conversation.Conversations
import app.conversation.ConvInfoOption
import app.conversation.ConversationIdsRequest
import app.conversation.ConversationInfo
import app.conversation.InfoOption
import app.imageconfig.isTerminalStatus
import app.result2.Result2
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTask
import com.dalveren.foody.driver.conditiontask.internal.utils.launchTaskOnMain
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.badge.ChatBadgeStore
import com.dalveren.foody.driver.im.business.conditiontask.ConditionServices
import com.dalveren.foody.driver.im.business.conditiontask.IMConditionTaskService
import com.dalveren.foody.driver.im.business.db.ChatDBManager
import com.dalveren.foody.driver.im.business.db.ChatDao
import com.dalveren.foody.driver.im.business.db.DBChatMessage
import com.dalveren.foody.driver.im.business.db.DBConversation
import com.dalveren.foody.driver.im.business.db.MessageDao
import com.dalveren.foody.driver.im.business.network.bff.ChatHttpService
import com.dalveren.foody.driver.im.business.network.bff.models.ConversationID
import com.dalveren.foody.driver.im.business.network.coreserver.RenviViaServiceImpl
import com.dalveren.foody.driver.im.business.network.coreserver.TcpMessageCallback
import com.dalveren.foody.driver.im.business.network.coreserver.models.GetChatMessageIdsRequest
import com.dalveren.foody.driver.im.utils.ChatLogger
import com.dalveren.protocol.action.ResponseChatMsg
import com.dalveren.protocol.action.ResponseChatMsgid
import kotlinx.coroutines.flow.Flow

@Suppress("MemberVisibilityCanBePrivate")
object ChatRepo {

    /**
     * Resolved from ChatContext on the first getRenviViaService() call rather than when the object
     * loads; later calls reuse the same instance.
     */
    private val renviViaService: Lazy<RenviViaServiceImpl> = lazy {
        ChatContext.renviViaService
    }

    private val imConditionService: Lazy<IMConditionTaskService> = lazy {
        ConditionServices.imService
    }

    /**
     * A single ChatHttpService is created on first use and shared by every HTTP call in this
     * object.
     */
    private val httpService: Lazy<ChatHttpService> = lazy {
        ChatHttpService()
    }

    /**
     * Builds one Conversations entry per distinct bizId, keeping IDs in input order within each
     * group; groupBy keeps keys in first-seen order, so [(1,a),(4,b),(1,c)] yields [(1,[a,c]),
     * (4,[b])]. An empty list gives an empty result.
     */
    private fun groupByBizId(convIds: List<ConversationID>): ArrayList<Conversations> {
        val bizIdMap = convIds.groupBy { it.bizId }
        return arrayListOf<Conversations>().apply {
            bizIdMap.forEach { (bizId, list) ->
                add(Conversations(bizId, list.map { it.conversionId }))
            }
        }
    }

    fun getRenviViaService(): RenviViaServiceImpl = renviViaService.value

    fun getConditionService(): IMConditionTaskService = imConditionService.value

    internal fun getHttpService(): ChatHttpService = httpService.value

    /**
     * Fetched afresh on each call, so a database opened or closed between calls is picked up; null
     * means no chat database is available, and the callers below then skip the operation or fall
     * back to a default.
     */
    fun getMsgDao(): MessageDao? {
        return ChatDBManager.getChatDB()?.getMsgDao()
    }

    fun getConversationDao(): ChatDao? {
        return ChatDBManager.getChatDB()?.getConversationDao()
    }

    /**
     * Writes a conversation row for an order and keeps any stored lastMsgId, so an existing row's
     * progress is not reset to 0.
     */
    suspend fun saveDBConversation(
        conversationId: Long,
        orderId: String,
        buyerId: String,
        bizId: Int,
        oppositeLastDeliverMsgId: Long,
        oppositeLastReadMsgId: Long,
    ) {
        // Rejects non-positive IDs and any bizId for which isTerminalStatus() is false, logging
        // and returning without touching the database.
        if (conversationId <= 0 || !bizId.isTerminalStatus()) {
            ChatLogger.log(
                "saveDBConversation() >>> failed, illegal parameter，conversationId=$conversationId, orderId=$orderId, bizId=$bizId"
            )
            return
        }

        val conversation = getConversationDao()?.getChatByConversationId(conversationId)
        // Returns early when the stored row already has the same orderId and buyerId; in that case
        // the opposite deliver/read IDs passed in are not written. With no stored row, null never
        // equals the non-null orderId, so a new row is built.
        if (conversation?.orderId == orderId && conversation?.buyerId == buyerId) {
            return
        }

        val dbConversation = DBConversation(
            bizId = bizId,
            conversationID = conversationId,
            lastMsgId = conversation?.lastMsgId ?: 0,
            orderId = orderId,
            buyerId = buyerId,
            oppositeLastDeliverMsgId = oppositeLastDeliverMsgId,
            oppositeLastReadMsgId = oppositeLastReadMsgId
        )
        getConversationDao()?.insertChat(dbConversation)
        ChatLogger.log(
            "saveDBConversation() >>> success: conversationId=$conversationId, orderId=$orderId, bizId=$bizId"
        )
    }

    suspend fun insertMsg(dbChatMessage: DBChatMessage) {
        getMsgDao()?.insertMessages(arrayOf(dbChatMessage))
    }

    suspend fun saveChatMsg(chatMsg: DBChatMessage) {
        getMsgDao()?.insertMessage(chatMsg)
    }

    suspend fun saveMsgToDb(chatMsg: List<DBChatMessage>?) {
        chatMsg?.let {
            getMsgDao()?.insertMessageList(it)
        }
    }

    suspend fun getConversation(conversationId: Long) =
        getConversationDao()?.getChatByConversationId(conversationId)

    suspend fun getMsgByRequestId(requestId: String) =
        getMsgDao()?.getMessageByRequestId(requestId)

    suspend fun updateMsgStatus(
        conversationID: Long,
        bizId: Int,
        oppositeLastDeliverMsgId: Long,
        oppositeLastReadMsgId: Long
    ) {
        // Read-modify-write: a missing row is replaced by a fresh DBConversation holding only
        // bizId and the ID, so the opposite IDs are stored even for a conversation never saved
        // before.
        val conversation =
            getConversationDao()?.getChatByConversationId(conversationID) ?: DBConversation(
                bizId, conversationID
            )
        conversation.oppositeLastDeliverMsgId = oppositeLastDeliverMsgId
        conversation.oppositeLastReadMsgId = oppositeLastReadMsgId
        getConversationDao()?.insertChat(conversation)
        ChatLogger.log("updateMsgStatus(). conversationId: $conversationID, oppositeLastDeliverMsgId: $oppositeLastDeliverMsgId, oppositeLastReadMsgId: $oppositeLastReadMsgId, bizId: $bizId")
    }

    suspend fun updateConversationLastMsgId(
        conversationID: Long, lastMsgId: Long, bizId: Int
    ) {
        // Same pattern as updateMsgStatus: fetch the row or create a minimal one, change only
        // lastMsgId, and write the whole row back with its opposite IDs as stored.
        val conversation = getConversationDao()?.getChatByConversationId(conversationID)
            ?: DBConversation(
                bizId = bizId, conversationID = conversationID
            )
        conversation.lastMsgId = lastMsgId
        getConversationDao()?.insertChat(conversation)
        ChatLogger.log("updateConversationLastMsgId(). conversationId: $conversationID, lastMsgId: $lastMsgId, bizId: $bizId")
    }

    suspend fun getFailedMsgCount(conversationID: Long) =
        getMsgDao()?.getFailedMsgCount(conversationID)

    /**
     * Marks the whole conversation read up to its stored lastMsgId. Nothing happens if the
     * conversation has no local row or no database is open.
     */
    fun markRead(conversationID: Long) {
        launchTaskOnMain {
            val dbConversation = getConversationDao()?.getChatByConversationId(conversationID)

            if (dbConversation != null) {
                // The badge is cleared locally before the network call, so the local state changes
                // without waiting; syncComplete is called only after the server reports success,
                // so a failed request leaves it uncalled.
                ChatBadgeStore.markReadLocal(
                    conversationID,
                    dbConversation.bizId,
                    dbConversation.lastMsgId
                )
                val success = getHttpService().markRead(
                    conversationID, dbConversation.lastMsgId, dbConversation.bizId
                )
                if (success) {
                    ChatBadgeStore.syncComplete(
                        conversationID,
                        dbConversation.bizId,
                        dbConversation.lastMsgId
                    )
                }
            }
        }
    }

    /**
     * Fire-and-forget read mark for one specific message; unlike the single-argument overload it
     * ignores the result and does not touch ChatBadgeStore.
     */
    fun markRead(conversationID: Long, messageId: Long, bizId: Int) {
        launchTask {
            getHttpService().markRead(conversationID, messageId, bizId)
        }
    }

    /**
     * Reports delivery of one message to the server in the background; the result is discarded.
     */
    fun markReceived(
        conversationID: Long, messageId: Long, bizId: Int, fromUserId: Long, toUserId: Long
    ) {
        launchTask {
            getHttpService().markReceived(
                conversationID, messageId, bizId, fromUserId, toUserId
            )
        }
    }

    /**
     * Fetches a single conversation by delegating to fetchConversations with a one-element list,
     * then picks the entry whose conversationId equals conversationID.conversionId. A successful
     * reply without that entry becomes a Failure wrapping IllegalArgumentException.
     */
    fun fetchConversation(
        conversationID: ConversationID,
        needConvInfo: Boolean = true,
        needShopeeUserInfo: Boolean = true,
        needDriverInfo: Boolean = false,
        onMessageReceived: Boolean = false,
    ): Result2<ConversationInfo> {
        val result = fetchConversations(
            conversationIDs = listOf(conversationID),
            needConvInfo = needConvInfo,
            needDriverInfo = needDriverInfo,
            needShopeeUserInfo = needShopeeUserInfo,
            onMessageReceived = onMessageReceived
        )

        when (result) {
            is Result2.Failure -> return Result2.Failure(result.exception)
            is Result2.Success -> {
                val selectedConv =
                    result.data.firstOrNull { it.conversationId == conversationID.conversionId }

                return if (selectedConv != null) Result2.Success(selectedConv)
                else Result2.Failure(
                    IllegalArgumentException(
                        "Conversation: ${conversationID.conversionId} not found at result: $result"
                    )
                )
            }

            else -> {
                // Covers Result2 subtypes other than Success and Failure, turning them into a
                // Failure.
                return Result2.Failure(IllegalArgumentException("Unexpected return type"))
            }
        }
    }

    /**
     * Returns server data only; nothing is written to the local database here.
     */
    fun fetchConversations(
        conversationIDs: List<ConversationID>,
        needConvInfo: Boolean,
        needDriverInfo: Boolean,
        needShopeeUserInfo: Boolean,
        onMessageReceived: Boolean,
    ): Result2<List<ConversationInfo>> {
        // IDs are grouped by bizId, and each per-business InfoOption is built only when at least
        // one requested ID has the matching bizId (1, 4 or 6); otherwise that option is null.
        // Every option built carries the same needDriverInfo and needShopeeUserInfo flags, so they
        // cannot differ per business in one request.
        val request = ConversationIdsRequest(
            groupByBizId(conversationIDs),
            false,
            needConvInfo,
            ConvInfoOption(
                shopeeFoodOption = conversationIDs.find { it.bizId == 1 }
                    ?.let {
                        InfoOption(
                            needDriverInfo = needDriverInfo,
                            needShopeeUserInfo = needShopeeUserInfo
                        )
                    },
                spxInstantOption = conversationIDs.find { it.bizId == 4 }
                    ?.let {
                        InfoOption(
                            needDriverInfo = needDriverInfo,
                            needShopeeUserInfo = needShopeeUserInfo
                        )
                    },
                buyerFoodDriverOption = conversationIDs.find { it.bizId == 6 }
                    ?.let {
                        InfoOption(
                            needDriverInfo = needDriverInfo,
                            needShopeeUserInfo = needShopeeUserInfo
                        )
                    }
            ),
            onMessageReceived
        )

        val result = getHttpService().getConversationListByIds(request)
        when (result) {
            is Result2.Failure -> return Result2.Failure(result.exception)
            is Result2.Success -> {
                return Result2.Success(
                    result.data.conversations.mapNotNull {
                        // lastClearTime is converted with toLongSafely(); a value it cannot
                        // convert becomes 0L.
                        ConversationInfo(
                            bizId = it.bizId,
                            conversationId = it.conversationID,
                            readOnly = it.readOnly,
                            convInfo = it.convInfo,
                            oppositeLastDeliverMsgId = it.oppositeLastDeliverMsgId,
                            oppositeLastReadMsgId = it.oppositeLastReadMsgId,
                            lastClearTime = it.lastClearTime.toLongSafely() ?: 0L
                        )
                    }
                )
            }
        }
    }

    /**
     * Deletes the conversation row first and then its messages, as two separate DAO calls.
     */
    suspend fun clearLocalConversion(conversationID: Long) {
        getConversationDao()?.deleteConversation(conversationID)
        getMsgDao()?.deleteMessagesByConversationId(conversationID)
    }

    /**
     * Passes the whole ID set to one DAO query; an empty list is returned when no database is
     * open.
     */
    suspend fun batchGetLastMsgByConversationId(conversationIds: Set<Long>): List<DBChatMessage> {
        return getMsgDao()?.getMessagesByConversationIds(conversationIds) ?: emptyList()
    }

    /**
     * Duplicate IDs from the DAO are collapsed by toSet(); no database gives an empty set.
     */
    suspend fun getConversationByStartTime(startTime: Long): Set<Long> {
        return getMsgDao()?.getConversationIdsSince(startTime)?.toSet() ?: setOf()
    }

    /**
     * Any exception from the request, including a ClassCastException when the reply is not a
     * ResponseChatMsg, is logged and turned into null, so callers must treat null as failure.
     */
    suspend fun fetchChatMsgContent(req: ChatMsgFetchRequest): ResponseChatMsg? = try {
        getRenviViaService().sendRequest(req) as ResponseChatMsg
    } catch (e: Exception) {
        ChatLogger.log("fetchChatMsgContent() failed, error msg: ${e.message}")
        null
    }

    /**
     * Same contract as fetchChatMsgContent, for ResponseChatMsgid replies.
     */
    suspend fun fetchChatMsgIds(req: GetChatMessageIdsRequest): ResponseChatMsgid? = try {
        getRenviViaService().sendRequest(req) as ResponseChatMsgid
    } catch (e: Exception) {
        ChatLogger.log("fetchChatMsgIds() failed, error msg: ${e.message}")
        null
    }

    /**
     * Delegates image sending to the condition-task service; any null result comes from that
     * service.
     */
    suspend fun sendImageMsg(
        localPath: String, conversationID: Long, bizId: Int
    ): DBChatMessage? = getConditionService().sendImageMsg(
        localPath, conversationID, bizId
    )

    suspend fun isMsgInDb(msgId: Long): Boolean {
        return getMsgDao()?.getMessageById(msgId) != null
    }

    /**
     * Reads ConditionServices.imService directly instead of through the lazy field, which is
     * resolved from the same property.
     */
    fun cancelConditionTask(requestId: String) {
        ConditionServices.imService.cancelRequest(requestId)
    }

    suspend fun sendTextMsg(text: String, conversationID: Long, bizId: Int): DBChatMessage? =
        imConditionService.value.sendTextMsg(text, conversationID, bizId)

    /**
     * Returns null rather than an empty flow when no database is open, so collectors must handle
     * the null case.
     */
    fun getMsgFlow(conversationID: Long, limit: Int): Flow<List<DBChatMessage>>? =
        getMsgDao()?.observeLatestMessages(
            conversationID, limit
        )

    /**
     * With no database open the count is 0.
     */
    suspend fun readLocalDbMsgSize(conversationID: Long, limit: Int): Int =
        getMsgDao()?.countMessages(
            conversationID, limit
        ) ?: 0

    /**
     * Removes the callback by reference, without a command, while registration ties it to command
     * 13; pass the same instance that was registered.
     */
    fun unregisterMsgCallback(callback: TcpMessageCallback) {
        getRenviViaService().removeCallback(callback)
    }

    /**
     * Registers the callback with the request service under command 13.
     */
    fun registerMsgCallback(callback: TcpMessageCallback) {
        getRenviViaService().addCallback(
            cmd = 13, callback = callback
        )
    }
}
