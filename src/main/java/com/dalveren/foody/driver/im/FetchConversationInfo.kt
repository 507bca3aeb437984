/*
 * Fetches a conversation's info and the opposite side's deliver and read message ids from
 * ChatRepo, then turns the response into view model state. On success it takes an order id or a
 * buyer id depending on bizId and persists them with those message ids. It fills in the view
 * model's order id if that is empty, then, inside switchToMainThread, updates message ids,
 * convInfo and chat state. On failure it reports the exception and marks the chat DELETED only for
 * ServerException code 15506000.
 */
package com.dalveren.foody.driver.im

import apiresult.ApiResult.Failure
import apiresult.ApiResult.Success
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.foody.driver.im.business.ChatRepo
import com.dalveren.foody.driver.im.business.network.bff.models.ConversationID
import com.dalveren.foody.driver.im.business.network.error.ServerException
import com.dalveren.foody.driver.im.utils.ChatLogger
import conversation.FetchConversationResponseData
import kotlinx.coroutines.withContext

internal suspend fun BaseChatViewModel.fetchConversationInfo(conversationId: Long, bizId: Int) {
    // The Long id is sent as a string, and both fetch flags are set so that the response carries
    // the convInfo and the message ids used below.
    val response = ChatRepo.instance.fetchConversation(
            ConversationID(conversationId = conversationId.toString(), bizId = bizId),
            fetchConvInfo = true, fetchDeliverMsgId = true,
            isSecure = ChatContext.isSecure)

    when (response) {
        is Success -> {
            val result: FetchConversationResponseData = response.data
            val convInfo = result.convInfo
            // At most one of these is filled, because each bizId branch sets only one of them. A
            // null anywhere along the safe-call chain leaves the value empty.
            var orderIdInConv = ""
            var buyerId = ""
            when (bizId) {
                1 -> {
                    convInfo?.convInfoContent?.foodConvInfo?.orderId?.let {
                        orderIdInConv = it
                    }
                }
                4 -> {
                    convInfo?.convInfoContent?.spxConvInfo?.orderId?.let {
                        orderIdInConv = it
                    }
                }
                6 -> {
                    convInfo?.convInfoContent?.buyerDriverConvInfo?.let {
                        buyerId = it.buyerId.toString()
                    }
                }
                else -> {
                    // For any other bizId both ids stay empty, so nothing is saved or copied, but
                    // the state update below still runs.
                    ChatLogger.log("getConversationInfo() >>> unsupported bizId=$bizId")
                }
            }
            // persist the order / buyer link and the opposite side's message ids into db
            if (orderIdInConv.isNotBlank() || buyerId.isNotBlank()) {
                // Only the database write runs on the AppDispatchers dispatcher. It completes
                // before the order id copy and the state update.
                withContext(AppDispatchers.getDispatcher()) {
                    ChatRepo.instance.saveDBConversation2(conversationId, orderIdInConv, buyerId,
                            bizId, result.oppositeLastDeliverMsgId, result.oppositeLastReadMsgId)
                }
            }
            // An existing order id is never overwritten. For example, bizId 6 fills only buyerId,
            // so orderIdInConv stays empty and this step is skipped.
            if (this.getOrderId().isEmpty() && orderIdInConv.isNotBlank()) {
                ChatLogger.log("getConversationInfo() >>> copy orderId from conversation response $orderIdInConv")
                this.setOrderId(orderIdInConv)
            }
            switchToMainThread {
                updateOppositeMsgIds(result.oppositeLastDeliverMsgId, result.oppositeLastReadMsgId)
                // A successful response with no convInfo still produces a Failure carrying an
                // IllegalArgumentException. The chat state below is chosen either way.
                if (convInfo == null) {
                    getConvInfo().o(Failure(IllegalArgumentException("empty convInfo at response body")))
                } else {
                    getConvInfo().o(Success(convInfo))
                }
                // Order matters here: readOnly wins. A read-only conversation with lastClearTime 1
                // ends as ENDED and sends no error. With readOnly false and lastClearTime 0 or
                // less, the state is READY.
                mutableChatState.o(when {
                    result.readOnly -> {
                        ChatLogger.log("getConversationInfo() >>> switch chat state to [ENDED] due to read only")
                        BaseChatViewModel.ChatState.ENDED
                    }
                    result.lastClearTime > 0 -> {
                        ChatLogger.log("getConversationInfo() >>> switch chat state to [DELETED] due to last_clear_time=${result.lastClearTime}")
                        // Uses the same code, 15506000, that the Failure branch maps to DELETED.
                        error.o(ServerException("last_clear_time=${result.lastClearTime}",
                                15506000))
                        BaseChatViewModel.ChatState.DELETED
                    }
                    else -> {
                        ChatLogger.log("getConversationInfo() >>> switch chat state to [READY]")
                        BaseChatViewModel.ChatState.READY
                    }
                })
            }
        }
        is Failure -> {
            switchToMainThread {
                // Every failure is reported here. Any exception other than code 15506000 leaves
                // the chat state unchanged.
                error.o(response.exception)
                when (val exception = response.exception) {
                    is ServerException -> {
                        when (exception.code) {
                            15506000 -> {
                                ChatLogger.log("getConversationInfo() >>> switch chat state to [DELETED] due to ERROR_CONVERSATION_NOT_EXISTS")
                                mutableChatState.o(BaseChatViewModel.ChatState.DELETED)
                            }
                            else -> {
                                // do nothing
                            }
                        }
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
