/*
 * Turns a picture at a path into a cached preview and thumbnail and describes both as a
 * ChatImageInfo. The source is decoded scaled to the preview size, JPEG-encoded and saved. A
 * thumbnail is then cut from the same bitmap and saved beside it. Null is returned as soon as
 * decoding or either save fails.
 */
package com.dalveren.foody.driver.im.utils

import android.net.Uri
import com.dalveren.protocol.shop.ChatImageInfo
import app.imageconfig.ImageSizeConfig

class ChatImageFactory {
    companion object {
        fun createChatImageInfo(config: ImageSizeConfig, path: String): ChatImageInfo? {
            val uri = Uri.parse(path)
            val bitmap = ImageProcessor.getInstance().loadScaledBitmap(
                uri,
                config.previewWidth,
                config.previewHeight
            ) ?: return null

            val previewBytes =
                ImageProcessor.getInstance().convertToJpeg(bitmap, config.previewQuality)
            val imageUrl = ImgFileCache.saveImage(previewBytes) ?: return null

            val thumbBitmap =
                ImageProcessor.generateExactThumb(bitmap, config.thumbWidth, config.thumbHeight)
            val thumbBytes = ImageProcessor.getInstance().convertToJpeg(thumbBitmap, config.thumbQuality)
            val thumbUrl = ImgFileCache.saveThumb(imageUrl, thumbBytes) ?: return null

            // The size is read back from the saved thumbnail file, so the reported width and
            // height match what was written.
            val thumbSize = ImageProcessor.getImageSize(Uri.parse("file://$thumbUrl"))

            if (!bitmap.isRecycled) {
                bitmap.recycle()
            }

            return ChatImageInfo.Builder()
                .imageUrl(imageUrl)
                .thumbUrl(thumbUrl)
                .thumbHeight(thumbSize.height)
                .thumbWidth(thumbSize.width)
                .build()
        }
    }
}
