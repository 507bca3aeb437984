/*
 * Calls four chat endpoints through a BffHttpClient obtained from ChatContext. Each public method
 * first checks its arguments, then builds a Gson JsonObject body and posts it to a URL from
 * ChatUrls. It then reads the body and parses it into a BaseDataResponse. getConversationId and
 * getConversationListByIds return Result2, with Success holding the parsed data or Failure holding
 * an exception. markRead and markReceived reduce every outcome to a Boolean. Bad arguments, a
 * missing client, a null response, a server error and a parse exception all end as Failure or
 * false, logged through ChatLogger.debug and never thrown.
 */
package com.dalveren.foody.driver.im.business.network.bff

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.android.base.common.gson.Gsons
import com.dalveren.android.base.common.gson.convertToJsonObject
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.UserRole
import com.dalveren.foody.driver.im.business.network.bff.common.Empty
import com.dalveren.foody.driver.im.business.network.bff.models.BaseDataResponse
import com.dalveren.foody.driver.im.business.network.bff.models.ConversationID
import com.dalveren.foody.driver.im.business.network.error.EmptyResponseDataFieldException
import com.dalveren.foody.driver.im.business.network.error.NullNetworkServiceException
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.dalveren.foody.driver.im.utils.ChatLogger
import app.conversation.BaseDataResponseType
import app.conversation.ConversationIdsRequest
import app.conversation.ConversationListResponse
import app.conversation.ResponseBodyReader
import app.imageconfig.isTerminalStatus
import app.result2.Result2

internal class ChatHttpService {

    /**
     * Read only through getNetworkService; when it yields null, every request method returns
     * Failure(NullNetworkServiceException) or false without posting.
     */
    private val networkService: Lazy<BffHttpClient?> = lazy {
        ChatContext.bffService
    }

    /**
     * Validates before posting: the current uid and chatTargetUid must both be positive, and
     * orderId must be non-blank for any bizId except 6. For example, bizId 1 with orderId "  "
     * fails at once, while bizId 6 with a null orderId passes.
     */
    fun getConversationId(orderId: String?, chatTargetUid: Long, bizId: Int): Result2<ConversationID> {
        val myUid = ChatContext.currentUidProvider.invoke()
        // bizId 6 needs no order id
        if (myUid <= 0 || chatTargetUid <= 0 || (bizId != 6 && (orderId == null || orderId.isBlank()))) {
            val errMsg = "invalid params: bizId[$bizId] orderId[$orderId] chatTargetUid[$chatTargetUid] myUid[$myUid]"
            ChatLogger.debug(errMsg)
            return Result2.Failure(IllegalArgumentException(errMsg))
        }

        ChatLogger.debug("getConversionId() ready to post get_conversation_id\norderId[$orderId]\nchatTargetUid[$chatTargetUid]\nbizId[$bizId]")

        // The returns inside let exit getConversationId itself; the elvis branch runs only when
        // the client is null.
        return getNetworkService()?.let { client ->
            val url: String = ChatUrls.getConversationIdUrl()
            val jsonBody = JsonObject()
            jsonBody.addProperty("biz_id", bizId)
            val bizConvReference = JsonObject()
            // Unknown bizIds fall back to the bizId 1 key inside bizIdToConvReference, so the
            // request is still sent.
            val convRefKey = bizIdToConvReference(bizId)
            val convRef = JsonObject()
            convRef.run {
                if (bizId != 6) {
                    addProperty("order_id", orderId)
                }

                // The role decides which side is which: for BUYER with myUid 10 and target 20 the
                // body carries shopee_user_id 10 and driver_id 20; for any other role it carries
                // driver_id 10 and shopee_user_id 20.
                val role = ChatContext.userRole
                if (role == UserRole.BUYER) {
                    addProperty("shopee_user_id", myUid)
                    addProperty("driver_id", chatTargetUid)
                } else {
                    addProperty("driver_id", myUid)
                    addProperty("shopee_user_id", chatTargetUid)
                }
            }
            // The resulting body is {"biz_id": bizId, "biz_conv_reference": {key: {order_id?,
            // shopee_user_id, driver_id}}}.
            bizConvReference.add(convRefKey, convRef)
            jsonBody.add("biz_conv_reference", bizConvReference)

            val response = client.post(url, jsonBody)
            try {
                return if (response != null) {
                    val bodyStr = ResponseBodyReader.readBodyString(response)
                    // BaseDataResponseType carries the element class so Gson can fill the generic
                    // data field with a ConversationID.
                    val resType = BaseDataResponseType(ConversationID::class.java)
                    val baseResponse = Gsons.getDefaultGson().fromJson<BaseDataResponse<ConversationID?>>(bodyStr, resType)
                    // A response that is not successful becomes a ServerException built from
                    // errorMsg and errorCode converted to Int.
                    if (baseResponse.isSuccess()) {
                        when (ConversationID::class) {
                            Empty::class -> {
                                val empty = Empty() as ConversationID
                                ChatLogger.debug("getConversionId() success. $empty")
                                return Result2.Success(empty)
                            }
                            else -> {
                                // A successful response with a null data field is still a failure,
                                // reported as EmptyResponseDataFieldException.
                                val data = baseResponse.data
                                if (data == null) {
                                    val e = EmptyResponseDataFieldException()
                                    ChatLogger.debug("getConversionId() failed. msg: ${e.message}")
                                    Result2.Failure(e)
                                } else {
                                    ChatLogger.debug("getConversionId() success. $data")
                                    return Result2.Success(data)
                                }
                            }
                        }
                    } else {
                        val e = ServerException(baseResponse.errorMsg, baseResponse.errorCode.toInt())
                        ChatLogger.debug("getConversionId() failed. msg: ${e.message}")
                        Result2.Failure(e)
                    }
                } else {
                    Result2.Failure(NullNetworkServiceException())
                }
            } catch (t: Exception) {
                ChatLogger.debug("getConversionId() failed. msg: ${t.message}")
                Result2.Failure(t)
            }
        } ?: Result2.Failure(NullNetworkServiceException())
    }

