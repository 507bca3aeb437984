package app.language.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A notification's hash id, stored once so the same message is not shown twice.
 */
@Entity(tableName = "notification_message")
data class LanguageEntity(
    @PrimaryKey
    @ColumnInfo(name = "hash_id")
    val hashId: String
)
