/*
 * Stores tracker events as rows in an SQLite table named event, each with an ascending ID, a
 * creation time, a stored value and an event type. Writes, bounded reads and deletions run
 * directly or are handed to the repository executor, which returns Futures for queries and id
 * deletions so callers can wait on the result. The database helper is opened lazily and becomes
 * null if construction fails, in which case every operation does nothing and returns its empty,
 * zero or false result. Failures in most methods are caught and logged.
 */
package com.dalveren.luban.tracker.base.eventHandler

import android.database.Cursor
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import app.cache2.CacheConverter
import app.cache2.CacheModel2
import app.tracker.safe.RunnableWrapper
import app.network2.Logger2
import app.sqlite.EventDbHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.tracker.base.manager.ExecutorsManager
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Future
import service.holder.RemoteConfig2

object CacheManager {
    /**
     * Null when EventDbHelper construction throws; because of lazy, the attempt happens once and
     * is not retried.
     */
    val sqLiteOpenHelper: SQLiteOpenHelper? by lazy {
        try {
            EventDbHelper(RemoteConfig2.getInstance().getContext())
        } catch (e: Exception) {
            Logger2.logException(e);
            null
        }
    }

    /**
     * Columns fetched by queryEvents and handed to CacheConverter.fromCursor for each row.
     */
    private val columns = arrayOf(
        "ID",
        "CREATED_AT",
        "VALUE",
        "TYPE"
    )

    /**
     * Insert failures are both logged and sent to the error reporter, unlike addEventNow, which
     * only logs and returns false.
     */
    private fun insertEvent(type: Int, jsonString: String) {
        try {
            val db = sqLiteOpenHelper?.writableDatabase ?: return
            val row = db.insert(
                "event",
                null,
                CacheConverter.toContentValues(type, jsonString)
            )
            LLog.logVerbose(
                "CacheManager",
                "add type: $type, jsonString: $jsonString, result:$row"
            )
        } catch (e: Exception) {
            Logger2.logException(e);
            RemoteConfig2.getInstance().getErrorReporter().report(e)
        }
    }

    /**
     * Returns at most limit rows of the given type, lowest ID first; on an error it returns
     * whatever rows were read before it, often an empty list.
     */
    fun queryEvents(type: Int, limit: Int): List<CacheModel2> {
        val eventList = ArrayList<CacheModel2>()
        try {
            val db = sqLiteOpenHelper?.readableDatabase ?: return eventList
            val cursor: Cursor = db.query(
                "event",
                columns,
                "TYPE = ? ",
                arrayOf(type.toString()),
                null,
                null,
                "ID ASC",
                limit.toString()
            )
            cursor.use {
                (0 until it.count).forEach { i ->
                    it.moveToPosition(i)
                    val model = CacheConverter.fromCursor(it)
                    eventList.add(model)
                }
            }
        } catch (e: Exception) {
            Logger2.logException(e)
        }
        return eventList
    }

    /**
     * Removes every row whose CREATED_AT is strictly earlier than timestamp, which
     * cleanupOldEvents passes in epoch milliseconds.
     */
    fun deleteEventsBefore(timestamp: Long) {
        val db = sqLiteOpenHelper?.writableDatabase ?: return
        val numberOfRowsDeleted: Int = db.delete(
            "event",
            "CREATED_AT < $timestamp",
            null
        )
        Logger2.info("[Tracker]delete record:$numberOfRowsDeleted")
    }

    /**
     * Delete the event by idList
     */
    fun deleteEventsByIds(idList: Set<Long>): Int {
        try {
            if (idList.isEmpty()) {
                return 0
            }
            val db = sqLiteOpenHelper?.writableDatabase ?: return 0
            val numberOfRowsDeleted: Int = db.delete(
                "event",
                "ID IN (${TextUtils.join(", ", idList)})",
                null
            )
            Logger2.info("[Tracker]delete record:$numberOfRowsDeleted")
            return numberOfRowsDeleted
        } catch (e: Exception) {
            Logger2.logException(e)
            return 0
        }
    }

    /**
     * Schedules removal of events older than ten days; run at noon on day 20, rows created before
     * noon on day 10 are deleted.
     */
    fun cleanupOldEvents() {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.time = now
        calendar.add(Calendar.DATE, -10)
        val tenDaysBeforeNow = calendar.time.time
        scheduleDeleteBefore(tenDaysBeforeNow)
        calendar.time = now
        calendar.add(Calendar.DATE, -3)
    }

    /**
     * Adds an event on the repository executor
     */
    fun addEventAsync(type: Int, jsonString: String) {
        // The caller gets no success result; failures surface only through insertEvent's logging
        // and reporting.
        ExecutorsManager.repositoryService.execute { insertEvent(type, jsonString) }
    }

    fun scheduleDeleteBefore(minDate: Long) {
        ExecutorsManager.repositoryService.execute(RunnableWrapper.wrapRunnable { deleteEventsBefore(minDate) })
    }

    /**
     * Takes limit before eventType, the reverse of the order queryEvents uses.
     */
    fun queryEventsAsync(limit: Int, eventType: Int): Future<List<CacheModel2>> {
        return ExecutorsManager.repositoryService.submit<List<CacheModel2>> { queryEvents(eventType, limit) }
    }

    /**
     * Runs on the calling thread; SQLiteDatabase.insert returns -1 on failure, which maps to
     * false.
     */
    fun addEventNow(type: Int, jsonString: String): Boolean {
        try {
            val db = sqLiteOpenHelper?.writableDatabase ?: return false
            val row = db.insert(
                "event",
                null,
                CacheConverter.toContentValues(type, jsonString)
            )
            return row != -1L
        } catch (e: Exception) {
            Logger2.logException(e)
            return false
        }
    }

    /**
     * The Future yields 0 when the set is empty, the database is unavailable or the deletion
     * throws.
     */
    fun deleteEventsByIdsAsync(idList: Set<Long>): Future<Int> {
        return ExecutorsManager.repositoryService.submit<Int> {
            deleteEventsByIds(idList)
        }
    }
}
