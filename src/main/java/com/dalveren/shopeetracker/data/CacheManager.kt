/*
 * Stores and reads the tracker's cached data through a ContentResolver, using the URIs held by
 * URIParams. Data goes to the event cache (mUri), the mmap, rcmd and duration tables, a memory URI
 * and a key-value sp URI. CacheHelper turns values into ContentValues and turns cursor rows back
 * into models. The object's init reads the context from ShopeeTracker.getInstance(), so that
 * instance must exist before the first call here. Several calls to the memory and sp URIs pass no
 * selection and put the key in selectionArgs, so the URI alone decides what the provider does with
 * them.
 */
package com.dalveren.shopeetracker.data

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.text.TextUtils
import com.dalveren.shopeetracker.ShopeeTracker
import com.dalveren.shopeetracker.duration.model.DurationModel
import com.dalveren.shopeetracker.eventhandler.cache.CacheModel
import com.dalveren.shopeetracker.rcmd.RCMDData
import com.dalveren.shopeetracker.rcmd.RCMDFetchConfig
import com.dalveren.shopeetracker.utils.Logger
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashSet
import org.json.JSONArray
import org.json.JSONObject

object CacheManager {
    private val contentResolver: ContentResolver

    /**
     * Runs on first access to the object. URIParams is initialized with the package name before
     * any URI field is read by the methods below.
     */
    init {
        ShopeeTracker.getInstance().context.also {
            URIParams.initialize(it.packageName)
            contentResolver = it.contentResolver
        }
    }

    /**
     * Quotes each value and joins them for an IN clause, so {"a", "b"} becomes "'a', 'b'". The
     * LinkedHashSet keeps the input's iteration order.
     */
    private fun convertSetToArgsString(set: Set<String>): String {
        val argSet = LinkedHashSet<String>()
        set.forEach {
            argSet.add("'$it'")
        }
        return TextUtils.join(", ", argSet)
    }

    /**
     * Upserts a duration record keyed by UID. An existing row gets only DURATION, plus VALUE
     * unless TYPE is 1. A new UID inserts the whole ContentValues.
     */
    fun addOrUpdate(contentValues: ContentValues) {
        val uid = contentValues.getAsString("UID")
        // A record without a UID is dropped. getAsString returns null when the key is absent, and
        // that null is treated the same as an empty UID.
        if (uid.isNullOrEmpty()) return
        // A null cursor leaves this false, so the record is inserted rather than updated.
        var isAlreadyContains = false
        contentResolver.query(
            URIParams.durationUri, arrayOf("ID"),
            "UID = ? ", arrayOf(uid), null
        )?.use { cursor ->
            isAlreadyContains = cursor.count > 0
        }
        // getAsInteger gives null when TYPE is missing or not numeric, and null != 1, so VALUE is
        // then overwritten.
        val type = contentValues.getAsInteger("TYPE")
        if (isAlreadyContains) {
            ContentValues().apply {
                put(
                    "DURATION",
                    contentValues.getAsLong("DURATION")
                )
                // For TYPE 1 the stored VALUE is kept, and only DURATION changes.
                if (type != 1) {
                    put(
                        "VALUE",
                        contentValues.getAsString("VALUE")
                    )
                }
                contentResolver.update(
                    URIParams.durationUri,
                    this,
                    "UID = ?",
                    arrayOf(uid)
                )
            }
        } else {
            contentResolver.insert(URIParams.durationUri, contentValues)
        }
    }

    /**
     * Returns the provider's Uri for the new event row, or null when the provider gives none.
     */
    fun add(type: Int, dataString: String): Uri? {
        return contentResolver.insert(URIParams.mUri, CacheHelper.convert(type, dataString))
    }

    fun addMMAP(type: Int, dataString: String): Uri? {
        return contentResolver.insert(URIParams.mmapUri, CacheHelper.convert(type, dataString))
    }

    /**
     * Passes no values and no selection, so the action depends only on the mmap URI. Returns the
     * count the provider reports.
     */
    fun flushMMAP(): Int {
        return contentResolver.update(URIParams.mmapUri, null, null, null)
    }

    fun addRCMD(data: RCMDData): Uri? {
        return contentResolver.insert(URIParams.rcmdUri, CacheHelper.convert(data))
    }

    /**
     * Converts each (type, json) pair in list order and inserts them in one bulkInsert call.
     * Returns the number of rows the provider reports.
     */
    fun batchAdd(data: List<Pair<Int, String>>): Int {
        val cvs: Array<ContentValues> = ArrayList<ContentValues>(data.size).also { list ->
            data.forEach { pair ->
                list.add(CacheHelper.convert(pair.first, pair.second))
            }
        }.toTypedArray()
        return contentResolver.bulkInsert(URIParams.mUri, cvs)
    }

