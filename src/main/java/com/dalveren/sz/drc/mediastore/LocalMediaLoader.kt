/*
 * Reads images from the device's MediaStore and turns each row into a LocalMedia. loadMedia
 * queries the external images table on the IO dispatcher, highest _ID first, and hands the cursor
 * to processMediaInfo. processMediaInfo parses rows through parseMediaMetaData and reports them to
 * an ImageLoadListener in batches. queryMedia applies the same parsing to one URI, and both
 * queries drop GIF rows unless isGif is set.
 */
package com.dalveren.sz.drc.mediastore

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.dalveren.android.foody.kit.common.FileOpenUtils
import com.dalveren.android.log.impl.LogManager
import com.dalveren.sz.drc.mediastore.picture.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * type is copied unchanged into every LocalMedia built here; isGif decides whether queries keep
 * image/gif rows.
 */
class LocalMediaLoader(private var activity: FragmentActivity, private var type: Int, private var isGif: Boolean) {

    /**
     * Inserts a row with no values into the external images collection and returns its URI, or
     * null if the resolver gives none; from Android Q the primary external volume is named
     * explicitly.
     */
    fun insertEmptyMedia(): Uri? {
        val URI: Uri =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
            } else {
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
        val values = ContentValues()
        return activity.contentResolver.insert(URI, values)
    }

    @SuppressLint("Recycle")
    fun queryMedia(uri: Uri): LocalMedia? {
        // Returns null when the resolver gives no cursor, the cursor has no rows, or the first
        // row's file is not openable.
        var cursor =
            activity.contentResolver.query(
                uri,
                projection,
                if (isGif) null else SELECTION,
                null,
                null
            )
        var res: LocalMedia? = null
        cursor?.tryUseAndClose {
            if (moveToFirst()) {
                res = parseMediaMetaData(this)
            }
        }

        return res
    }

    // Parse Media metadata and build LocalMedia; returns null when the file behind the path can't be opened
    private fun parseMediaMetaData(data: Cursor): LocalMedia? {
        val path = data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        val exists = FileOpenUtils.isPathOpenable(activity, path)
        if (!exists) {
            LogManager.info("LocalMediaLoader") { "parseMediaMetaData failed, not existed" }
            return null
        }
        val id =
            data.getLong(data.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
        // The URI is rebuilt from _ID against EXTERNAL_CONTENT_URI, whatever uri the row was
        // queried from.
        val uri = ContentUris.withAppendedId(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            id
        )

        val mimeType =
            data.getString(data.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE))
        val width = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media.WIDTH))
        val height = data.getInt(data.getColumnIndexOrThrow(MediaStore.Images.Media.HEIGHT))
        return LocalMedia(
            path = path,
            0L,
            type = type,
            mimeType = mimeType,
            width = width,
            height = height,
            uri = uri
        )
    }

    /**
     * Process Medias Info
     * @param imageLoadListener iLoader listener
     * @param data cursor of images
     */
    private fun processMediaInfo(
        imageLoadListener: ImageLoadListener,
        data: Cursor?,
        queryMaxCount: Int,
        recallThreshold: Int
    ) {

        // index counts every row visited, including rows skipped as unopenable; medias holds all
        // kept items, appendPartMedias only those kept since the last report.
        var index = -1
        val medias = ArrayList<LocalMedia>()
        var appendPartMedias = ArrayList<LocalMedia>()
        if (data == null) {
            return
        }
        val count = data.count
        if (count > 0) {
            LogManager.debug("LocalMediaLoader") { "Start to load cursor" }
            data.moveToFirst()
            while (true) {
                index++
                val media = parseMediaMetaData(data)
                if (media != null) {
                    medias.add(media)
                    appendPartMedias.add(media)
                    val loadedSize = medias.size
                    // queryMaxCount caps kept items, not rows visited. With queryMaxCount 50 and
                    // recallThreshold 20, reports happen at 20 and 40 kept items, each appending
                    // 20 new ones. At 50 the loop stops, and the calls after it report all 50,
                    // append the last 10 and finish.
                    if (index >= count || loadedSize >= queryMaxCount) {
                        break
                    } else {
                        // Report partial results
                        if (loadedSize % recallThreshold == 0 && loadedSize != 0) {
                            LogManager.debug("LocalMediaLoader") { "Partially of $loadedSize images loaded" }
                            imageLoadListener.onImagesAppended(appendPartMedias)
                            // A new list is made instead of clearing, so the list just handed to
                            // the listener stays intact; medias is passed without copying and
                            // keeps growing.
                            appendPartMedias = ArrayList()
                            imageLoadListener.onPartialLoaded(medias)
                        }
                    }
                }

                if (!data.moveToNext()) {
                    break
                }
            }
        }
        // Also reached with empty lists when the cursor has no rows.
        imageLoadListener.onPartialLoaded(medias)
        imageLoadListener.onImagesAppended(appendPartMedias)
        imageLoadListener.onLoadFinished(medias)
        LogManager.debug("LocalMediaLoader") { "Load completely, ${medias.size} images have been loaded" }
    }

    suspend fun loadMedia(
        imageLoadListener: ImageLoadListener,
        queryMaxCount: Int,
        recallThreshold: Int
    ) {
        // All listener callbacks therefore run on an IO thread; if the query returns no cursor, no
        // callback is made.
        withContext<Unit>(Dispatchers.IO) {
            val contentResolver = activity.contentResolver
            val sortOrder = MediaStore.Images.Media._ID + " DESC"
            var cursor =
                contentResolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    if (isGif) null else SELECTION,
                    null,
                    sortOrder
                )
            cursor?.tryUseAndClose {
                processMediaInfo(imageLoadListener, this, queryMaxCount, recallThreshold)
            }
        }
    }

    /**
     * onPartialLoaded and onLoadFinished get every item kept so far, onImagesAppended only the
     * items since its previous call.
     */
    interface ImageLoadListener {
        fun onPartialLoaded(loadedImages: List<LocalMedia>)
        fun onImagesAppended(appendedImages: List<LocalMedia>)
        fun onLoadFinished(loadedImages: List<LocalMedia>)
    }

    companion object {
        private const val SELECTION = "mime_type!='image/gif'"
        /**
         * parseMediaMetaData reads each column with getColumnIndexOrThrow, so removing one makes
         * parsing throw.
         */
        private val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT
        )
    }
}
