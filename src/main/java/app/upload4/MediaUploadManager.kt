/*
 * Tracks video uploads by media ID in shared maps, stores each upload's status through the
 * database helper, and reports progress and results as JSON events. UploadController is the entry
 * point: startUpload registers a VideoUploader, writes status 4 and attaches an UploadCallback.
 * The callback then removes the entry and writes 5 on success, 6 on failure or 7 on code 1017.
 * cancel removes the ID from both maps, writes 7 and stops the uploader. A single listener is
 * shared by all uploads; while it is null, progress, success and failure events are dropped.
 */
package app.upload4

import android.content.Context
import app.media.bridge.MediaResponder
import app.upload.signature.UploadErrors
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.sql.MediaInfoEntity
import com.dalveren.sz.library.mediabridge.upload.PreUploadEntity
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo
import media.upload.db.MediaUploadDbHelper
import upload.UploadResultHelper
import upload.VideoUploader

object MediaUploadManager {
    /**
     * One listener serves every upload in progress, so setting or clearing it affects all of them
     * at once.
     */
    var listener: BridgeEventListener? = null
    /**
     * The controller keeps no maps of its own; its properties return these object-level maps, so
     * it and every callback work on the same entries.
     */
    val controller = UploadController()
    /**
     * Keyed by media ID; starting a second upload with the same ID replaces the earlier entry in
     * the map.
     */
    val uploaders = HashMap<String, VideoUploader>()
    /**
     * In the code shown, entries are added only by addPreUpload and removed only by cancel.
     */
    val preUploads = HashMap<String, PreUploadEntity>()

    /**
     * One instance is created per upload, tied to a single media ID and video path for its whole
     * life.
     */
    class UploadCallback : VideoUploader.UploadCallback {
        private val appContext: Context
        private val mediaId: String
        private val responser: MediaResponder
        private val videoPath: String
        // Last percentage sent. It starts at 0, so a computed 0% is never sent and the first event
        // comes at 1% or more.
        private var lastProgress: Int

        constructor(
            appContext: Context,
            mediaId: String,
            videoPath: String,
            responser: MediaResponder,
        ) {
            this.appContext = appContext
            this.mediaId = mediaId
            this.videoPath = videoPath
            this.responser = responser

            this.lastProgress = 0
        }

        override fun onPublicProgress(uploadBytes: Long, totalBytes: Long) {
            // Stops before dividing, because dividing a Long by zero would throw. It also skips
            // all work while no listener is set; in that case lastProgress is not updated.
            if (listener == null || totalBytes==0L) {
                return
            }

            // Multiplies before dividing so integer division keeps whole percents: 512 of 2048
            // bytes gives 51200 / 2048 = 25.
            var progress = (uploadBytes * 100 /totalBytes).toInt()
            // Sends an event only when the whole percentage changes, so many byte callbacks inside
            // the same percent produce one event.
            if (lastProgress==progress) {
                return
            }

            lastProgress = progress;
            var jsonObj = JsonObject()
            jsonObj.addProperty("id", mediaId)
            jsonObj.addProperty("status", 4)
            jsonObj.addProperty("progress", progress)
            jsonObj.addProperty("videoFilePath", videoPath)

            "callbackBridge event $jsonObj"

            listener?.onEvent(jsonObj)
        }


