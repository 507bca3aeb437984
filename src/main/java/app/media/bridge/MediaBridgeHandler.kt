/*
 * Bridges media requests from a caller to the local upload database, the media selection SDK and
 * the upload controller, and answers each request through a MediaResponder. Database lookups turn
 * stored rows into JSON replies. Selection builds a job config from the request and opens the
 * album or preview UI, so the reply arrives later through a compression callback. startUpload
 * rewrites the upload token's domain and then takes one of four paths: a video still compressing,
 * an upload already running, an unknown id, or a new upload. Most methods reply code 0 with an
 * empty message, and failures use code 1.
 */
package app.media.bridge

import android.app.Activity
import android.content.Context
import app.base.BaseEntity
import app.cdn.CdnSwitchUtils
import app.mediaselect.MediaSelectBridge2
import app.upload4.BridgeEventListener
import app.upload4.MediaUploadManager
import app.util.image.Base64ImageEncoder
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest
import com.dalveren.sz.sysalia.SSZMediaManager
import com.dalveren.sz.sysalia.data.SSZMediaEditData
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo
import media.upload.db.MediaUploadDbHelper

/**
 * appContext is used only for the upload database helper and for cancelling uploads through the
 * controller.
 */
class MediaBridgeHandler(private val appContext:Context) {
    /**
     * Shared by both select methods to build the global config and open the album or preview
     * screen.
     */
    var mediaJobManager = MediaSelectBridge2()

    /**
     * Each id is cancelled through the upload controller, then a single success reply is sent
     * whatever the cancels did; an empty id list just replies success.
     */
    fun deleteMediaFiles(request: MediaOnlyIdsRequest, responser: MediaResponder) {
        for (id in request.ids) {
            MediaUploadManager.controller.cancel(appContext,id)
        }
        responser.sendResponse(MediaResponse(0, ""))
    }

    fun cleanMediaBefore(request: MediaCleanWithTimeRequest, responser: MediaResponder) {
        // The cut-off time is passed to the database helper as its decimal string, e.g.
        // 1700000000000 becomes "1700000000000".
        MediaUploadDbHelper.getInstance(appContext).deleteExpiredData(request.timestamp.toString())
        responser.sendResponse(MediaResponse(0, ""))
    }

    fun deleteMediaInfo(request: MediaOnlyIdsRequest, responser: MediaResponder) {
        // This removes stored rows only and does not go through the upload controller, unlike
        // deleteMediaFiles.
        MediaUploadDbHelper.getInstance(appContext).deleteByIds(request.ids)
        responser.sendResponse(MediaResponse(0, ""))
    }

    fun getMediaStatus(request: MediaGetStatusRequest, responser: MediaResponder) {
        val mediaInfo = MediaUploadDbHelper.getInstance(appContext).queryStatusById(request.id)

        // An unknown id gets code 1 with null data, so callers must check the code before reading
        // fields.
        if (mediaInfo == null) {
            responser.sendResponse(MediaResponse(1, "can't find id", null))
            return
        }

        val data = JsonObject()
        data.addProperty("id", mediaInfo.id)
        data.addProperty("type", mediaInfo.type)
        data.addProperty("status", mediaInfo.status)
        data.addProperty("width", mediaInfo.width)
        data.addProperty("height", mediaInfo.height)

        data.addProperty("imageFilePath", mediaInfo.imageFilePath)
        data.addProperty("imageUrl", mediaInfo.imageUrl)

        // The cover is sent twice: as a data URI read from the JPEG at videoCoverFilePath, and as
        // the raw path on the next line.
        data.addProperty("videoCover", Base64ImageEncoder.instance.readJpegAsDataUri(mediaInfo.videoCoverFilePath))
        data.addProperty("videoCoverFilePath", mediaInfo.videoCoverFilePath)
        data.addProperty("videoCoverUrl", mediaInfo.videoCoverUrl)
        data.addProperty("videoFilePath", mediaInfo.videoFilePath)
        data.addProperty("videoUrl", mediaInfo.videoUrl)
        data.addProperty("videoDuration", mediaInfo.videoDuration)

        responser.sendResponse(MediaResponse(0, "", data))
    }

    fun selectMedia(activity: Activity, request: MediaSelectRequest, responser: MediaResponder) {

        val config = mediaJobManager.buildGlobalConfig(activity)
        config.getGeneralConfig().setIntegrationType(request.source)
        config.getGeneralConfig().setBusinessId(request.bizIdForSysaLia)
        // The folder name is keyed by business id, e.g. bizIdForSysaLia "42" gives
        // "media_select_addon_42".
        config.getGeneralConfig().setMediaFolderName("media_select_addon_" + request.bizIdForSysaLia)

        config.getAlbumConfig().setMediaType(request.mediaType)
        config.getAlbumConfig().setMaxCount(request.maxSelectCount)
        config.getAlbumConfig().setMinDuration(request.videoMiniDuration)
        config.getAlbumConfig().setMaxDuration(request.videoMaxDuration)
        config.getAlbumConfig().setVideoMaxSize(request.videoMaxSize)

        // mediaType 0 maps to camera type 3; any other value, e.g. 2, is used unchanged as the
        // camera type.
        if (request.mediaType == 0) {
            config.getCameraConfig().setCameraType(3)
        } else {
            config.getCameraConfig().setCameraType(request.mediaType)
        }

        config.getCameraConfig().setMinDuration(request.videoMiniDuration)
        config.getCameraConfig().setMaxDuration(request.videoMaxDuration)

        val jobId = SSZMediaManager.getInstance().createMediaJob(config)
        // No reply is sent here; the responder goes into the compress callback, which answers once
        // the user's selection is handled.
        mediaJobManager.openAlbum(activity, jobId, MediaSelectBridge2.CompressCallback(activity, responser))
    }

