package app.chat

import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonString
import com.google.gson.JsonObject
import com.dalveren.foody.driver.im.badge.ChatBadgeStore
import jsonstore.JsonStorage

class UnreadCountProvider : JsonStorage {
    override fun get(request: String?): JsonObject? {
        val unreadCount = try {
            val jsonObj = GsonHelper.getCommonGson().fromJsonString(request, JsonObject::class.java)
            val conversationIdStr = jsonObj?.get("conversationID")?.asString
            val conversationId = conversationIdStr?.toLong() ?: 0L
            ChatBadgeStore.getUnreadCount(conversationId)
        } catch (ignore: Throwable) {
            0 // fallback to 0
        }
        return JsonObject().apply {
            addProperty("unreadChatCount", unreadCount)
        }
    }

    override fun contains(request: String?): Boolean {
        return "bizUnreadChatCount" == request
    }
}
