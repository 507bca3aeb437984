/*
 * Reports an event as oversize when its UTF-8 byte length exceeds its type's singleMaxDataSize;
 * types without a config are never oversize.
 */
package com.dalveren.luban.tracker.base.eventHandler

import app.upload6.UploadConfig
import app.upload6.UploadConfigs

object EventSizeFilter {
    fun isOversize(data: String, type: Int): Boolean {
        val config: UploadConfig? = UploadConfigs.configs[type]
        if (config == null) {
            return false
        }
        val bytes = data.toByteArray()
        return bytes.size > config.singleMaxDataSize
    }
}
