/*
 * Opens the album and edit pages through a shared media manager and turns their results into one
 * JSON response for a MediaResponder. openAlbum and openPreview register a CompressCallback under
 * a jobId before opening a page. mediaDidCompleteFromPage then reserves one result slot per
 * selected file, fills video slots at once from the originals and lists images as pending. Each
 * mediaDidCompleteCompress call rebuilds the item id from the timestamp kept in the shared
 * compressingJobs map, then fills an image slot or stores a compressed video. notifyIfDone sends
 * the array once no image is pending.
 */
package app.mediaselect

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.util.SparseArray
import app.media.bridge.MediaResponder
import app.upload4.MediaUploadManager
import app.util.image.Base64ImageEncoder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.react.FileUtils2
import com.dalveren.sz.library.mediabridge.sql.MediaInfoEntity
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary
import com.dalveren.sz.sysalia.SSZMediaCallBack
import com.dalveren.sz.sysalia.SSZMediaComposeModel
import com.dalveren.sz.sysalia.SSZMediaManager
import com.dalveren.sz.sysalia.config.SSZMediaAlbumConfig
import com.dalveren.sz.sysalia.config.SSZMediaCameraConfig
import com.dalveren.sz.sysalia.config.SSZMediaEditConfig
import com.dalveren.sz.sysalia.config.SSZMediaExportConfig
import com.dalveren.sz.sysalia.config.SSZMediaGeneralConfig
import com.dalveren.sz.sysalia.config.SSZMediaGlobalConfig
import com.dalveren.sz.sysalia.data.SSZMediaEditData
import com.dalveren.sz.sysalia.data.SSZMediaResult
import com.dalveren.sz.sysalia.data.SSZMediaResultFile
import com.dalveren.sz.sysalia.external.event.SSZMediaBaseTrackEvent
import media.upload.db.MediaUploadDbHelper
import java.io.File

class MediaSelectBridge2 {

    /**
     * Registers the callback under jobId before opening the page, so the observer is already in
     * place for anything the manager reports for this job.
     */
    fun openAlbum(activity: Activity, jobId: String, callBack: SSZMediaCallBack) {
        ("callAlbum new jobId=$jobId")
        SSZMediaManager.getInstance().registerObserver(jobId, callBack)
        SSZMediaManager.getInstance().openMediaWithJobId(activity, jobId)
    }

    /**
     * Builds a new global configuration from fixed limits on every call, initializing the support
     * library with the context first; nothing here applies the result, the caller decides where it
     * goes.
     */
    fun buildGlobalConfig(context: Context): SSZMediaGlobalConfig {
        SysaLiaSupportLibrary.initWith(context)

        val builder = SSZMediaGlobalConfig.Builder()

        val generalConfig = SSZMediaGeneralConfig()
        generalConfig.setIntegrationType(0)
        builder.setGeneralConfig(generalConfig)

        val cameraConfig = SSZMediaCameraConfig()
        cameraConfig.setCameraType(3)
        cameraConfig.setVideoMode(0)
        cameraConfig.setCameraSelectedMode(0)
        cameraConfig.setMinDuration(1)
        cameraConfig.setMaxDuration(180)
        builder.setCameraConfig(cameraConfig)

        val albumConfig = SSZMediaAlbumConfig()
        albumConfig.setMediaType(3)
        albumConfig.setMaxCount(9)
        albumConfig.setMinDuration(1)
        albumConfig.setMaxDuration(180)
        albumConfig.setVideoMaxSize(30)
        builder.setAlbumConfig(albumConfig)

        val editConfig = SSZMediaEditConfig()
        editConfig.setVideoMenus(intArrayOf(1))
        builder.setEditConfig(editConfig)

        val exportConfig = SSZMediaExportConfig()
        exportConfig.setPictureMaxWidth(1080)
        exportConfig.setPictureQuality(80)
        exportConfig.setVideoMaxWidth(640)
        exportConfig.setVideoFPS(24)
        exportConfig.setVideoBitrate(1500)
        exportConfig.setVideoBiz(103)
        builder.setExportConfig(exportConfig)

        return builder.build()
    }