        override fun onSuccess(result: UploadErrors.PublishResult) {
            try {
                "onUploadComplete $mediaId $result"
 
                // Builds the database record with status 5 and the result's size, URLs, duration
                // and upload time.
                var uploadPhoto = MediaInfoEntity(mediaId, 0,
                    result.videoWidth, result.videoHeight, "", "", "", "",
                    result.coverUrl, result.videoUrl, result.duration,
                    5, 0, result.uploadTime)
                
                // Any exception in this block is printed and swallowed, so if the database update
                // throws, no success event is sent.
                controller.uploaders.remove(mediaId)
                MediaUploadDbHelper.getInstance(appContext).updateOnSuccess(uploadPhoto)

                // The success event always reports progress 100, whatever the last progress event
                // sent.
                if (listener != null) {
                    var jsonObj = JsonObject()
                    jsonObj.addProperty("id", mediaId)
                    jsonObj.addProperty("status", 5)
                    jsonObj.addProperty("progress", 100)
                    jsonObj.addProperty("videoCoverUrl", result.coverUrl)
                    jsonObj.addProperty("videoFilePath", videoPath)
                    jsonObj.addProperty("videoUrl", result.videoUrl)
                    jsonObj.addProperty("uploadCostTime", result.uploadTime)

                    "callbackBridge event $jsonObj"
                    
                    listener?.onEvent(jsonObj)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Code 1017 writes status 7 and reports through the responder under a fixed event name.
        // Any other code writes 6 and reports only through the listener, if one is set.
        override fun onError(publishCode: Int) {
            try {
                StringBuilder().append("onUploadFailure").append(" ").append(mediaId).append(" ").append(publishCode)
                controller.uploaders.remove(mediaId)
                // 1017: the upload was cancelled
                if (publishCode== 1017) {
                    "cancel upload " + mediaId
                    controller.uploaders.remove(mediaId)

                    MediaUploadDbHelper.getInstance(appContext).updateStatus(mediaId, 7)
                    var jsonObj = JsonObject()
                    jsonObj.addProperty("id", mediaId)
                    jsonObj.addProperty("status", 7)
                    responser.sendEvent("MEDIA_SELECT_UPLOAD_PROGRESS_EVENT", jsonObj)
                } else {
                    "upload failed " + mediaId

                    MediaUploadDbHelper.getInstance(appContext).updateStatus(mediaId, 6)

                    // The local copy lets the null check and the call use the same value; a
                    // mutable property cannot be smart-cast after the check.
                    var listener = listener
                    if (listener!=null) {
                        var jsonObj = JsonObject()
                        jsonObj.addProperty("id", mediaId)
                        jsonObj.addProperty("status", 6)
                        jsonObj.addProperty("videoFilePath", videoPath)
                        
                        listener.onEvent(jsonObj)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Passes this callback and the result to UploadResultHelper without changing any state
        // here.
        override fun onSpvResult(result: UploadErrors.PublishResult) {
            UploadResultHelper.notifyResult(this, result)
        }
    }

    class UploadController {
        val preUploads: HashMap<String, PreUploadEntity>
            get() = MediaUploadManager.preUploads

        val uploaders: HashMap<String, VideoUploader>
            get() = MediaUploadManager.uploaders

        /**
         * The pre-upload check and the uploader check run independently. An ID found in neither
         * map leaves everything unchanged and writes no status.
         */
        fun cancel(context: Context, mediaId: String) {
            if (preUploads.containsKey(mediaId)) {
                preUploads.remove(mediaId)

                "cancel pre upload success " + mediaId
            }

            if (uploaders.containsKey(mediaId)) {
                "cancel upload " + mediaId
                
                var uploader = uploaders.get(mediaId)
                // The entry is removed and status 7 is written before cancelUpload, so the map no
                // longer holds the uploader whatever it reports next.
                uploaders.remove(mediaId)

                var appContext = context.applicationContext
                MediaUploadDbHelper.getInstance(appContext).updateStatus(mediaId, 7)
                if (uploader!=null) {
                    uploader!!.cancelUpload()
                }
            }
        }

        /**
         * put replaces any pending entry with the same media ID.
         */
        fun addPreUpload(mediaId: String, bizId: Int, token: UploadSignatureInfo) {
            this.preUploads.put(mediaId, PreUploadEntity(bizId, token))

            "add to pre upload success " + mediaId
        }

        /**
         * Sets the listener on the shared object, replacing any earlier one for all uploads.
         */
        fun setListener(listener: BridgeEventListener) {
            MediaUploadManager.listener = listener
        }

        fun clearListener() {
            MediaUploadManager.listener = null
        }

        /**
         * The uploader is registered before its upload starts, so cancel can find it while the
         * upload is running. Status 4 is also written before the start.
         */
        fun startUpload(
            context: Context, bizId: Int, mVideoPath: String, mCoverPath: String, mediaId: String,
            token: UploadSignatureInfo, width: Int, height: Int, duration: Int, responser: MediaResponder
        ) {
            "start upload " + mediaId

            var uploader = VideoUploader(context)
            uploaders.put(mediaId, uploader)

            var appContext = context.applicationContext
            MediaUploadDbHelper.getInstance(appContext).updateStatus(mediaId, 4)

            // The width, height and duration go to the uploader in these counter fields.
            var appInfo = UploadErrors.UploadCounters()
            appInfo.sentCount = width
            appInfo.totalCount = height
            appInfo.failedCount = duration

            // The callback gets the application context, not the context that was passed in, for
            // its later database writes.
            var callback = UploadCallback(appContext, mediaId, mVideoPath, responser)
            
            uploader.startUpload(bizId, mVideoPath, appInfo, mCoverPath, token, callback)
        }
    }
}
