/*
 * Keeps a SQLite table of media upload records, one row per media id, through one shared helper.
 * Callers get the helper from getInstance, add a row with insert, advance it with updateStatus or
 * updateOnSuccess, read it with queryStatusById, and remove rows by id or by age. Writes catch any
 * Throwable, so failures are printed or dropped and callers get no signal.
 */
package media.upload.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.dalveren.sz.library.mediabridge.sql.MediaInfoEntity
import java.util.Arrays
import kotlin.jvm.Volatile

/**
 * The database file is "media_select" at version 4; SQLiteOpenHelper opens or creates it lazily on
 * the first readableDatabase or writableDatabase access.
 */
class MediaUploadDbHelper(appContext: Context) :
    SQLiteOpenHelper(appContext, "media_select", null, 4) {


    companion object {
        /**
         * Volatile so that a thread seeing a non-null instance also sees it fully built.
         */
        @Volatile
        private var instance: MediaUploadDbHelper? = null

        /**
         * Double-checked locking: the lock is taken only while instance is null, and the re-check
         * stops two racing threads from building two helpers. The context from the first call is
         * kept, and later contexts are ignored.
         */
        fun getInstance(appContext: Context): MediaUploadDbHelper {
            if (instance == null) {
                synchronized(MediaUploadDbHelper::class.java) {
                    if (instance == null) {
                        instance = MediaUploadDbHelper(appContext)
                    }
                }
            }
            return instance!!
        }
    }


    override fun onCreate(db: SQLiteDatabase) {
        db.createTable()
    }


    /**
     * Shared by onCreate and onUpgrade so that both build the same schema; IF NOT EXISTS makes a
     * repeated call harmless.
     */
    fun SQLiteDatabase.createTable() {
        "SqlHelper createTable $path$isOpen"
        this.execSQL("CREATE TABLE IF NOT EXISTS Media_UPLOAD_INFO(id TEXT PRIMARY KEY,type INTEGER,width INTEGER,height INTEGER,imageFilePath TEXT,videoCoverFilePath TEXT,videoFilePath TEXT,imageUrl TEXT,videoCoverUrl TEXT,videoUrl TEXT,videoDuration INTEGER,status INTEGER,lastUpdateTime INTEGER,uploadCostTime INTEGER)")
    }

    /**
     * Any upgrade drops the table with all its rows and recreates it empty, with no data carried
     * over.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        "SqlHelper onUpgrade ${db.path}"
        db.execSQL("DROP TABLE IF EXISTS Media_UPLOAD_INFO")
        db.createTable()
    }


    /**
     * Writes every column except uploadCostTime, which stays null until updateOnSuccess.
     * SQLiteDatabase.insert returns -1 instead of throwing when a row with the same id exists, so
     * a duplicate insert leaves the old row unchanged.
     */
    fun insert(entity: MediaInfoEntity) {
        try {
            "SqlHelper insert $entity"
            val values = ContentValues().apply {
                put("id", entity.id)
                put("type", entity.type)
                put("width", entity.width)
                put("height", entity.height)
                put("imageFilePath", entity.imageFilePath)
                put("videoCoverFilePath", entity.videoCoverFilePath)
                put("videoFilePath", entity.videoFilePath)
                put("imageUrl", entity.imageUrl)
                put("videoCoverUrl", entity.videoCoverUrl)
                put("videoUrl", entity.videoUrl)
                put("videoDuration", entity.videoDuration)
                put("status", entity.status)
                put("lastUpdateTime", entity.lastUpdateTime)
            }
            "insert row ID ${writableDatabase?.insert("Media_UPLOAD_INFO", null, values)}"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Sets the status of the row matching mediaId and stamps lastUpdateTime with the current time;
     * an unknown id updates zero rows.
     */
    fun updateStatus(mediaId: String, uploadStatus: Int) {
        try {
            "SqlHelper onUploadStatusUpdate $mediaId $uploadStatus"
            val values = ContentValues().apply {
                put("status", uploadStatus)
                put("lastUpdateTime", System.currentTimeMillis())
            }
            val whereClause = "id = ?"
            val result =
                writableDatabase?.update("Media_UPLOAD_INFO", values, whereClause, arrayOf(mediaId))
            "onUploadStatusUpdate result $result"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Overwrites the upload results, status and cost time of the row with entity.id, and stamps
     * lastUpdateTime with the current time rather than entity.lastUpdateTime. File paths, type and
     * imageUrl keep their stored values.
     */
    fun updateOnSuccess(entity: MediaInfoEntity) {
        try {
            val id = entity.id
            "SqlHelper onSuccessUpdate $id $entity"
            val values = ContentValues().apply {
                put("width", entity.width)
                put("height", entity.height)
                put("videoCoverUrl", entity.videoCoverUrl)
                put("videoUrl", entity.videoUrl)
                put("videoDuration", entity.videoDuration)
                put("status", entity.status)
                put("lastUpdateTime", System.currentTimeMillis())
                put("uploadCostTime", entity.uploadCostTime)
            }
            val whereClause = "id = ?"
            val result =
                writableDatabase?.update(
                    "Media_UPLOAD_INFO",
                    values,
                    whereClause,
                    arrayOf(id)
                )
            "onCompressSuccessUpdate $result"
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    /**
     * Deletes rows whose lastUpdateTime is below the cutoff. The column's INTEGER affinity makes
     * SQLite compare a numeric string as a number, so "5000" removes a row stamped 4999 but keeps
     * one stamped 5000.
     */
    fun deleteExpiredData(timePeriod: String) {
        "SqlHelper deleteExpiredData $timePeriod"
        try {
            val result = writableDatabase?.delete("Media_UPLOAD_INFO","lastUpdateTime < ?", arrayOf(timePeriod))
            "deleteExpiredData $result"
        } catch (e: Throwable) {

        }
    }


    @Suppress("DEPRECATION")
    fun queryStatusById(id: String): MediaInfoEntity? {
        "SqlHelper queryStatusById $id"
        var cursor: Cursor? = null
        var resultInfo: MediaInfoEntity? = null
        try {
            val whereClause: String = "id = ?"
            cursor = readableDatabase.query(
                "Media_UPLOAD_INFO", null,
                whereClause, arrayOf(id), null, null, null
            )
            // id is the primary key, so at most one row comes back; if several did, the last match
            // would win.
            while (cursor.moveToNext()) {
                val idTemp = cursor.getString(cursor.getColumnIndex("id"))
                "query $idTemp"
                if (id == idTemp) {
                    val innerId = cursor.getString(cursor.getColumnIndex("id"))
                    val width = cursor.getInt(cursor.getColumnIndex("width"))
                    val height = cursor.getInt(cursor.getColumnIndex("height"))
                    val innerVideoCoverFilePath =
                        cursor.getString(cursor.getColumnIndex("videoCoverFilePath"))
                    val videoFilePath =
                        cursor.getString(cursor.getColumnIndex("videoFilePath"))
                    val videoCoverUrl =
                        cursor.getString(cursor.getColumnIndex("videoCoverUrl"))
                    val videoUrl =
                        cursor.getString(cursor.getColumnIndex("videoUrl"))
                    val videoDuration =
                        cursor.getInt(cursor.getColumnIndex("videoDuration"))
                    val status = cursor.getInt(cursor.getColumnIndex("status"))
                    val currentTimeMillis = System.currentTimeMillis()

                    // The entity is rebuilt with type fixed at 2, lastUpdateTime set to the
                    // current time and no image fields, so callers see these values and not the
                    // stored ones.
                    resultInfo = MediaInfoEntity(
                        id = innerId,
                        type = 2,
                        width = width,
                        height = height,
                        videoCoverFilePath = innerVideoCoverFilePath,
                        videoFilePath = videoFilePath,
                        videoCoverUrl = videoCoverUrl,
                        videoUrl = videoUrl,
                        videoDuration = videoDuration,
                        status = status,
                        lastUpdateTime = currentTimeMillis
                    )
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // Closing in finally releases the cursor on both success and failure.
            cursor?.apply {
                if (!isClosed) {
                    close()
                }
            }
        }

        "query queryStatusById $resultInfo"
        return resultInfo
    }

    /**
     * Removes every row whose id is in ids, binding each id as an argument so that no id text
     * enters the SQL.
     */
    fun deleteByIds(ids: Array<String>) {
        "SqlHelper deleteById ${Arrays.toString(ids)}"
        try {
            // one bound placeholder per id
            val whereClause = "id IN (" + TextUtils.join(",", Array(ids.size) { "?" }) + ")"
            val result = writableDatabase?.delete("Media_UPLOAD_INFO", whereClause, ids)
            "deleteById $result"
        } catch (e: Throwable) {
        }
    }
}
