package fpsdata

import e00.FpsRecord

/**
 * One measured stretch of frames: expectedTime is what the frames would take at the display's
 * rate, duration what they took; the difference is the time lost to dropped frames.
 */
class FpsSample(
    prevPage: String,
    page: String,
    scene: String,
    frameCount: Int,
    expectedTime: Long,
    duration: Long,
    buckets: IntArray
) : FpsRecord(prevPage, page, scene, frameCount, duration, maxOf(duration - expectedTime, 0L), buckets)
