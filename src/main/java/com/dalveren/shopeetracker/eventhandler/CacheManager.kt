/*
 * Keeps tracker events and duration records in a local SQLite database, and queues nearly all
 * reads and writes on ExecutorsManager.repositoryService. The database helper is built lazily
 * once. If it could not be built, each operation returns early, with an empty list, 0 or false as
 * its result. Rows in the "event" table are written by add, batchAdd or syncAdd, read in ID order
 * by queryAll, and deleted by id, type or age. Rows in the "duration" table are upserted by uid,
 * read at most 50 at a time, and deleted by uid or age. Only syncAdd touches the database on the
 * caller's thread; queryAll and removeByIds return Futures for their results.
 */
package com.dalveren.shopeetracker.eventhandler

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.data.SQLiteHelper
import com.dalveren.shopeetracker.duration.model.DurationModel
import com.dalveren.shopeetracker.eventhandler.cache.CacheHelper
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.interfaces.SafeRunnable
import com.dalveren.shopeetracker.manager.ExecutorsManager
import com.dalveren.shopeetracker.strategy.EventTypeStrategyManager
import com.dalveren.shopeetracker.utils.GsonUtils
import com.dalveren.shopeetracker.utils.Logger
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Future
import app.tracker.safe.RunnableWrapper
import app.tracker2.ExceptionReporter

object CacheManager {

    /**
     * Columns fetched for each event row in queryAll; CacheHelper.convert(cursor) receives cursors
     * built from this projection.
     */
    private val PROJECTION =
        arrayOf("ID", "CREATED_AT", "VALUE", "TYPE")

    /**
     * The first access creates the helper from the tracker's context. On an exception the error is
     * logged and reported and the value is null, and lazy keeps that null for every later access,
     * so all methods below fall back to their early return.
     */
    private val sqLiteOpenHelper: SQLiteOpenHelper? by lazy {
        try {
            SQLiteHelper(ShopeeTracker.getInstance().context)
        } catch (e: Exception) {
            Logger.error(e)
            ExceptionReporter.report(e, ExceptionSubtypeEnum.INIT_DATABASE)
            null
        }
    }