    /**
     * Validates every entry before posting: bizId must be 1, 4 or 6, and each conversation id
     * string must parse to a positive Long; an unparsable id counts as 0. For example, bizId 4
     * with ids ["123", "abc"] is rejected because "abc" becomes 0. An empty conversations list, or
     * an entry with no ids, passes the check.
     */
    fun getConversationListByIds(
        conversationIdsRequest: ConversationIdsRequest
    ): Result2<ConversationListResponse> {
        val hasInvalidIds = conversationIdsRequest.conversations.any {
            val hasInvalidId = it.bizId !in listOf(1, 4, 6) || it.conversationIds.any { convId ->
                (convId.toLongSafely() ?: 0L) <= 0
            }
            hasInvalidId
        }
        if (hasInvalidIds) {
            val errMsg = "invalid params: conversationIdsRequest[$conversationIdsRequest]"
            ChatLogger.debug(errMsg)
            return Result2.Failure(IllegalArgumentException(errMsg))
        }

        return getNetworkService()?.let { client ->
            val url: String = ChatUrls.getConversationListByIdsUrl()
            // The request object is serialized as a whole with convertToJsonObject, so its field
            // names on the wire come from that conversion.
            val response = client.post(url, conversationIdsRequest.convertToJsonObject())
            try {
                return if (response != null) {
                    val bodyStr = ResponseBodyReader.readBodyString(response)
                    val resType = BaseDataResponseType(ConversationListResponse::class.java)
                    // Parsing, the success check and the null-data check follow the same rules as
                    // in getConversationId.
                    val baseResponse = Gsons.getDefaultGson().fromJson<BaseDataResponse<ConversationListResponse?>>(bodyStr, resType)
                    if (baseResponse.isSuccess()) {
                        when (ConversationListResponse::class) {
                            Empty::class -> {
                                val empty = Empty() as ConversationListResponse
                                ChatLogger.debug("getConversationListByIds() success. $empty")
                                return Result2.Success(empty)
                            }
                            else -> {
                                val data = baseResponse.data
                                if (data == null) {
                                    val e = EmptyResponseDataFieldException()
                                    ChatLogger.debug("getConversationListByIds() failed. msg: ${e.message}")
                                    Result2.Failure(e)
                                } else {
                                    ChatLogger.debug("getConversationListByIds() success. $data")
                                    return Result2.Success(data)
                                }
                            }
                        }
                    } else {
                        val e = ServerException(baseResponse.errorMsg, baseResponse.errorCode.toInt())
                        ChatLogger.debug("getConversationListByIds() failed. msg: ${e.message}")
                        Result2.Failure(e)
                    }
                } else {
                    Result2.Failure(NullNetworkServiceException())
                }
            } catch (t: Exception) {
                ChatLogger.debug("getConversationListByIds() failed. msg: ${t.message}")
                Result2.Failure(t)
            }
        } ?: Result2.Failure(NullNetworkServiceException())
    }

