/*
 * Converts cache rows both ways: toContentValues builds an insert row stamped with the current
 * time, and fromCursor reads the cursor's current row into a CacheModel2.
 */
package app.cache2

import android.content.ContentValues
import android.database.Cursor

// 一個純粹的輔助對象，負責緩存數據的轉換和準備
// 1. 從 Cursor 到 CacheModel2
// 2. 從事件類型與 JSON 到 ContentValues
object CacheConverter {

    // 從事件類型與 JSON 到 ContentValues，並記錄創建時間
    fun toContentValues(type: Int, jsonString: String): ContentValues {
        return ContentValues().apply {
            put("CREATED_AT", System.currentTimeMillis())
            put("TYPE", type)
            put("VALUE", jsonString)
        }
    }

    fun fromCursor(cursor: Cursor): CacheModel2 {
        // 從指針拿列值
        val id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"))
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
        // cursor's projection.
        val data = cursor.getString(cursor.getColumnIndexOrThrow("VALUE"))
        val type = cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"))

        // 一次性創建並返回，因為所有值都是不可變的
        return CacheModel2(id = id, type = type, data = data)
    }
}