    /**
     * Same as the pair overload, but every string is stored under the one given type.
     */
    fun batchAdd(type: Int, jsonStrings: List<String>): Int {
        val cvs: Array<ContentValues> = ArrayList<ContentValues>(jsonStrings.size).also { list ->
            jsonStrings.forEach { json ->
                list.add(CacheHelper.convert(type, json))
            }
        }.toTypedArray()
        return contentResolver.bulkInsert(URIParams.mUri, cvs)
    }

    /**
     * The limit rides in the sort string, so rows come oldest first by ID. For limit 100 and type
     * 2 the query is TYPE = '2' ORDER BY ID ASC LIMIT 100.
     */
    fun queryAll(limit: Int, type: Int): MutableList<CacheModel> {
        val list: MutableList<CacheModel> = ArrayList()
        contentResolver.query(
            URIParams.mUri,
            null,
            "TYPE = ? ",
            arrayOf(type.toString()),
            "ID ASC LIMIT $limit",
        )?.use { cursor ->
            for (index in 0 until cursor.count) {
                // Steps by position so the list keeps the cursor's order. A null cursor yields an
                // empty list.
                cursor.moveToPosition(index)
                list.add(CacheHelper.convert(cursor))
            }
        }
        return list
    }

    /**
     * Sends the column name and the length as selectionArgs with no selection. Each row's
     * TEMP_UBT_MEMORY_CACHE value is collected, and getColumnIndexOrThrow throws if that column is
     * missing.
     */
    fun queryUbtMemoryCache(length: Int): List<String> {
        contentResolver.query(
            URIParams.memoryUri,
            null,
            null,
            arrayOf("TEMP_UBT_MEMORY_CACHE", length.toString()),
            null
        )?.use { cursor ->
            val list = mutableListOf<String>()
            val memoryCacheIndex =
                cursor.getColumnIndexOrThrow("TEMP_UBT_MEMORY_CACHE")
            while (cursor.moveToNext()) {
                list.add(cursor.getString(memoryCacheIndex))
            }
            return list
        }
        return emptyList()
    }

    /**
     * The key is passed as the selection string and the size as its only argument.
     */
    fun removeUbtMemoryCache(size: Int) {
        contentResolver.delete(
            URIParams.memoryUri,
            "TEMP_UBT_MEMORY_CACHE",
            arrayOf(size.toString())
        )
    }

    /**
     * Returns at most 50 rows created before maxTime, oldest ID first. A caller needing more must
     * call again after removing those rows.
     */
    fun queryAllDuration(maxTime: Long): List<DurationModel> {
        val list = arrayListOf<DurationModel>()
        contentResolver.query(
            URIParams.durationUri, null,
            "CREATED_AT < $maxTime",
            null, "ID ASC LIMIT 50",
        )?.use { cursor ->
            for (i in 0 until cursor.count) {
                cursor.moveToPosition(i)
                list.add(CacheHelper.convertToDuration(cursor))
            }
        }
        return list
    }

    fun removeDurationByDate(minDate: Long) {
        contentResolver.delete(
            URIParams.durationUri, "CREATED_AT < $minDate", null
        ).also {
            Logger.debug("[Tracker]delete legacy duration record:$it")
        }
    }

    /**
     * The empty check keeps an invalid "UID IN ()" clause from reaching the provider.
     */
    fun removeDurationByUIds(uidList: Set<String>) {
        if (uidList.isEmpty()) {
            return
        }
        val uidArgs = convertSetToArgsString(uidList)
        contentResolver.delete(
            URIParams.durationUri,
            "UID IN ($uidArgs)",
            null
        ).also {
            Logger.debug("[Tracker]delete duration record:$it")
        }
    }

