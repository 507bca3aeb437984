package com.dalveren.shopeetracker.data

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dalveren.shopeetracker.data.CacheHelper.DurationEventEntry
import com.dalveren.shopeetracker.data.CacheHelper.EventEntry
import com.dalveren.shopeetracker.data.CacheHelper.RCMDEntry

/**
 * The tracker's database: the event queue, the page durations and the recommendation records,
 * with the columns CacheHelper names.
 */
class SQLiteHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    companion object {
        private const val DATABASE_NAME = "shopee_tracker.db"
        private const val DATABASE_VERSION = 1
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ${CacheHelper.TABLE} (" +
                "${EventEntry.COL_ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "${EventEntry.COL_CREATED_AT} INTEGER, " +
                "${EventEntry.COL_TYPE} INTEGER, " +
                "${EventEntry.COL_VALUE} TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ${CacheHelper.DURATION_TABLE} (" +
                "${DurationEventEntry.COL_ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "${DurationEventEntry.COL_CREATED_AT} INTEGER, " +
                "${DurationEventEntry.COL_TYPE} INTEGER, " +
                "${DurationEventEntry.COL_UID} TEXT, " +
                "${DurationEventEntry.COL_DURATION} INTEGER, " +
                "${DurationEventEntry.COL_VALUE} TEXT)"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS ${CacheHelper.RCMD_TABLE} (" +
                "${RCMDEntry.COL_ID} INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "${RCMDEntry.COL_BEHAVIOUR_TYPE} TEXT, " +
                "${RCMDEntry.COL_PAGE_TYPE} TEXT, " +
                "${RCMDEntry.COL_PAGE_SECTION} TEXT, " +
                "${RCMDEntry.COL_DATA_TYPE} TEXT, " +
                "${RCMDEntry.COL_TIMESTAMP} INTEGER, " +
                "${RCMDEntry.COL_LOCATION} INTEGER, " +
                "${RCMDEntry.COL_UNIQUE_ID} TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onCreate(db)
    }
}
