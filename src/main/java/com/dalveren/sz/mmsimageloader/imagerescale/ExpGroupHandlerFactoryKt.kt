/*
 * Reads the A/B value for the image URL experiment once, on first access, logs it, and maps it to
 * an ImageRescaleExpGroup; any unrecognised value gives DEFAULT.
 */
@file:JvmName("ExpGroupHandlerFactoryKt")

package com.dalveren.sz.mmsimageloader.imagerescale

import com.dalveren.sz.mmsimageloader.utils.ImageLoaderLog
import app.device.MmsSdkUtils

val currentExpGroup by lazy {
    val abTestingGroup = MmsSdkUtils.getAbValue("imageloader_url_generation_foody_android")
    ImageLoaderLog.logDebug("ImageRescaleExpGroup", "abTestingGroup = $abTestingGroup")
    when (abTestingGroup) {
        "group_a" -> ImageRescaleExpGroup.GROUP_A
        "group_b" -> ImageRescaleExpGroup.GROUP_B
        "group_c" -> ImageRescaleExpGroup.GROUP_C
        else -> ImageRescaleExpGroup.DEFAULT
    }
}
