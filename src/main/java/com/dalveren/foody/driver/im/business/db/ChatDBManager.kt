/*
 * Hands out the current user's ChatDB, building it once per uid under a lock and reusing it after
 * that; a uid of 0 or below yields null.
 */
package com.dalveren.foody.driver.im.business.db

import com.dalveren.foody.driver.im.ChatContext

object ChatDBManager {
    private val lock = Any()

    private val chatDbCache = HashMap<Long, ChatDB>()

    fun getChatDB(): ChatDB? {
        val id = ChatContext.currentUidProvider.invoke()
        synchronized(lock) {
            return if (id > 0) {
                chatDbCache.getOrPut(id) {
                    ChatDB.create(id)
                }
            } else null
        }
    }


}
