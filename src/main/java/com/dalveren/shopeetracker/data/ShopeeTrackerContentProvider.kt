/*
 * A content provider that routes URI requests to three SQLite tables ("event", "duration",
 * "rcmd"), to shared preferences, to an in-process MemoryCache and to the tracker's mmap event
 * buffer. onCreate registers six paths under the authority
 * "<package>.ShopeeTrackerContentProvider". insert, bulkInsert, delete, query and update each
 * return 0 or null until ShopeeTracker.isInitialized(), then dispatch on the match code. Database
 * handles come from a lazy helper and from getters that report failures and yield null, so callers
 * get 0, -1 or null instead of an exception. Failed event writes can spill into MemoryCache, and
 * MMAP_EVENT inserts fall back to a second insert through URIParams.mUri; MemoryCache and the mmap
 * process are locked while they are read or changed.
 */
package com.dalveren.shopeetracker.data

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import app.tracker2.ExceptionReporter
import com.dalveren.monitor.network.model.ExceptionSubtypeEnum
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.utils.Logger
import java.util.UUID

class ShopeeTrackerContentProvider : ContentProvider() {

    /**
     * Match codes returned by uriMatcher for the paths registered in onCreate; they must differ
     * from each other and from UriMatcher.NO_MATCH (-1), and their numeric order does not matter.
     */
    companion object {
        private const val EVENT_RECORDS = 1
        private const val DURATION_EVENT_RECORDS = 2
        private const val SHARED_PREFERENCES_OPERATION = 3
        private const val EVENT_RCMD_RECORDS = 5
        private const val MEMORY_STORE = 4
        private const val MMAP_EVENT = 6
    }

    /**
     * Filled only in onCreate, so any URI matched before then, or one outside the six registered
     * paths, yields NO_MATCH and reaches the else or default branch of each operation.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    /**
     * Created lazily on first access so that ShopeeTracker.getInstance() is read only after the
     * isInitialized checks. If construction fails, the helper stays null for this provider's
     * lifetime, and every database operation then returns its empty result.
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

    /**
     * Evaluated on every access rather than cached, so each use asks the helper again; a failure
     * is logged and reported, and the null result makes the caller's ?. chain fall back to null or
     * 0.
     */
    private val readableDatabase
        get() = try {
            sqLiteOpenHelper?.readableDatabase
        } catch (e: Exception) {
            Logger.error(e)
            ExceptionReporter.report(e, ExceptionSubtypeEnum.INIT_DATABASE)
            null
        }

    /**
     * Same pattern as readableDatabase but for writes; a null here turns deletes and updates into
     * 0 and inserts into a row id of -1.
     */
    private val writableDatabase
        get() = try {
            sqLiteOpenHelper?.writableDatabase
        } catch (e: Exception) {
            Logger.error(e)
            ExceptionReporter.report(e, ExceptionSubtypeEnum.INIT_DATABASE)
            null
        }

