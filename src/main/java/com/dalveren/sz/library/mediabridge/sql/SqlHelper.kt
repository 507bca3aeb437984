/*
 * Keeps one record per media upload in a single SQLite table, Media_UPLOAD_INFO, through one
 * shared helper that is created lazily. insertMedia writes a row when an item is first recorded.
 * updateUploadStatus changes its status and timestamp, and updateOnSuccess fills in the upload
 * results. queryStatusById reads one row back as a MediaInfoEntity, and the two delete methods
 * remove rows by id or by age. Every method catches its own exceptions, so callers see a failure
 * only as a null result or an unchanged table.
 */
package com.dalveren.sz.library.mediabridge.sql

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import core.AppContextHolder
import java.util.Arrays
import kotlin.LazyThreadSafetyMode

class SqlHelper : SQLiteOpenHelper(
    AppContextHolder.getContext(), "media_select",
    null, 4
) {

    companion object {
        /**
         * The synchronized lazy means that concurrent first calls to getInstance all receive the
         * same helper. The context is read from AppContextHolder only at that first call, so it
         * must already be set by then.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SqlHelper()
        }

        fun getInstance(): SqlHelper {
            return instanceLazy.value
        }
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    /**
     * Any version change drops the table and recreates it empty, so every stored record is lost on
     * upgrade.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        "SqlHelper onUpgrade " + db.path
        db.execSQL("DROP TABLE IF EXISTS Media_UPLOAD_INFO")
        createTable(db)
    }

    fun createTable(db: SQLiteDatabase) {
        "SqlHelper createTable " + db.path + db.isOpen
        // IF NOT EXISTS lets this run again without error after an upgrade or on an existing file.
        // Because id is the primary key, each id can appear in at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS Media_UPLOAD_INFO(id TEXT PRIMARY KEY,type INTEGER,width INTEGER,height INTEGER,imageFilePath TEXT,videoCoverFilePath TEXT,videoFilePath TEXT,imageUrl TEXT,videoCoverUrl TEXT,videoUrl TEXT,videoDuration INTEGER,status INTEGER,lastUpdateTime INTEGER,uploadCostTime INTEGER)")
    }

    fun deleteById(ids: Array<String>) {
        "SqlHelper deleteById " + Arrays.toString(ids)
        try {
            // Builds one placeholder per id so the ids stay bound arguments. For ids ["a", "b"]
            // the clause is id IN (?,?).
            val deleteId = "id IN (" + TextUtils.join(",", Array(ids.size) { "?" }) + ")"
            val deleteNum = getWritableDatabase()?.delete(
                "Media_UPLOAD_INFO", deleteId, ids
            )
            "deleteById $deleteNum"
        } catch (throwable: Throwable) {
        }

    }

    /**
     * Deletes rows whose lastUpdateTime is strictly below expiredTime. SQLite's INTEGER affinity
     * converts a numeric string before comparing, so expiredTime should use the same
     * epoch-millisecond scale the update methods store. For example, with "1000" a row at 999 is
     * deleted and a row at 1000 is kept.
     */
    fun deleteExpiredData(expiredTime: String) {
        "SqlHelper deleteExpiredData $expiredTime"
        try {
            val where = "lastUpdateTime < ?"
            val whereArgs = arrayOf(expiredTime)
            val deleteNum = getWritableDatabase()?.delete(
                "Media_UPLOAD_INFO", where, whereArgs
            )
            "deleteExpiredData $deleteNum"
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Writes every column except uploadCostTime, which stays null until updateOnSuccess runs.
     * lastUpdateTime is taken from the entity, not from the clock. A duplicate id makes
     * SQLiteDatabase.insert return -1 and leaves the existing row unchanged.
     */
    fun insertMedia(mediaInfoEntity: MediaInfoEntity) {
        try {
            "SqlHelper insert $mediaInfoEntity"
            val values = ContentValues()
            values.put("id", mediaInfoEntity.id)
            values.put("type", mediaInfoEntity.type)
            values.put("width", mediaInfoEntity.width)
            values.put("height", mediaInfoEntity.height)
            values.put(
                "imageFilePath",
                mediaInfoEntity.imageFilePath
            )
            values.put(
                "videoCoverFilePath",
                mediaInfoEntity.videoCoverFilePath
            )
            values.put(
                "videoFilePath",
                mediaInfoEntity.videoFilePath
            )
            values.put("imageUrl", mediaInfoEntity.imageUrl)
            values.put(
                "videoCoverUrl",
                mediaInfoEntity.videoCoverUrl
            )
            values.put("videoUrl", mediaInfoEntity.videoUrl)
            values.put("videoDuration", mediaInfoEntity.videoDuration)
            values.put("status", mediaInfoEntity.status)
            values.put(
                "lastUpdateTime",
                mediaInfoEntity.lastUpdateTime
            )
            val insertResultId =
                getWritableDatabase()?.insert("Media_UPLOAD_INFO", null, values)
            "insert row ID $insertResultId"
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Changes only status and stamps lastUpdateTime with the current time. An unknown id updates
     * zero rows and raises no error.
     */
    fun updateUploadStatus(id: String, uploadStatus: Int) {
        try {
            "SqlHelper onUploadStatusUpdate $id $uploadStatus"
            val values = ContentValues()
            values.put("status", uploadStatus)
            values.put(
                "lastUpdateTime",
                System.currentTimeMillis()
            )
            val where = "id = ?"
            val whereArgs = arrayOf(id)
            val updateNum =
                getWritableDatabase()?.update("Media_UPLOAD_INFO", values, where, whereArgs)
            "onUploadStatusUpdate result $updateNum"
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Overwrites width, height, cover and video urls, duration, status and uploadCostTime from the
     * entity. The stored file paths, type and imageUrl are kept as they are. lastUpdateTime is set
     * to the current time, and the entity's own value is ignored.
     */
    fun updateOnSuccess(mediaInfoEntity: MediaInfoEntity) {
        try {
            val id = mediaInfoEntity.id
            "SqlHelper onSuccessUpdate $id $mediaInfoEntity"
            val values = ContentValues()
            values.put("width", mediaInfoEntity.width)
            values.put("height", mediaInfoEntity.height)
            values.put(
                "videoCoverUrl",
                mediaInfoEntity.videoCoverUrl
            )
            values.put("videoUrl", mediaInfoEntity.videoUrl)
            values.put("videoDuration", mediaInfoEntity.videoDuration)
            values.put("status", mediaInfoEntity.status)
            values.put(
                "lastUpdateTime",
                System.currentTimeMillis()
            )
            values.put(
                "uploadCostTime",
                mediaInfoEntity.uploadCostTime
            )
            val where = "id = ?"
            val whereArgs = arrayOf(id)
            val updateNum =
                getWritableDatabase()?.update("Media_UPLOAD_INFO", values, where, whereArgs)
            "onCompressSuccessUpdate $updateNum"
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Range lint is suppressed because getColumnIndex can return -1; every column read below is
     * one that createTable defines.
     */
    @SuppressLint("Range")
    fun queryStatusById(id: String): MediaInfoEntity? {
        "SqlHelper queryStatusById $id"
        var cursor: Cursor? = null
        var mediaInfoEntity: MediaInfoEntity? = null
        try {
            val where = "id = ?"
            val whereArgs = arrayOf(id)
            cursor = getReadableDatabase().query(
                "Media_UPLOAD_INFO", null, where,
                whereArgs, null, null, null
            )
            // Since id is the primary key, at most one row matches; the equality check repeats the
            // where clause.
            while (cursor.moveToNext()) {
                val queryId = cursor.getString(cursor.getColumnIndex("id"))
                "query $queryId"
                if (id == queryId) {
                    val id = cursor.getString(cursor.getColumnIndex("id"))
                    val width = cursor.getInt(cursor.getColumnIndex("width"))
                    val height = cursor.getInt(cursor.getColumnIndex("height"))
                    val videoCoverFilePath = cursor.getString(cursor.getColumnIndex("videoCoverFilePath"))
                    val videoFilePath = cursor.getString(cursor.getColumnIndex("videoFilePath"))
                    val videoCoverUrl = cursor.getString(cursor.getColumnIndex("videoCoverUrl"))
                    val videoUrl = cursor.getString(cursor.getColumnIndex("videoUrl"))
                    val videoDuration = cursor.getInt(cursor.getColumnIndex("videoDuration"))
                    val uploadStatus = cursor.getInt(cursor.getColumnIndex("status"))
                    // The result always has type 2 and lastUpdateTime set to now rather than the
                    // stored values. imageFilePath, imageUrl and uploadCostTime are not read from
                    // the row.
                    mediaInfoEntity = MediaInfoEntity(
                        id = id,
                        type = 2,
                        width = width,
                        height = height,
                        videoCoverFilePath = videoCoverFilePath,
                        videoFilePath = videoFilePath,
                        videoCoverUrl = videoCoverUrl,
                        videoUrl = videoUrl,
                        videoDuration = videoDuration,
                        status = uploadStatus,
                        lastUpdateTime = System.currentTimeMillis()
                    )
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            // Runs on both the normal and the exception path. If the query itself threw, cursor is
            // still null and nothing needs closing.
            if (cursor != null) {
                if (!cursor.isClosed) {
                    cursor.close()
                }
            }
        }
        "query queryStatusById $mediaInfoEntity"
        // Null when no row has this id or when the query threw.
        return mediaInfoEntity
    }
}
