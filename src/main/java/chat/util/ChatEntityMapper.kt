/*
 * Converts chat session data both ways between ChatLocalCacheEntity and ChatDataEntity. Most
 * fields are copied one to one. Only the status code and the count width change: the cache side
 * holds status values such as 30, 40 and 50 and a Long count, while the data side holds
 * chat_status and an Int. The two status mappings do not undo each other for every value, so a
 * round trip can change the status. toChatLocalCacheEntityKeepStatus skips that translation.
 */
package chat.util

import com.dalveren.sz.chatbot.entity.ChatDataEntity
import com.dalveren.sz.chatbot.entity.ChatLocalCacheEntity

/**
 * 实体转换工具类
 * 负责 ChatLocalCacheEntity 和 ChatDataEntity 之间的转换
 */
object ChatEntityMapper {
    /**
     * 将 ChatLocalCacheEntity 转换为 ChatDataEntity
     */
    @JvmStatic
    fun toChatDataEntity(chatCacheData: ChatLocalCacheEntity): ChatDataEntity {
        val chatDataEntity = ChatDataEntity()
        chatDataEntity.session_key = chatCacheData.sessionKey
        chatDataEntity.session_id = chatCacheData.sessionId
        chatDataEntity.chat_key = chatCacheData.chatKey
        chatDataEntity.queuing_avatar = chatCacheData.queuingAvatar
        chatDataEntity.agent_avatar = chatCacheData.agentAvatar
        chatDataEntity.pooling_domain = chatCacheData.poolingDomain
        // 将 status 转换为 chat_status
        // status 40 -> chat_status 1, status 50 -> chat_status 3, 其他 status -> chat_status 0
        val status: Int = chatCacheData.status
        // Round trip example: cache status 40 becomes chat_status 1, and toChatLocalCacheEntity
        // turns that back into 40; an unlisted status such as 60 becomes 0 and comes back as 30.
        chatDataEntity.chat_status = when (status) {
            40 -> 1
            50 -> 3
            else -> 0
        }
        // toInt on a Long keeps only its low 32 bits, so counts beyond Int range wrap.
        chatDataEntity.status_num = chatCacheData.statusNum.toInt()
        chatDataEntity.isHas_show = chatCacheData.showFeedback
        chatDataEntity.isShow = chatCacheData.show
        chatDataEntity.chatAccessToken = chatCacheData.accessToken
        chatDataEntity.tokenSuffix = chatCacheData.tokenSuffix
        val accessRemainTime: Number? = chatCacheData.accessRemainTime
        // When the cached remaining time is null, chatAccessTokenRemainTime keeps the value a new
        // ChatDataEntity starts with.
        if (accessRemainTime != null) {
            chatDataEntity.chatAccessTokenRemainTime = accessRemainTime.toInt()
        }
        chatDataEntity.channel = chatCacheData.channel
        chatDataEntity.queue_position_max = chatCacheData.queue_position_max
        chatDataEntity.entryPoint = chatCacheData.entryPoint
        chatDataEntity.chatUrl = chatCacheData.chatUrl
        return chatDataEntity
    }

    /**
     * 将 ChatDataEntity 转换为 ChatLocalCacheEntity
     */
    @JvmStatic
    fun toChatLocalCacheEntity(chatDataEntity: ChatDataEntity): ChatLocalCacheEntity {
        // 将 chat_status 转换为 status
        // chat_status 0 -> status 30, chat_status 1,2 -> status 40, 其他 chat_status -> status 50
        val status: Int
        // chat_status 2 also maps to 40, which toChatDataEntity turns into 1, so 2 does not
        // survive a round trip; 3 maps to 50 and back to 3.
        status = when (chatDataEntity.chat_status) {
            0 -> 30
            1 -> 40
            2 -> 40
            else -> 50
        }
        // Arguments are positional, so their order must follow the ChatLocalCacheEntity
        // constructor; status is the seventh.
        return ChatLocalCacheEntity(
            chatDataEntity.session_key,
            chatDataEntity.session_id,
            chatDataEntity.chat_key,
            chatDataEntity.queuing_avatar,
            chatDataEntity.agent_avatar,
            chatDataEntity.pooling_domain,
            status,
            chatDataEntity.status_num.toLong(),
            chatDataEntity.isHas_show,
            chatDataEntity.isShow,
            chatDataEntity.chatAccessToken,
            chatDataEntity.tokenSuffix,
            chatDataEntity.chatAccessTokenRemainTime,
            chatDataEntity.channel,
            chatDataEntity.queue_position_max,
            chatDataEntity.entryPoint,
            chatDataEntity.chatUrl
        )
    }

    /**
     * 将 ChatDataEntity 转换为 ChatLocalCacheEntity（不转换状态）
     * chat_status 直接作为 status 使用
     */
    @JvmStatic
    fun toChatLocalCacheEntityKeepStatus(chatDataEntity: ChatDataEntity): ChatLocalCacheEntity {
        // A record written here holds the raw chat_status, for example 1; read back through
        // toChatDataEntity it becomes 0, because only 40 and 50 are translated.
        return ChatLocalCacheEntity(
            chatDataEntity.session_key,
            chatDataEntity.session_id,
            chatDataEntity.chat_key,
            chatDataEntity.queuing_avatar,
            chatDataEntity.agent_avatar,
            chatDataEntity.pooling_domain,
            chatDataEntity.chat_status,
            chatDataEntity.status_num.toLong(),
            chatDataEntity.isHas_show,
            chatDataEntity.isShow,
            chatDataEntity.chatAccessToken,
            chatDataEntity.tokenSuffix,
            chatDataEntity.chatAccessTokenRemainTime,
            chatDataEntity.channel,
            chatDataEntity.queue_position_max,
            chatDataEntity.entryPoint,
            chatDataEntity.chatUrl
        )
    }
}
