/*
 * Room database of conversations and chat messages, one file per user: create names the file after
 * the uid and stamps userId. getConversationDao and getMsgDao check on each call that the current
 * uid still equals userId, and return null otherwise. Schemas at version 1 or 2 are upgraded by
 * the column-adding migrations.
 */
package com.dalveren.foody.driver.im.business.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.dalveren.foody.driver.conditiontask.internal.db.DBUtils
import com.dalveren.foody.driver.im.ChatContext
import com.dalveren.foody.driver.im.utils.ChatLogger

@Database(entities = [DBConversation::class, DBChatMessage::class], version = 3, exportSchema = false)
abstract class ChatDB : RoomDatabase() {

    abstract fun conversationDao(): ChatDao
    abstract fun msgDao(): MessageDao


    /**
     * Set by create after build and not part of the schema; at its default of 0, ensureUser passes
     * only while the current uid is also 0.
     */
    var userId = 0L


    object MIGRATIONS {
        val M_1_2 = DBUtils.createMigration(1, 2) { database ->
            database.execSQL("ALTER TABLE sp_conversation ADD COLUMN buyerId TEXT NOT NULL DEFAULT ''")
        }
        val M_2_3 = DBUtils.createMigration(2, 3) { database ->
            database.execSQL("ALTER TABLE sp_conversation ADD COLUMN opposite_last_deliver_msg_id INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE sp_conversation ADD COLUMN opposite_last_read_msg_id INTEGER NOT NULL DEFAULT 0")
        }
    }


    // Returns null when the database was opened for a different user than the current one
    fun <T> ensureUser(block: () -> T): T? {
        val currentId = ChatContext.currentUidProvider.invoke()
        return if (currentId != userId) {
            ChatLogger.logLazy { "ensureUser() >>> currentId=$currentId id=$userId" }
            null
        } else {
            block.invoke()
        }
    }

    fun getConversationDao() = ensureUser { conversationDao() }
    fun getMsgDao() = ensureUser { msgDao() }



    companion object {
        fun create(id: Long): ChatDB {
            // For uid 42 the file is chat_42; a version with no registered migration path makes
            // Room drop and recreate the tables.
            val result = DBUtils.createDatabaseBuilder(ChatDB::class.java, "chat_$id")
                .addMigrations(MIGRATIONS.M_1_2, MIGRATIONS.M_2_3)
                .fallbackToDestructiveMigration()
                .build()
            result.userId = id
            return result
        }
    }
}
