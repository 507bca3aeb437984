package com.dalveren.gfs.uploader

import app.progress.ProgressListener
import java.io.File

/**
 * 文件上传所需要的参数
 */
class UploadInfo(
    val file: File,

    val fileMD5: String? = null,

    val userID: Int? = null,

    val token: String? = null,

    /**
     * 上传来源
     */
    val uploadFrom: Int = 0,

    /**
     * 类型
     */
    val uploadType: Int = 7,

    val app: Int = 10,

    val progressListener: ProgressListener? = null
)
