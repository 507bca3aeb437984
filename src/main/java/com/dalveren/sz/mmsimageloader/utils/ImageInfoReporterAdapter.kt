/*
 * Adapts the reporter to the listener interface: each onImageInfo call passes the same object,
 * unchanged, to reporter.onGetImageInfo.
 */
package com.dalveren.sz.mmsimageloader.utils

import app.trace.ImageInfoListener
import imageloaderapi.ImageInfoListener as ImageInfoReporter

/**
 * 将 ImageInfoReporter 适配为 ImageInfoListener，
 * 收到的图片信息直接转交给 reporter 上报。
 */
class ImageInfoReporterAdapter(private val reporter: ImageInfoReporter) : ImageInfoListener {

    override fun onImageInfo(imageInfo: Any) {
        reporter.onGetImageInfo(imageInfo)
    }
}
