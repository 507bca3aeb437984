/*
 * Holds one conversation's read-only flag, its ConvInfo, the last clear time and the other side's
 * last delivered and read message ids.
 */
package app.conversation

import com.dalveren.foody.driver.im.business.network.bff.models.ConvInfo

data class ConversationInfo(
    val bizId: Int = 1,
    val conversationId: String = "",
    val readOnly: Boolean = false,
    val convInfo: ConvInfo? = null,
    val lastClearTime: Long = 0,
    val oppositeLastDeliverMsgId: Long = 0,
    val oppositeLastReadMsgId: Long = 0
)