    /**
     * Builds the same config as selectMedia, but opens the preview on the given edit list and
     * passes true as the callback's third argument.
     */
    fun selectMediaWithEdits(activity: Activity, request: MediaSelectRequest, mediaList: ArrayList<SSZMediaEditData>, responser: MediaResponder) {

        val config = mediaJobManager.buildGlobalConfig(activity)
        config.getGeneralConfig().setIntegrationType(request.source)
        config.getGeneralConfig().setBusinessId(request.bizIdForSysaLia)
        config.getGeneralConfig().setMediaFolderName("media_select_addon_" + request.bizIdForSysaLia)

        config.getAlbumConfig().setMediaType(request.mediaType)
        config.getAlbumConfig().setMaxCount(request.maxSelectCount)
        config.getAlbumConfig().setMinDuration(request.videoMiniDuration)
        config.getAlbumConfig().setMaxDuration(request.videoMaxDuration)
        config.getAlbumConfig().setVideoMaxSize(request.videoMaxSize)

        if (request.mediaType == 0) {
            config.getCameraConfig().setCameraType(3)
        } else {
            config.getCameraConfig().setCameraType(request.mediaType)
        }

        config.getCameraConfig().setMinDuration(request.videoMiniDuration)
        config.getCameraConfig().setMaxDuration(request.videoMaxDuration)

        val jobId = SSZMediaManager.getInstance().createMediaJob(config)
        mediaJobManager.openPreview(activity, jobId, mediaList, MediaSelectBridge2.CompressCallback(activity, responser, true))
    }

    fun registerUploadListener(listener: BridgeEventListener, responser: MediaResponder) {
        // Replaces the controller's listener; resetUploads clears it again.
        MediaUploadManager.controller.setListener(listener)
        responser.sendResponse(MediaResponse(0, ""))
    }

    fun startUpload(activity: Activity, request: MediaStartUploadRequest, responser: MediaResponder) {
        try {
            // A bad token, an empty services list or a non-SignatureBean first entry throws here
            // or below and lands in the catch, which replies actionResult 2.
            val uploadInfo = BaseEntity.fromJson(request.tokenForUpload, UploadSignatureInfo::class.java)
            val sourceDomain = CdnSwitchUtils.getCdnDomain(request.bizIdForUpload)
            // Only the first service's token has its domain swapped for the CDN domain chosen by
            // bizIdForUpload, and the rewritten uploadInfo is what every later branch uses.
            val newToken = CdnSwitchUtils.replaceDomain((uploadInfo.getServices().get(0) as SignatureBean).getToken(), sourceDomain)
            (uploadInfo.getServices().get(0) as SignatureBean).setToken(newToken)

            // A video still being compressed is answered with success and actionResult 1 first,
            // and only then queued as a pre-upload with the rewritten signature.
            if (MediaSelectBridge2.compressingVideoIds.contains(request.id)) {

                val data = JsonObject()
                data.addProperty("id", request.id)
                data.addProperty("actionResult", 1)

                responser.sendResponse(MediaResponse(0, "", data))

                MediaUploadManager.controller.addPreUpload(request.id,  request.bizIdForUpload, uploadInfo)

                return
            }

            // An id already in the controller's uploaders map gets the same actionResult 1 reply,
            // and no second upload is started.
            if (MediaUploadManager.controller.uploaders.containsKey(request.id)) {
                val data = JsonObject()
                data.addProperty("id", request.id)
                data.addProperty("actionResult", 1)

                responser.sendResponse(MediaResponse(0, "", data))
                return
            }


            // The database is read only after both in-memory checks, so a compressing or running
            // id is answered even if it has no stored row.
            val mediaInfo = MediaUploadDbHelper.getInstance(appContext).queryStatusById(request.id)
            if (mediaInfo == null){
                val data = JsonObject()
                data.addProperty("id", request.id)
                data.addProperty("actionResult", 2)

                responser.sendResponse(MediaResponse(1, "can't find id", data))
                return
            }

            // This branch sends no reply itself; the responder is handed to the controller, which
            // answers for the new upload.
            MediaUploadManager.controller.startUpload(
                activity,
                request.bizIdForUpload,
                mediaInfo.videoFilePath,
                mediaInfo.videoCoverFilePath,
                mediaInfo.id,
                uploadInfo,
                mediaInfo.width,
                mediaInfo.height,
                mediaInfo.videoDuration,
                responser
                )
        } catch (e: Throwable) {
            // Any Throwable is caught, and the reply is code 1 carrying the exception message, or
            // an empty string when the message is null.
            e.printStackTrace()

            val data = JsonObject()
            data.addProperty("id", request.id)
            data.addProperty("actionResult", 2)


            responser.sendResponse(MediaResponse(1, if (e.message != null) e.message!! else "", data))
        }
    }

    fun resetUploads(responser: MediaResponder) {
        // Only the listener is cleared; running uploads aren't touched here.
        MediaUploadManager.controller.clearListener()
        responser.sendResponse(MediaResponse(0, ""))
    }
}