    /**
     * Only EVENT_RECORDS gets a batched path; any other URI goes to the base
     * ContentProvider.bulkInsert, which calls insert once per value.
     */
    override fun bulkInsert(uri: Uri, values: Array<ContentValues>): Int {
        try {
            // Returns 0 before the tracker is initialized, so nothing touches
            // ShopeeTracker.getInstance() early.
            if (!ShopeeTracker.isInitialized()) {
                return 0
            }

            val code = uriMatcher.match(uri)

            if (code == EVENT_RECORDS) {
                // Without a database the call returns 0 and the batch is neither written nor
                // cached.
                val db = writableDatabase ?: return 0
                try {
                    try {
                        // One transaction covers the whole batch: setTransactionSuccessful runs
                        // only after every insertOrThrow succeeds, and endTransaction in finally
                        // then commits, or rolls back if any row failed.
                        db.beginTransaction()
                        values.forEach {
                            db.insertOrThrow("event", null, it)
                        }
                        db.setTransactionSuccessful()
                    } catch (e: Exception) {
                        // The failed transaction is rolled back, so every value of the batch is kept in memory
                        synchronized(MemoryCache) {
                            for (i in values.indices) {
                                // getAsString returns null when a row has no VALUE key, and that
                                // null is passed on to the cache as it is.
                                val v = values[i].getAsString("VALUE")
                                MemoryCache.insertUbtMemoryCache(v)
                            }
                        }
                        ExceptionReporter.report(e, ExceptionSubtypeEnum.INSERT_DATABASE)
                    } finally {
                        db.endTransaction()
                    }

                    // The result is the batch size whether the rows were committed or moved to
                    // MemoryCache, so three values return 3 in both cases.
                    return values.size
                } catch (e: Exception) {
                    ExceptionReporter.report(e, ExceptionSubtypeEnum.INSERT_DATABASE)
                    // Reached when endTransaction or the cache fallback throws; the batch is then
                    // retried row by row through the base implementation.
                    return super.bulkInsert(uri, values)
                }
            } else {
                return super.bulkInsert(uri, values)
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e, ExceptionSubtypeEnum.INSERT_DATABASE)
        }
        return super.bulkInsert(uri, values)
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {

        try {
            if (!ShopeeTracker.isInitialized()) {
                return 0
            }

            when (uriMatcher.match(uri)) {
                EVENT_RECORDS -> {
                    // A null selection deletes every row of the table; the count of deleted rows
                    // is returned and logged.
                    return (writableDatabase?.delete("event", selection, selectionArgs) ?: 0).also {
                        Logger.debug("[Tracker]delete record:$it")
                    }
                }
                DURATION_EVENT_RECORDS -> {
                    return writableDatabase?.delete("duration", selection, selectionArgs)
                        ?: 0
                }
                SHARED_PREFERENCES_OPERATION -> {
                    // Each selection argument is a preference key to remove; forEach yields Unit,
                    // so the elvis returns 0 only when selectionArgs is null, and an empty array
                    // still returns 1.
                    selectionArgs?.forEach {
                        SharedPreferencesUtils.deleteKey(it)
                    } ?: return 0
                    return 1
                }
                MEMORY_STORE -> {
                    selection ?: return 0

                    // Only this selection is handled: exactly one argument parsed as an Int, so
                    // ["12"] deletes cache entry 12, while ["abc"] or two arguments return 0.
                    if (selection == "TEMP_UBT_MEMORY_CACHE") {
                        if (selectionArgs == null || selectionArgs.size != 1) return 0
                        val id = selectionArgs[0].toIntOrNull() ?: return 0
                        MemoryCache.deleteUbtMemoryCache(id)
                        return 1
                    }
                    return 0
                }
                EVENT_RCMD_RECORDS -> {
                    return writableDatabase?.delete("rcmd", selection, selectionArgs)
                        ?: 0
                }
                MMAP_EVENT -> {
                    // Clears the whole mmap buffer under its monitor; the result is 0 even when
                    // data was cleared.
                    val mmapProcess = ShopeeTracker.getInstance().ubtMMAPProcess ?: return 0
                    synchronized(mmapProcess) {
                        mmapProcess.clearData()
                    }
                    return 0
                }
                else -> {
                    return 0
                }
            }
        } catch (e: Exception) {
            ExceptionReporter.report(e, ExceptionSubtypeEnum.DELETE_DATABASE)
        }
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {

        try {
            if (!ShopeeTracker.isInitialized()) {
                return null
            }

            val code = uriMatcher.match(uri)

            when (code) {
                EVENT_RECORDS -> {
                    values ?: return null
                    // All three keys must be present, otherwise null is returned without touching
                    // the database.
                    if (values.containsKey("CREATED_AT") &&
                        values.containsKey("VALUE") &&
                        values.containsKey("TYPE")) {
                        return try {
                            // insertOrThrow gives the new row id; with no database -1 is used, so
                            // the returned URI ends in /-1 rather than being null.
                            val result = writableDatabase?.insertOrThrow("event", null, values) ?: -1
                            ContentUris.withAppendedId(uri, result)
                        } catch (e: Exception) {
                            Logger.error(e)
                            // values["TYPE"] is compared with the Int 6 through equals, so only a
                            // stored Integer 6 takes the cache fallback; a Long 6 or the String
                            // "6" makes the call return null.
                            if (values["TYPE"] == 6) {
                                ExceptionReporter.report(e,
                                    ExceptionSubtypeEnum.INSERT_DATABASE)
                                synchronized(MemoryCache) {
                                    // A missing VALUE becomes the text "null" through
                                    // Any?.toString(); on success the URI is returned without an
                                    // appended id.
                                    val res = MemoryCache.insertUbtMemoryCache(values["VALUE"].toString())
                                    return if (res) {
                                        uri
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                return null
                            }

                        }
                    }
                    return null
                }
                DURATION_EVENT_RECORDS -> {
                    // No key check here, and a null values is passed straight to insertOrThrow; a
                    // missing database again yields an id of -1.
                    val result = writableDatabase?.insertOrThrow("duration", null, values) ?: -1
                    return ContentUris.withAppendedId(uri, result)
                }
                EVENT_RCMD_RECORDS -> {
                    val result = writableDatabase?.insertOrThrow("rcmd", null, values) ?: -1
                    return ContentUris.withAppendedId(uri, result)
                }
                MMAP_EVENT -> {
                    values ?: return null
                    if (values.containsKey("CREATED_AT") &&
                        values.containsKey("VALUE") &&
                        values.containsKey("TYPE")) {

                        // When the tracker has no mmap process, the record is inserted again
                        // through URIParams.mUri and takes whichever branch that URI matches.
                        val mmapProcess = ShopeeTracker.getInstance().ubtMMAPProcess ?: return insert(
                            URIParams.mUri, values)
                        // All nested fallback inserts below run while this thread still holds the
                        // mmapProcess monitor.
                        synchronized(mmapProcess) {
                            val value = values.getAsString("VALUE")
                            // getAsInteger returns null when TYPE cannot be read as an integer,
                            // and that null is what insertData receives.
                            val type = values.getAsInteger("TYPE")
                            // Space is checked, one flush is tried, then space is checked again;
                            // if there is still no room, the process cannot be used, or insertData
                            // fails, the record goes to the URIParams.mUri insert.
                            if (mmapProcess.canUse()) {
                                val isAvailable = mmapProcess.checkAvailableSize(value)
                                if (!isAvailable) {
                                    mmapProcess.flush()
                                    val isAvailableAfterFlush = mmapProcess.checkAvailableSize(value)
                                    if (!isAvailableAfterFlush) {
                                        return insert(URIParams.mUri, values)
                                    }
                                }
                                val insertRes = mmapProcess.insertData(value, type)
                                return if (!insertRes) {
                                    insert(URIParams.mUri, values)
                                } else {
                                    uri
                                }
                            } else {
                                return insert(URIParams.mUri, values)
                            }
                        }
                    }
                    return null
                }
                else -> {
                    return null
                }
            }

        } catch (e: Exception) {
            ExceptionReporter.report(e, ExceptionSubtypeEnum.INSERT_DATABASE)
        }
        return null
    }

    override fun onCreate(): Boolean {
        val context = context
        // The authority prefix is the application package; if reading it throws, a fixed test
        // package is used, and with no context the prefix is empty, so paths register under
        // ".ShopeeTrackerContentProvider".
        val pkgName = if (context != null) {
            try {
                context.applicationContext.packageName
            } catch (e: Exception) {
                Logger.error(e)
                "com.dalveren.shopeeTracker.test"
            }
        } else {
            ""
        }
        val matchUri = "$pkgName.ShopeeTrackerContentProvider"
        uriMatcher.addURI(matchUri, "EVENTS", EVENT_RECORDS)
        uriMatcher.addURI(matchUri, "DURATION_EVENT", DURATION_EVENT_RECORDS)
        uriMatcher.addURI(matchUri, "SP", SHARED_PREFERENCES_OPERATION)
        uriMatcher.addURI(matchUri, "RCMD_EVENT", EVENT_RCMD_RECORDS)
        uriMatcher.addURI(matchUri, "MEMORY_STORE", MEMORY_STORE)
        uriMatcher.addURI(matchUri, "MMAP_EVENT", MMAP_EVENT)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?,
        sortOrder: String?): Cursor? {

        try {
            if (!ShopeeTracker.isInitialized()) {
                return null
            }
            var cursor: Cursor?

            var key = ""
            var data: Any? = ""

            val matchUri = uriMatcher.match(uri)

            when (matchUri) {
                EVENT_RECORDS -> {
                    // A null projection returns all columns; with no database the cursor is null.
                    cursor = readableDatabase?.query(
                        "event", null, selection, selectionArgs, null, null,
                        sortOrder
                    )
                    return cursor
                }
                DURATION_EVENT_RECORDS -> {
                    cursor = readableDatabase?.query(
                        "duration", null, selection, selectionArgs, null, null,
                        sortOrder
                    )
                    return cursor
                }
                EVENT_RCMD_RECORDS -> {
                    cursor = readableDatabase?.query(
                        "rcmd", null, selection, selectionArgs, null, null,
                        sortOrder
                    )
                    return cursor
                }
                SHARED_PREFERENCES_OPERATION -> {
                    selectionArgs ?: return null

                    if (selectionArgs.size != 1) return null

                    key = selectionArgs[0]
                    // The typed keys return null when absent, so a caller can tell a missing key
                    // from false or 0; booleans are sent as 1 or 0, and any other key always
                    // yields a row with getString's result.
                    when (key) {
                        "FIRST_TIME_LAUNCH",
                        "mir_has_retry_once" -> {
                            if (!SharedPreferencesUtils.containKey(key)) return null
                            data = if (SharedPreferencesUtils.getBoolean(key)) 1 else 0
                        }
                        "mir_first_trigger_time" -> {
                            if (!SharedPreferencesUtils.containKey(key)) return null
                            data = SharedPreferencesUtils.getLong(key)
                        }
                        else -> {
                            data = SharedPreferencesUtils.getString(key)
                        }
                    }

                }
                MEMORY_STORE -> {
                    selectionArgs ?: return null
                    if (selectionArgs.isEmpty()) return null

                    val memoryKey = selectionArgs[0]

                    // The lock makes the session and sequence read-then-write atomic with update's
                    // MEMORY_STORE branch and with the cache fallbacks in insert and bulkInsert.
                    synchronized(MemoryCache) {
                        when (memoryKey) {
                            "SESSION_ID" -> {
                                // An empty session id is created on first read, so a caller always
                                // gets a non-empty id.
                                if (MemoryCache.sessionID.isEmpty()) {
                                    MemoryCache.sessionID = UUID.randomUUID().toString()
                                }
                                data = MemoryCache.sessionID
                                key = memoryKey
                            }
                            "SEQUENCE_ID" -> {
                                // Post-increment: the current value is returned, then raised, so
                                // callers see 0, 1, 2 in turn until update's SEQUENCE_ID_CLEAN
                                // sets it back to 0.
                                data = MemoryCache.sequenceID
                                MemoryCache.sequenceID++
                                key = memoryKey
                            }
                            "TEMP_UBT_MEMORY_CACHE" -> {
                                // Expects [key, size]; for example ["TEMP_UBT_MEMORY_CACHE", "50"]
                                // passes 50 to queryUbtMemoryCache and returns each entry as a row
                                // in one column named after the key.
                                if (selectionArgs.size != 2) return null
                                val size = selectionArgs[1].toIntOrNull() ?: return null
                                val res = MemoryCache.queryUbtMemoryCache(size)
                                val memoryCursor = MatrixCursor(arrayOf(memoryKey))
                                res.forEach {
                                    memoryCursor.addRow(arrayOf(it))
                                }
                                return memoryCursor
                            }
                        }
                    }
                }
            }

            cursor = MatrixCursor(arrayOf(key))
            cursor.addRow(arrayOf(data))
            return cursor
        } catch (e: Exception) {
            // Failures are reported only when the first selection argument is "6"; all others are
            // just logged, and the caller gets null.
            if (selectionArgs?.get(0) == "6") {
                ExceptionReporter.report(e, ExceptionSubtypeEnum.QUERY_DATABASE)
            }
            Logger.error(e)
            return null
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int {
        if (!ShopeeTracker.isInitialized()) {
            return 0
        }
        val code = uriMatcher.match(uri)
        // Returns the number of rows updated, or 0 without a database.
        if (code == DURATION_EVENT_RECORDS) return writableDatabase?.update("duration", values,
            selection, selectionArgs) ?: 0
        else if (code == SHARED_PREFERENCES_OPERATION) {
            if (values == null) return 0
            val key = values.getAsString("KEY")
            // The key picks the value type, and these types match the getters query uses, so
            // booleans and longs written here read back through getBoolean and getLong.
            when (key) {
                "FIRST_TIME_LAUNCH",
                "mir_has_retry_once" -> {
                    val data = values.getAsBoolean("VALUE")
                    SharedPreferencesUtils.setBoolean(key, data)
                }
                "mir_first_trigger_time" -> {
                    val data = values.getAsLong("VALUE")
                    SharedPreferencesUtils.setLong(key, data)
                }
                else -> {
                    val data = values.getAsString("VALUE")
                    SharedPreferencesUtils.setString(key, data)
                }
            }
            return 1
        } else if (code == MEMORY_STORE) {
            values ?: return 0
            synchronized(MemoryCache) {
                val key = values.getAsString("KEY") ?: return 0
                when (key) {
                    "SEQUENCE_ID_CLEAN" -> {
                        MemoryCache.sequenceID = 0
                        return 1
                    }
                    "SESSION_ID" -> {
                        MemoryCache.sessionID = UUID.randomUUID().toString()
                        return 1
                    }
                    "is_uploading" -> {
                        val usingState = values.getAsBoolean("VALUE")
                        if (usingState) {
                            if (MemoryCache.isUploading) {
                                return 0
                            } else {
                                MemoryCache.isUploading = true
                            }
                        } else {
                            MemoryCache.isUploading = false
                        }
                        return 1
                    }
                    else -> return 0
                }
            }
        } else if (code == MMAP_EVENT) {
            // Forces a flush of the mmap buffer under its monitor; the result is 0 whether or not
            // data was flushed.
            val mmapProcess = ShopeeTracker.getInstance().ubtMMAPProcess ?: return 0
            synchronized(mmapProcess) {
                mmapProcess.flush()
            }
            return 0
        }
        return 0
    }

    /**
     * No MIME type is reported for any URI.
     */
    override fun getType(uri: Uri): String? {
        return null
    }
}