    /**
     * Returns true only when a response arrives, parses and reports success; any invalid argument,
     * missing client, null response, server error or exception gives false, with the cause only
     * logged. Both ids must be positive and bizId.isTerminalStatus() must hold.
     */
    fun markRead(
        conversationID: Long, lastMsgId: Long, bizId: Int
    ): Boolean {
        if (conversationID <= 0 || lastMsgId <= 0 || !bizId.isTerminalStatus()) {
            val errMsg = "invalid params: conversationID[$conversationID] lastMsgId[$lastMsgId] bizId[$bizId]"
            ChatLogger.debug(errMsg)
            return false
        }

        return getNetworkService()?.let { client ->
            val url: String = ChatUrls.getReadConversationUrl()
            val jsonBody = JsonObject()
            jsonBody.run {
                addProperty("biz_id", bizId)
                // Ids are sent as JSON strings, so conversation 42 goes out as "42" rather than
                // the number 42.
                addProperty("conversation_id", "$conversationID")
                addProperty("msg_id", "$lastMsgId")
            }
            val response = client.post(url, jsonBody)
            try {
                return if (response != null) {
                    val bodyStr = ResponseBodyReader.readBodyString(response)
                    val resType = BaseDataResponseType(Empty::class.java)
                    val baseResponse = Gsons.getDefaultGson().fromJson<BaseDataResponse<Empty?>>(bodyStr, resType)
                    if (baseResponse.isSuccess()) {
                        when (Empty::class) {
                            Empty::class -> {
                                val empty = Empty()
                                ChatLogger.debug("markRead() success. conv id: $conversationID" + ", lastMsgId: $lastMsgId, bizId: $bizId")
                                return true
                            }
                            else -> {
                                val data = baseResponse.data
                                if (data == null) {
                                    val e = EmptyResponseDataFieldException()
                                    ChatLogger.debug("markRead() failed. conv id: $conversationID" + ", lastMsgId: $lastMsgId, bizId: $bizId")
                                    false
                                } else {
                                    ChatLogger.debug("markRead() success. conv id: $conversationID" + ", lastMsgId: $lastMsgId, bizId: $bizId")
                                    return true
                                }
                            }
                        }
                    } else {
                        val e = ServerException(baseResponse.errorMsg, baseResponse.errorCode.toInt())
                        ChatLogger.debug("markRead() failed. conv id: $conversationID" + ", lastMsgId: $lastMsgId, bizId: $bizId")
                        false
                    }
                } else {
                    false
                }
            } catch (t: Exception) {
                ChatLogger.debug("markRead() failed. conv id: $conversationID" + ", lastMsgId: $lastMsgId, bizId: $bizId")
                false
            }
        } ?: false
    }