    // Quotes each value so the set can be used inside an SQL "IN ( ... )" clause
    private fun convertSetToArgsString(set: Set<String>) :String {
        val convertSet = mutableSetOf<String>()
        set.forEach {
            // Doubling an embedded quote escapes it inside an SQL string literal, so a'b becomes
            // 'a''b'.
            convertSet.add("'${it.replace("'", "''")}'")
        }
        return TextUtils.join(", ", convertSet)
    }


    fun addOrUpdate(model: DurationModel) {
        ExecutorsManager.repositoryService.execute(object : SafeRunnable {
            override fun safeRun() {
                val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return

                // A record without a uid cannot be matched later, so it is neither inserted nor
                // updated.
                if (model.uid.isEmpty()) return

                // The transaction makes the uid lookup and the insert or update that follows one
                // unit, so a failure between them leaves no partial change.
                writableDatabase.beginTransaction()

                val cursor = writableDatabase.query("duration", arrayOf("ID"), "UID = ? ",
                    arrayOf(model.uid), null, null, null)
                try {
                    cursor.use {
                        if (cursor.count > 0) {
                            // Type 1 refreshes only DURATION and keeps the stored VALUE; every
                            // other type also rewrites VALUE with model.databaseModel serialized
                            // as JSON.
                            if (model.type == 1) {
                                val value = ContentValues().apply {
                                    put("DURATION", model.durationTime)
                                }
                                writableDatabase.update(
                                    "duration",
                                    value, "UID = ?", arrayOf(model.uid)
                                )
                            } else {
                                val value = ContentValues().apply {
                                    put("DURATION", model.durationTime)
                                    put("VALUE", GsonUtils.toJson(model.databaseModel, false))
                                }
                                writableDatabase.update(
                                    "duration",
                                    value, "UID = ?", arrayOf(model.uid)
                                )
                            }
                        } else {
                            // No row has this uid yet, so the full row built by
                            // CacheHelper.convert(model) is inserted.
                            writableDatabase.insert(
                                "duration",
                                null,
                                CacheHelper.convert(model)
                            )
                        }
                        // This is reached only when no exception was thrown above; otherwise
                        // endTransaction rolls the transaction back.
                        writableDatabase.setTransactionSuccessful()
                    }
                } finally {
                    writableDatabase.endTransaction()
                }
            }

        })

    }

    /**
     * Passes at most 50 duration rows created before maxTime to callback, on the executor's thread
     * and in no requested order. If the database is unavailable, callback is never invoked.
     */
    fun queryAllDuration(maxTime: Long, callback: (List<DurationModel>) -> Unit) {
        ExecutorsManager.repositoryService.execute(object : SafeRunnable {
            override fun safeRun() {
                val resultList = mutableListOf<DurationModel>()
                val readableDatabase = sqLiteOpenHelper?.readableDatabase ?: return

                val cursor = readableDatabase.rawQuery(
                    "select * from duration where CREATED_AT < $maxTime LIMIT 50 ", null
                )
                cursor.use {
                    if (cursor.moveToFirst()) {
                        do {
                            val cacheModel: DurationModel = CacheHelper.convertToDuration(cursor)
                            resultList.add(cacheModel)
                        } while (cursor.moveToNext())
                    }
                }
                callback.invoke(resultList)
            }
        })
    }

    /**
     * The Future yields up to limit events of eventType in ascending ID order. On an error, the
     * rows already converted are still returned and the error is logged, but it is reported only
     * when eventType is 6.
     */
    fun queryAll(limit: Int, eventType: Int): Future<List<CacheModel>> {
        return ExecutorsManager.repositoryService.submit(object : Callable<List<CacheModel>> {
            override fun call(): List<CacheModel> {
                val resultList = mutableListOf<CacheModel>()
                try {
                    val readableDatabase = sqLiteOpenHelper?.readableDatabase ?: return resultList
                    val cursor = readableDatabase.query("event", PROJECTION, "TYPE = ? ",
                        arrayOf(eventType.toString()), null, null,
                        "ID ASC", limit.toString())
                    cursor.use {
                        val count = cursor.count
                        for (i in 0 until count) {
                            cursor.moveToPosition(i)
                            resultList.add(CacheHelper.convert(cursor))
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    if (eventType == 6) {
                        ExceptionReporter.report(e, ExceptionSubtypeEnum.QUERY_DATABASE)
                    }
                }
                return resultList
            }
        })
    }

    /**
     * The Future yields the number of deleted rows, or 0 for an empty set, an unavailable database
     * or an error. The ids are joined into the clause as numbers, so {3, 7} becomes "ID IN (3,
     * 7)".
     */
    fun removeByIds(idList: Set<Long>): Future<Int> {
        return ExecutorsManager.repositoryService.submit(object : Callable<Int> {
            override fun call(): Int {
                try {
                    if (idList.isEmpty()) return 0
                    val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return 0
                    val result = writableDatabase.delete("event", "ID IN (${TextUtils.join(", ", idList)})", null)
                    Logger.debug("[Tracker]delete record:$result")
                    return result
                } catch (e: Exception) {
                    Logger.error(e)
                    ExceptionReporter.report(e, ExceptionSubtypeEnum.DELETE_DATABASE)
                    return 0
                }
            }

        })
    }

    /**
     * The uids are quoted through convertSetToArgsString, so {"a", "b"} becomes UID IN ( 'a', 'b'
     * ). An empty set returns before the query, since "IN ( )" would not be valid SQL.
     */
    fun removeDurationByUIds(uidList: Set<String>) {
        ExecutorsManager.repositoryService.execute(object : SafeRunnable {
            override fun safeRun() {
                if (uidList.isEmpty()) return
                val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return
                val result = writableDatabase.delete("duration", "UID IN ( ${convertSetToArgsString(uidList)} )", null)

                Logger.debug("[Tracker]delete duration record:$result")
            }

        })
    }

    /**
     * Deletes duration rows whose CREATED_AT is strictly below minDate; deleteLegacyData passes
     * epoch milliseconds.
     */
    fun removeDurationByDate(minDate: Long) {
        ExecutorsManager.repositoryService.execute(object : SafeRunnable {
            override fun safeRun() {
                val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return
                val result = writableDatabase.delete("duration", "CREATED_AT < $minDate", null)
                Logger.debug("[Tracker]delete legacy duration record:$result")
            }
        })
    }

    /**
     * Deletes every event row of the given type in one statement.
     */
    fun removeByType(type: Int) {
        ExecutorsManager.repositoryService.execute(RunnableWrapper.wrapRunnable(Runnable {
            val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return@Runnable
            val result = writableDatabase.delete("event", "TYPE = $type", null)
            Logger.debug("[Tracker]delete record:$result")
        }))
    }

    /**
     * Deletes event rows whose CREATED_AT is strictly below minDate.
     */
    fun removeByDate(minDate: Long) {
        ExecutorsManager.repositoryService.execute(RunnableWrapper.wrapRunnable(Runnable {
            val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return@Runnable
            val result = writableDatabase.delete("event", "CREATED_AT < $minDate", null)
            Logger.debug("[Tracker]delete record:$result")
        }))
    }

    /**
     * Runs on the caller's thread, so the caller learns right away whether the row was stored. It
     * returns true only when insert gives a row id other than -1, and it logs and returns false on
     * an exception.
     */
    fun syncAdd(type: Int, jsonString: String): Boolean {
        return try {
            val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return false
            val insertResult =
                writableDatabase.insert("event", null, CacheHelper.convert(type, jsonString))
            insertResult != -1L
        } catch (e: Exception) {
            Logger.error(e)
            false
        }
    }


    /**
     * All strings are inserted in one transaction. An insert that returns -1 does not stop the
     * batch, but an exception skips setTransactionSuccessful, so the whole batch is rolled back.
     */
    fun batchAdd(type: Int, jsonStrings: List<String>) {
        ExecutorsManager.repositoryService.execute(RunnableWrapper.wrapRunnable(Runnable {
            // Declared outside try so that finally can skip endTransaction when no database was
            // obtained and no transaction was begun.
            var writableDatabase: SQLiteDatabase? = null
            try {
                writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return@Runnable
                writableDatabase.beginTransaction()
                jsonStrings.forEach {
                    writableDatabase.insert("event", null, CacheHelper.convert(type, it))
                }
                writableDatabase.setTransactionSuccessful()
            } finally {
                writableDatabase?.endTransaction()
            }

        }))
    }

    /**
     * A failed insert, whether it returns -1 or throws, is reported only for type 6. Other types
     * are silent apart from logging the exception.
     */
    fun add(type: Int, jsonString: String) {
        ExecutorsManager.repositoryService.execute(object : Runnable {

            override fun run() {
                try {
                    val writableDatabase = sqLiteOpenHelper?.writableDatabase ?: return
                    val insertResult =
                        writableDatabase.insert("event", null, CacheHelper.convert(type, jsonString))
                    if (insertResult == -1L) {
                        if (type == 6) {
                            val e = Exception("database insert result equal to -1")
                            ExceptionReporter.report(e, ExceptionSubtypeEnum.INSERT_DATABASE)
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                    if (type == 6) {
                        ExceptionReporter.report(e, ExceptionSubtypeEnum.INSERT_DATABASE)
                    }
                }
            }
        })
    }

    // Drops events older than 10 days and duration records older than 3 days
    fun deleteLegacyData() {
        // Both cutoffs start from the same instant. Subtracting from DAY_OF_MONTH rolls into the
        // previous month when needed: the 5th minus 10 days gives the 26th or so of the month
        // before. time.time converts each cutoff to epoch milliseconds.
        val currentDate = Date()
        val dateCalendar = Calendar.getInstance().apply {
            time = currentDate
            add(Calendar.DAY_OF_MONTH, -10)
        }
        removeByDate(dateCalendar.time.time)

        val dateCalendarForDuration = Calendar.getInstance().apply {
            time = currentDate
            add(Calendar.DAY_OF_MONTH, -3)
        }
        removeDurationByDate(dateCalendarForDuration.time.time)

    }

    fun deleteLegacyType() {
        // Each legacy id is converted with toInt and queued as its own delete by type.
        EventTypeStrategyManager.legacyIds.forEach {
            removeByType(it.toInt())
        }

    }
}
