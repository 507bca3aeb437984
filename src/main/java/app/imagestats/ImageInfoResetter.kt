/*
 * Overwrites cache-hit flags and timing fields on an ImageInfo. Flags are set for the chosen case,
 * times become -1.0 and durations 0.0, and any field a function does not name keeps its value.
 */
package app.imagestats

import monitor.image.ImageInfo

object ImageInfoResetter {

    /**
     * Marks a disk-cache hit; disk and decode timings are left as they are.
     */
    fun resetDisplayState(imageInfo: ImageInfo) {
        imageInfo.hitDiskCache = true
        imageInfo.hitMemoryCache = false
        imageInfo.memoryLoadStartTime = -1.0
        imageInfo.memoryLoadEndTime = -1.0
        imageInfo.downloadStartTime = -1.0
        imageInfo.downloadEndTime = -1.0
        imageInfo.downloadTime = 0.0
    }

    /**
     * Marks a memory-cache hit and also sets decodeFinished to false; memory load times are kept.
     */
    fun applyPlaceholderState(imageInfo: ImageInfo) {
        imageInfo.hitMemoryCache = true
        imageInfo.hitDiskCache = false
        imageInfo.decodeFinished = false
        imageInfo.diskLoadStartTime = -1.0
        imageInfo.diskLoadEndTime = -1.0
        imageInfo.diskLoadDuration = 0.0
        imageInfo.downloadStartTime = -1.0
        imageInfo.downloadEndTime = -1.0
        imageInfo.downloadTime = 0.0
        imageInfo.decodeStartTime = -1.0
        imageInfo.decodeEndTime = -1.0
    }

    fun clearSizeState(imageInfo: ImageInfo) {
        imageInfo.hitMemoryCache = false
        imageInfo.hitDiskCache = false
        imageInfo.memoryLoadStartTime = -1.0
        imageInfo.memoryLoadEndTime = -1.0
        imageInfo.diskLoadStartTime = -1.0
        imageInfo.diskLoadEndTime = -1.0
        imageInfo.diskLoadDuration = 0.0
    }
}