    /**
     * Besides positive ids and bizId.isTerminalStatus(), the current user must be the receiver.
     * For example, with current uid 7 and toUserId 9 it returns false without any request. The
     * result follows the same true or false rules as markRead.
     */
    fun markReceived(
        conversationID: Long, msgId: Long, bizId: Int, fromUserId: Long, toUserId: Long
    ): Boolean {
        if (conversationID <= 0 || msgId <= 0 || !bizId.isTerminalStatus()
            || fromUserId <= 0 || toUserId <= 0) {
            val errMsg = "invalid params: conversationID[$conversationID] msgId[$msgId]" +
                    " bizId[$bizId] fromUserId[$fromUserId] toUserId[$toUserId]"
            ChatLogger.debug(errMsg)
            return false
        }

        val currentUserId = ChatContext.currentUidProvider.invoke()
        if (currentUserId != toUserId) {
            ChatLogger.debug("no need to mark msg received. currentUserId=$currentUserId, toUserId=$toUserId.")
            return false
        }

        ChatLogger.debug("should mark msg received. conv id: $conversationID, msgId: $msgId, bizId: $bizId")

        return getNetworkService()?.let { client ->
            val url: String = ChatUrls.getOnMessagesReceivedUrl()
            val jsonBody = JsonObject()
            jsonBody.run {
                addProperty("biz_id", bizId)
                // user_id is the current uid, which the check above has already made equal to
                // toUserId.
                addProperty("user_id", "$currentUserId")
                // The endpoint takes an array, but each call reports exactly one message.
                val receivedMessages = JsonArray()
                receivedMessages.add(JsonObject().apply {
                    addProperty("conversation_id", "$conversationID")
                    addProperty("message_id", "$msgId")
                    addProperty("sender_id", "$fromUserId")
                    addProperty("receiver_id", "$toUserId")
                })
                add("received_messages", receivedMessages)
            }
            // Parsing follows the same path as markRead.
            val response = client.post(url, jsonBody)
            try {
                return if (response != null) {
                    val bodyStr = ResponseBodyReader.readBodyString(response)
                    val resType = BaseDataResponseType(Empty::class.java)
                    val baseResponse = Gsons.getDefaultGson().fromJson<BaseDataResponse<Empty?>>(bodyStr, resType)
                    if (baseResponse.isSuccess()) {
                        // As in markRead, success alone decides the result; the data field is
                        // never checked.
                        when (Empty::class) {
                            Empty::class -> {
                                val empty = Empty()
                                ChatLogger.debug("markReceived() success. conv id: $conversationID" + ", msgId: $msgId, bizId: $bizId")
                                return true
                            }
                            else -> {
                                val data = baseResponse.data
                                if (data == null) {
                                    val e = EmptyResponseDataFieldException()
                                    ChatLogger.debug("markReceived() failed. conv id: $conversationID" + ", msgId: $msgId, bizId: $bizId")
                                    false
                                } else {
                                    ChatLogger.debug("markReceived() success. conv id: $conversationID" + ", msgId: $msgId, bizId: $bizId")
                                    return true
                                }
                            }
                        }
                    } else {
                        val e = ServerException(baseResponse.errorMsg, baseResponse.errorCode.toInt())
                        ChatLogger.debug("markReceived() failed. conv id: $conversationID" + ", msgId: $msgId, bizId: $bizId")
                        false
                    }
                } else {
                    false
                }
            } catch (t: Exception) {
                ChatLogger.debug("markReceived() failed. conv id: $conversationID" + ", msgId: $msgId, bizId: $bizId")
                false
            }
        } ?: false
    }

    // ========================================================================================
    // Helper
    // ========================================================================================

    fun bizIdToConvReference(bizId: Int): String {
        // Maps the supported bizIds 1, 4 and 6 to the key that wraps the conversation reference in
        // get_conversation_id. Any other value is logged and mapped to the bizId 1 key, so callers
        // always get a non-empty key.
        val convRef = when (bizId) {
            1 -> "shopee_food_biz_conv_reference"
            4 -> "spx_instant_conv_reference"
            6 -> "buyer_food_driver_conv_reference"
            else -> {
                ChatLogger.debug("bizId2ConvRef() >>> illegal unsupported biz_id[$bizId]")
                "shopee_food_biz_conv_reference"
            }
        }
        return convRef
    }

    /**
     * Each URL is built on every call from ChatContext.baseUrl, so a changed base URL is used by
     * the next request.
     */
    object ChatUrls {
        fun getConversationIdUrl(): String {
            return "${ChatContext.baseUrl}/api/v4/chat/get_conversation_id"
        }

        fun getConversationListByIdsUrl(): String {
            return "${ChatContext.baseUrl}/api/v4/chat/get_conversation_list_by_ids"
        }

        fun getReadConversationUrl(): String {
            return "${ChatContext.baseUrl}/api/v4/chat/read_conversation"
        }

        fun getOnMessagesReceivedUrl(): String {
            return "${ChatContext.baseUrl}/api/v4/chat/on_messages_received"
        }
    }

    /**
     * Returns the client held by networkService, which may be null; every request method checks
     * for null before posting.
     */
    fun getNetworkService() = networkService.value
}
