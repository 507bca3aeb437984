package app.sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The luban tracker's event store: one table "event" with the columns CacheManager reads and
 * writes (ID, CREATED_AT, VALUE, TYPE).
 */
class EventDbHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "luban_tracker.db"
        private const val DATABASE_VERSION = 1
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS event (" +
                "ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "CREATED_AT INTEGER, " +
                "TYPE INTEGER, " +
                "VALUE TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }
}