    /**
     * Builds a parameterised selection from the config and returns matching rows as JSON objects,
     * newest first. A limit of 0 or less returns an empty array without querying.
     */
    fun queryRCMD(config: RCMDFetchConfig, rules: Map<String, Int>): JSONArray {
        val result = JSONArray()

        try {
            if (config.limit <= 0) {
                return result
            }
            // Stops seconds * 1000 from overflowing. For 3600 the window is 3_600_000 ms. Above
            // Long.MAX_VALUE / 1000 the cutoff goes far below zero, so no row fails the timestamp
            // test.
            val expiredPoint =
                if (Long.MAX_VALUE / 1000 < config.durationSecond) {
                    Long.MAX_VALUE
                } else {
                    config.durationSecond * 1000
                }
            // Each "?" added to selections must have its argument appended to selectionArgs in the
            // same order.
            val selections = mutableListOf<String>()
            val selectionArgs = mutableListOf<String>()

            selections.add("TIMESTAMP > ?")
            selectionArgs.add((System.currentTimeMillis() - expiredPoint).toString())

            selections.add("BEHAVIOUR_TYPE = ?")
            selectionArgs.add(config.behaviourType)

            // Each valid pageInfo becomes one parenthesised group. The groups are ORed together
            // and ANDed onto the timestamp and behaviour conditions.
            val pageInfosSelections = mutableListOf<String>()
            // pageInfo is "pageType.pageSection" or "pageType.pageSection.dataType"
            config.pageInfos.forEach { pageInfo ->
                val parts = pageInfo.split(".")
                val partCount = parts.size
                // Entries without exactly two or three dot-separated parts are skipped, such as
                // "home" or "a.b.c.d".
                if (partCount != 2 && partCount != 3) {
                    return@forEach
                }
                // An empty part, as in "home..video", matches a NULL or empty column and adds no
                // placeholder.
                val pageType = if (0 <= parts.lastIndex) parts[0] else ""
                val pageSection = if (1 <= parts.lastIndex) parts[1] else ""
                val dataType = if (2 <= parts.lastIndex) parts[2] else ""
                val pageT = if (pageType.isEmpty()) {
                    "(PAGE_TYPE IS NULL OR PAGE_TYPE = '')"
                } else {
                    "PAGE_TYPE = ?"
                }
                val pageS = if (pageSection.isEmpty()) {
                    "(PAGE_SECTION IS NULL OR PAGE_SECTION = '')"
                } else {
                    "PAGE_SECTION = ?"
                }
                val dataT = if (dataType.isEmpty()) {
                    "(DATA_TYPE IS NULL OR DATA_TYPE = '')"
                } else {
                    "DATA_TYPE = ?"
                }

                // "home.feed" gives "(PAGE_TYPE = ? AND PAGE_SECTION = ?)" with args home and
                // feed. "home..video" gives "(PAGE_TYPE = ? AND (PAGE_SECTION IS NULL OR
                // PAGE_SECTION = '') AND DATA_TYPE = ?)" with args home and video.
                val selection = when (partCount) {
                    2 -> "($pageT AND $pageS)"
                    3 -> "($pageT AND $pageS AND $dataT)"
                    else -> ""
                }
                if (selection.isNotEmpty()) {
                    pageInfosSelections.add(selection)
                    // Arguments are added only for non-empty parts, matching the placeholders
                    // emitted above. For two-part entries dataType is "", so nothing extra is
                    // appended.
                    if (pageType.isNotEmpty()) {
                        selectionArgs.add(pageType)
                    }
                    if (pageSection.isNotEmpty()) {
                        selectionArgs.add(pageSection)
                    }
                    if (dataType.isNotEmpty()) {
                        selectionArgs.add(dataType)
                    }
                }
            }

            val sqlLimit = config.limit
            // The row cap is the smaller of config.limit and the rule for this behaviour type. A
            // limit of 20 with rule 5 gives LIMIT 5. A missing rule gives LIMIT 0, which returns
            // no rows.
            val userConfig = rules[config.behaviourType] ?: 0
            val configLimitSize = if (userConfig < sqlLimit) userConfig else sqlLimit
            // The result looks like "TIMESTAMP > ? AND BEHAVIOUR_TYPE = ? AND ((...) OR (...)) ".
            val query = selections.joinToString(" AND ").let {
                if (pageInfosSelections.isNotEmpty()) {
                    "$it AND (${pageInfosSelections.joinToString(" OR ")}) "
                } else {
                    it
                }
            }

            contentResolver.query(
                URIParams.rcmdUri,
                null,
                query,
                selectionArgs.toTypedArray(),
                "TIMESTAMP DESC LIMIT $configLimitSize"
            )?.use { cursor ->
                val contentColumnTypeIndex =
                    cursor.getColumnIndexOrThrow("BEHAVIOUR_TYPE")
                val contentColumnPageTypeIndex =
                    cursor.getColumnIndexOrThrow("PAGE_TYPE")
                val contentColumnPageSectionIndex =
                    cursor.getColumnIndexOrThrow("PAGE_SECTION")
                val contentColumnDataTypeIndex =
                    cursor.getColumnIndexOrThrow("DATA_TYPE")
                val contentColumnTimestampIndex =
                    cursor.getColumnIndexOrThrow("TIMESTAMP")
                val contentColumnLocationIndex =
                    cursor.getColumnIndexOrThrow("LOCATION")
                val contentColumnUIdIndex =
                    cursor.getColumnIndexOrThrow("UNIQUE_ID")
                // Each row becomes one JSONObject. Columns that are NULL are left out rather than
                // written as null.
                if (cursor.moveToFirst()) {
                    do {
                        val json = JSONObject()
                        (if (cursor.isNull(contentColumnTypeIndex)) null else cursor.getString(contentColumnTypeIndex))?.let {
                            json.put("behaviour_type", it)
                        }
                        (if (cursor.isNull(contentColumnPageTypeIndex)) null else cursor.getString(contentColumnPageTypeIndex))?.let {
                            json.put("page_type", it)
                        }
                        (if (cursor.isNull(contentColumnPageSectionIndex)) null else cursor.getString(contentColumnPageSectionIndex))?.let {
                            json.put("page_section", it)
                        }
                        (if (cursor.isNull(contentColumnDataTypeIndex)) null else cursor.getString(contentColumnDataTypeIndex))?.let {
                            json.put("data_type", it)
                        }
                        (if (cursor.isNull(contentColumnTimestampIndex)) null else cursor.getLong(contentColumnTimestampIndex))?.let {
                            json.put("timestamp", it)
                        }
                        (if (cursor.isNull(contentColumnLocationIndex)) null else cursor.getLong(contentColumnLocationIndex))?.let {
                            json.put("location", it)
                        }
                        (if (cursor.isNull(contentColumnUIdIndex)) null else cursor.getString(contentColumnUIdIndex))?.let {
                            json.put("unique_id", it)
                        }
                        result.put(json)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            // The exception is logged, and whatever rows were already added are still returned.
            Logger.error(e.stackTraceToString())
        }

        return result
    }

    /**
     * 1000L makes the product a Long, so a large Int does not overflow. For 86400 the cutoff is
     * now - 86_400_000.
     */
    fun deleteRCMDByTimestamp(durationLimitSecond: Int): Int {
        val expiredPoint = System.currentTimeMillis() - (durationLimitSecond * 1000L)
        return contentResolver.delete(
            URIParams.rcmdUri,
            "TIMESTAMP < $expiredPoint",
            null
        )
    }

    /**
     * For each behaviour type, the rule value N is used as an offset to read the (N+1)th newest
     * timestamp T. Rows with TIMESTAMP < T are then deleted. Rows equal to T, including that row,
     * stay, so at least N+1 rows remain.
     */
    fun deleteRCMDByCount(deleteRules: Map<String, Int>) {
        try {
            deleteRules.forEach { rule ->
                contentResolver.query(
                    URIParams.rcmdUri,
                    arrayOf("TIMESTAMP"),
                    "BEHAVIOUR_TYPE = ? ",
                    arrayOf(rule.key),
                    "TIMESTAMP DESC LIMIT 1 OFFSET ${rule.value}",
                )?.use { cursor ->
                    if (cursor.count >= 1) {
                        cursor.moveToFirst()
                        val point =
                            cursor.getLong(
                                cursor.getColumnIndexOrThrow("TIMESTAMP")
                            ).toString()
                        cursor.close()
                        contentResolver.delete(
                            URIParams.rcmdUri,
                            "BEHAVIOUR_TYPE = ? AND TIMESTAMP < ? ",
                            arrayOf(rule.key, point),
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // An exception stops the loop, so the remaining rules are not applied.
            Logger.error(e)
        }
    }

    /**
     * The Long IDs are joined straight into the IN list. An empty set returns 0 without contacting
     * the provider.
     */
    fun removeByIds(idList: Set<Long>): Int {
        if (idList.isEmpty()) {
            return 0
        }
        val idArgs = TextUtils.join(", ", idList)
        return contentResolver.delete(
            URIParams.mUri,
            "ID IN ($idArgs)",
            null
        )
    }

    fun removeByDate(timestamp: Long): Int {
        return contentResolver.delete(
            URIParams.mUri,
            "CREATED_AT < $timestamp", null
        )
    }

    /**
     * Removes events older than 10 days and duration rows older than 3 days, counted in calendar
     * days. The calendar is reset to now before the second shift, so the 3 days are not added on
     * top of the 10.
     */
    fun deleteLegacyData() {
        val now = Date()
        val calendar = Calendar.getInstance()
        calendar.run {
            time = now
            add(Calendar.DATE, -10)
        }
        removeByDate(calendar.time.time)
        calendar.run {
            time = now
            add(Calendar.DATE, -3)
        }
        removeDurationByDate(calendar.time.time)
    }

    /**
     * Writes is_uploading = true to the memory URI. Returns true only when the provider reports
     * exactly one row changed. unlockUploading writes false for the same key and ignores the
     * result.
     */
    fun lockUploading(): Boolean {
        ContentValues().apply {
            put("KEY", "is_uploading")
            put("VALUE", true)
        }.let {
            return contentResolver.update(
                URIParams.memoryUri, it, null, null
            ) == 1
        }
    }

    fun unlockUploading() {
        ContentValues().apply {
            put("KEY", "is_uploading")
            put("VALUE", false)
        }.let {
            contentResolver.update(
                URIParams.memoryUri, it, null, null
            )
        }
    }

    /**
     * Returns null when there is no cursor, no row or a NULL value. Returns false when the key's
     * column is absent. Returns true only for the integer 1.
     */
    fun querySPBoolean(key: String): Boolean? {
        contentResolver.query(
            URIParams.spUri,
            null,
            null,
            arrayOf(key),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(key)
                if (columnIndex == -1) {
                    return false
                }
                val value = if (cursor.isNull(columnIndex)) null else cursor.getInt(columnIndex)
                return value?.let { it == 1 }
            }
        }
        return null
    }

    /**
     * Unlike querySPBoolean, an absent column gives null here rather than a default.
     */
    fun querySPLong(key: String): Long? {
        contentResolver.query(
            URIParams.spUri,
            null,
            null,
            arrayOf(key),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(key)
                if (columnIndex == -1) {
                    return null
                }
                return if (cursor.isNull(columnIndex)) null else cursor.getLong(columnIndex)
            }
        }
        return null
    }

    /**
     * Gives null when there is no cursor, no row or no column named by the key.
     */
    fun querySPString(key: String): String? {
        contentResolver.query(
            URIParams.spUri,
            null,
            null,
            arrayOf(key),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(key)
                if (columnIndex == -1) {
                    return null
                }
                return cursor.getString(columnIndex)
            }
        }
        return null
    }

    /**
     * Sends a KEY/VALUE pair with no selection, leaving the sp URI to decide which entry changes.
     * The ContentValues.put overload follows the value's type.
     */
    fun setSPBoolean(key: String, value: Boolean) {
        ContentValues().apply {
            put("KEY", key)
            put("VALUE", value)
        }.let {
            contentResolver.update(
                URIParams.spUri,
                it,
                null,
                null
            )
        }
    }

    /**
     * Same KEY/VALUE update as setSPBoolean, storing a Long.
     */
    fun setSPLong(key: String, value: Long) {
        ContentValues().apply {
            put("KEY", key)
            put("VALUE", value)
        }.let {
            contentResolver.update(
                URIParams.spUri,
                it,
                null,
                null
            )
        }
    }

    /**
     * Same KEY/VALUE update as setSPBoolean, storing a String.
     */
    fun setSPString(key: String, value: String) {
        ContentValues().apply {
            put("KEY", key)
            put("VALUE", value)
        }.let {
            contentResolver.update(
                URIParams.spUri,
                it,
                null,
                null
            )
        }
    }

    /**
     * The key goes in selectionArgs with no selection string.
     */
    fun deleteSP(key: String) {
        contentResolver.delete(
            URIParams.spUri,
            null,
            arrayOf(key)
        )
    }

    /**
     * Returns "" when there is no cursor, no row or no SESSION_ID column.
     */
    fun getSessionID(): String {
        contentResolver.query(
            URIParams.memoryUri,
            null,
            null,
            arrayOf("SESSION_ID"),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex("SESSION_ID")
                if (columnIndex == -1) {
                    return ""
                }
                return cursor.getString(columnIndex)
            }
        }
        return ""
    }

    /**
     * Sends only KEY, with no VALUE, so the memory URI decides the session's new value.
     */
    fun resetSessionID() {
        ContentValues().apply {
            put("KEY", "SESSION_ID")
        }.let {
            contentResolver.update(URIParams.memoryUri, it, null, null)
        }
    }

    /**
     * Returns 0 when there is no cursor, no row or no SEQUENCE_ID column.
     */
    fun getSequenceID(): Long {
        contentResolver.query(
            URIParams.memoryUri,
            null,
            null,
            arrayOf("SEQUENCE_ID"),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex("SEQUENCE_ID")
                if (columnIndex == -1) {
                    return 0
                }
                return cursor.getLong(columnIndex)
            }
        }
        return 0
    }

    /**
     * Sends the key SEQUENCE_ID_CLEAN, which differs from the SEQUENCE_ID key that getSequenceID
     * reads.
     */
    fun resetSequenceID() {
        ContentValues().apply {
            put("KEY", "SEQUENCE_ID_CLEAN")
        }.let {
            contentResolver.update(URIParams.memoryUri, it, null, null)
        }
    }
}
