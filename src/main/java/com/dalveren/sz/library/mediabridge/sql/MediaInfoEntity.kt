/*
 * Holds one image or video record: local file paths, remote URLs, size, duration, a status code
 * and timing values. The companion gives column names that match the property names one for one,
 * plus the codes the type and status fields take.
 */
package com.dalveren.sz.library.mediabridge.sql

import androidx.annotation.Keep

@Keep
data class MediaInfoEntity(
        val id: String,
        val type: Int = 0, // 类型 1：图片 2：视频
        val width: Int = 0, // 视频宽度
        val height: Int = 0, // 视频高度
        val imageFilePath: String = "", // 图片1：封面图，2：视频截帧
        val videoCoverFilePath: String = "", // 视频封面截帧
        val videoFilePath: String = "",
        val imageUrl: String = "",
        val videoCoverUrl: String = "",
        val videoUrl: String = "",
        val videoDuration: Int = 0 , // 视频时长
        val status: Int = 0,
        val lastUpdateTime: Long = 0L,
        val uploadCostTime:Long = 0L,
    ) {

    companion object {

        const val COLUMN_ID = "id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_WIDTH = "width"
        const val COLUMN_HEIGHT = "height"
        const val COLUMN_IMAGE_PATH = "imageFilePath"
        const val COLUMN_VIDEO_COVER_PATH = "videoCoverFilePath"
        const val COLUMN_VIDEO_PATH = "videoFilePath"
        const val COLUMN_IMAGE_URL = "imageUrl"
        const val COLUMN_VIDEO_COVER_URL = "videoCoverUrl"
        const val COLUMN_VIDEO_URL = "videoUrl"
        const val COLUMN_VIDEO_DURATION = "videoDuration"
        const val COLUMN_STATUS = "status"
        const val COLUMN_LAST_UPDATE_TIME = "lastUpdateTime"
        const val COLUMN_UPLOAD_COST_TIME = "uploadCostTime"

        const val TYPE_IMAGE = 1
        const val TYPE_VIDEO = 2

        /**
         * The default of 0 for status and for type matches none of these codes, so a record built
         * with defaults has no stage yet.
         */
        const val STATUS_COMPRESSING = 1 // 正在压缩
        const val STATUS_COMPRESSION_SUCCESS = 2 // 待上传
        const val STATUS_COMPRESSION_FAIL = 3 // 压缩失败 终止态
        const val STATUS_UPLOADING = 4 // 正在上传
        const val STATUS_UPLOAD_SUCCESS = 5 // 上传完成 终止态
        const val STATUS_UPLOAD_FAIL = 6 // 上传失败 终止态
        const val STATUS_UPLOAD_CANCEL = 7 // 取消  终止态
    }
}