    /**
     * Same register-then-open order as openAlbum, but starts on the edit page with the given media
     * list.
     */
    fun openPreview(activity: Activity, jobId: String, mediaList: ArrayList<SSZMediaEditData>, callBack: SSZMediaCallBack) {
        ("preview media. jobId=$jobId")
        SSZMediaManager.getInstance().registerObserver(jobId, callBack)
        SSZMediaManager.getInstance().openMediaEditPageWithJobId(activity, jobId, mediaList)
    }

    /**
     * Collects the compression results of one selection for a single MediaResponder;
     * deleteOriginal is only consulted when the compress-completed event arrives.
     */
    class CompressCallback(val context: Context,
                           var responser: MediaResponder,
                           private val deleteOriginal: Boolean = false) : SSZMediaCallBack
    {

        // Starts at 0 and is only ever set to 1, so one failure anywhere in the batch marks the
        // whole response as failed.
        private var resultCode = 0
        // ids of selected images whose compressed result is still awaited; null until a selection arrives
        private var pendingIds: ArrayList<String>? = null
        // One slot per selected file, indexed by sourceIndex; slots start as empty strings and are
        // replaced by JSON objects as results arrive.
        private var results = JsonArray()
        // Holds the most recent error text; later failures overwrite earlier ones.
        private var message = ""

        // Only the compress-completed event is handled: removing the job's timestamp makes later
        // compress callbacks for that jobId fail the containsKey check.
        override fun mediaDidReceiveEvent(jobId: String?, eventName: String?, params: Any?) {
            try {
                if ("event_compress_completed" == eventName) {
                    compressingJobs.remove(jobId)
                    if (deleteOriginal && params is SparseArray<*> ) {
                        deleteOriginalFiles(params as SparseArray<SSZMediaResultFile>)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The whole loop runs inside one runCatching, so the first exception stops the remaining
        // deletions and is only logged; null or blank originalPath entries are skipped.
        fun deleteOriginalFiles(resultFiles: SparseArray<SSZMediaResultFile>) {
            runCatching {
                for (index in 0 until resultFiles.size()) {
                    val key = resultFiles.keyAt(index)
                    val file = resultFiles.valueAt(index)
                    if (file.originalPath?.isNotBlank() == true) {
                        FileUtils2.deleteFileOrDirectory(File(file.originalPath))
                    }
                }
            }.onFailure { error ->
                Log.e("MediaBridge", "delete original file failed. msg=${error.message}")
            }
        }

        // Every id is timestamp + jobId + sourceIndex, e.g. time 1000, jobId "j" and index 2 give
        // "1000j2"; mediaDidCompleteCompress must rebuild exactly this string to find the item.
        override fun mediaDidCompleteFromPage(jobId: String?, mediaResult: SSZMediaResult?) {
            try {
                ("mediaDidCompleteFromPage $jobId")
                if (mediaResult == null || jobId == null) {
                    return
                }
                // One timestamp for the whole selection, so all ids of the batch share the same
                // prefix.
                val currentTime = System.currentTimeMillis()
                // Placeholders give results.set a slot to replace; JsonArray.set fails for an
                // index past the end.
                for (i in mediaResult.files) {
                    results.add("")
                }
                // A fresh list arms notifyIfDone for this batch; while it is null no response is
                // sent.
                pendingIds = arrayListOf()
                for (result in mediaResult.files) {
                    ("mediaSelectResult " + result.sourceIndex + " isVideo " + result.isVideo)
                    // The stored timestamp is what mediaDidCompleteCompress reads back to rebuild
                    // ids.
                    compressingJobs[jobId] = currentTime
                    val id = "$currentTime$jobId${result.sourceIndex}"
                    // Videos get their entry immediately from the original file's metadata; their
                    // compressed output goes to the database and upload path instead of into
                    // results.
                    if (result.isVideo) {
                        val retriever = MediaMetadataRetriever()
                        // Turns the file URI into a filesystem path; a URI without a path yields
                        // an empty string.
                        val originPath = Uri.parse(result.originalUri).path ?: ""
                        retriever.setDataSource(originPath)
                        val coverPath = Uri.parse(result.videoCoverOriginalUri).path ?: ""

                        val originWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val originHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        val originDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        val originWidthInt = if (originWidth == null) 0 else originWidth.toInt()
                        val originHeightInt = if (originHeight == null) 0 else originHeight.toInt()
                        val originDurationInt = if (originDuration == null) 0 else originDuration.toInt()

                        val originResult = JsonObject()
                        originResult.addProperty("id", id)
                        originResult.addProperty("type", 2)
                        originResult.addProperty("status", 2)
                        originResult.addProperty("width", originWidthInt)
                        originResult.addProperty("height", originHeightInt)
                        // The cover is embedded as a data URI rather than passed as a path.
                        originResult.addProperty("videoCover", Base64ImageEncoder.instance.readJpegAsDataUri(coverPath))
                        originResult.addProperty("videoDuration", originDurationInt)
                        ("mediaSelectResult set " + result.sourceIndex + " id " + id + " , size " + results.size())
                        // sourceIndex must be below the number of selected files for this set to
                        // succeed.
                        results.set(result.sourceIndex, originResult)
                        compressingVideoIds.add(id)
                    } else {
                        pendingIds?.add(id)
                    }
                }

                // If the selection held only videos, pendingIds is already empty and the response
                // goes out right away.
                notifyIfDone()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // A null jobId or file, or a jobId with no stored timestamp, only records a failure and
        // returns.
        override fun mediaDidCompleteCompress(jobId: String?, mediaCompressFile: SSZMediaResultFile?, errorCode: Int) {
            val result = JsonObject()
            // Set once the id is known so the catch block can release this item from pendingIds.
            var pendingId: String? = null
            try {
                if (jobId == null) {
                    resultCode = 1
                    message = "jobId null"
                    return
                }
                if (mediaCompressFile == null) {
                    resultCode = 1
                    message = "mediaCompressFile null"
                    return
                }
                if (!compressingJobs.containsKey(jobId)) {
                    ("mediaDidCompleteCompress not containsKey $jobId")
                    resultCode = 1
                    message = "compress not exist compress job"
                    return
                }

                // The key is present because of the containsKey check above.
                val currentTime = compressingJobs[jobId]!!
                val id = "$currentTime$jobId${mediaCompressFile.sourceIndex}"
                pendingId = id
                if (errorCode == 0) {
                    ("CompleteCompress success $id")
                    val compressPathUri = mediaCompressFile.compressedUri
                    // An empty compressed URI counts as a failure; the item leaves pendingIds so
                    // the batch can still finish, and its slot keeps the empty-string placeholder.
                    if (compressPathUri.isEmpty()) {
                        resultCode = 1
                        message = "compressedUri is empty"
                        pendingIds?.remove(id)
                        notifyIfDone()
                        return
                    }
                    val path = Uri.parse(compressPathUri).path ?: ""
                    if (mediaCompressFile.isVideo) {
                        val retriever = MediaMetadataRetriever()
                        retriever.setDataSource(path)
                        val coverPath = Uri.parse(mediaCompressFile.compressedVideoCoverUri ?: "").path ?: ""

                        val compressWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                        val compressHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                        val compressDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // Missing metadata becomes 0; a non-numeric value throws and lands in the
                        // catch block below.
                        val compressWidthInt = compressWidth?.toInt() ?: 0
                        val compressHeightInt = compressHeight?.toInt() ?: 0
                        val compressDurationInt = compressDuration?.toInt() ?: 0

                        // Stores the compressed video under its item id with the values read above
                        // and the batch timestamp.
                        val entity = MediaInfoEntity(
                                id,
                                2,
                                compressWidthInt,
                                compressHeightInt,
                                "",
                                coverPath,
                                path,
                                "",
                                "",
                                "",
                                compressDurationInt,
                                2,
                                currentTime,
                                0)

                        MediaUploadDbHelper
                                .getInstance(context.applicationContext)
                                .insert(entity)

                        // An upload starts here only if none is running for this id and a request
                        // for the same id is already waiting in preUploads.
                        val uploader = MediaUploadManager.controller
                        if (!uploader.uploaders.containsKey(id)) {
                            ("is not UploadUploading $id")
                            val pre = uploader.preUploads[id]
                            if (pre != null) {
                                ("ready for pre upload $id")
                                val (bizId, info) = pre
                                uploader.startUpload(
                                        context,
                                        bizId,
                                        path,
                                        coverPath,
                                        id,
                                        info,
                                        compressWidthInt,
                                        compressHeightInt,
                                        compressDurationInt,
                                        responser)
                            } else {
                                ("not need pre upload $id")
                            }
                        }

                        // The id leaves compressingVideoIds once compression succeeds, whether or
                        // not an upload started.
                        if (compressingVideoIds.contains(id)) {
                            compressingVideoIds.remove(id)
                        }
                    } else {
                        // inJustDecodeBounds reads only the image header, giving width and height
                        // without allocating pixels; on a decode error outWidth is -1.
                        val options = BitmapFactory.Options()
                        options.inJustDecodeBounds = true
                        BitmapFactory.decodeFile(path, options)
                        val height = options.outHeight
                        val width = options.outWidth

                        result.addProperty("id", id)
                        result.addProperty("type", 1)
                        result.addProperty("status", 2)
                        result.addProperty("width", width)
                        result.addProperty("height", height)
                        // The compressed image is returned both inline as a data URI and as a file
                        // path.
                        result.addProperty("image", Base64ImageEncoder.instance.readJpegAsDataUri(path))
                        result.addProperty("imageFilePath", path)
                        ("mediaDidCompleteCompress set " + mediaCompressFile.sourceIndex + " id " + id + " , size " + results.size())
                        results.set(mediaCompressFile.sourceIndex, result)
                        pendingIds?.remove(id)
                    }
                    // Called for both branches, but only image results can empty pendingIds.
                    notifyIfDone()
                } else {
                    ("CompleteCompress failed $id")
                    result.addProperty("id", id)
                    result.addProperty("type", if (mediaCompressFile.isVideo) 2 else 1)
                    result.addProperty("status", 3)

                    resultCode = 1
                    message = "compress failed errorCode $errorCode"

                    // A failed video only emits a progress event, since its slot was already
                    // filled from the original; a failed image gets the status 3 entry and stops
                    // blocking the batch.
                    if (mediaCompressFile.isVideo) {
                        ("video compress failed $id")
                        val progress = JsonObject()
                        progress.addProperty("id", id)
                        progress.addProperty("status", 3)
                        responser.sendEvent("MEDIA_SELECT_UPLOAD_PROGRESS_EVENT", progress)
                    } else {
                        results.set(mediaCompressFile.sourceIndex, result)
                        pendingIds?.remove(id)
                    }

                    notifyIfDone()
                }
            } catch (e: Exception) {
                // Any exception marks the batch failed and releases the item once its id was
                // computed, so the response is not held back by it.
                resultCode = 1
                message = "compress error $e"
                pendingId?.let { pendingIds?.remove(it) }
                notifyIfDone()
                return
            }
        }

        // Upload, progress, first-frame and tracking callbacks do nothing in this class.
        override fun mediaDidCompleteUpload(jobId: String?, composeModel: SSZMediaComposeModel?) {
        }


        override fun mediaDidReceiveUploadProcess(jobId: String?, uploadKey: String?, progress: Float) {
        }

        override fun mediaDidCompressFirstFrame(jobId: String?, index: Int, isVideoFinish: Boolean, firstPath: String?) {
        }

        override fun mediaDidReceiveAlbeDorEvent(from: Int, businessId: String?, trackEvent: SSZMediaBaseTrackEvent?) {
        }

        // Sends at most one response per selection: only when pendingIds exists and is empty, then
        // clears it so later calls do nothing until the next selection.
        fun notifyIfDone() {
            val ids = pendingIds
            if (ids != null && ids.isEmpty()) {
                responser.sendResponse(MediaResponse(resultCode, message, results))
                pendingIds = null
            }
        }

    }

    companion object {
        /**
         * Maps jobId to the timestamp of its latest selection; shared by every CompressCallback
         * and removed on the compress-completed event.
         */
        val compressingJobs = hashMapOf<String, Long>()
        // ids of selected videos whose compression has not finished yet
        val compressingVideoIds = hashSetOf<String>()
    }
}
