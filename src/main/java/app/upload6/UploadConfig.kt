/*
 * Holds upload limits. interval and sendCount change only through backoff and through reset, which
 * restores the constructor values. lastUploadTime and pendingCount are writable from outside.
 */
package app.upload6

/**
 * 上传配置类，用于控制数据上传的阈值、间隔、发送条数及大小限制，并支持退避与恢复。
 */
class UploadConfig(
    val enable: Boolean = true,
    val threshold: Int = 20,
    interval: Int = 10,
    sendCount: Int = 100,
    val maxDataSize: Int = 1 * 1024 * 1024,
    val shouldUpload: Boolean = true,
    val singleMaxDataSize: Int = 200 * 1024
) {
    /** 当前上传间隔 */
    var interval: Int = interval
        private set

    /** 当前每次发送数量 */
    var sendCount: Int = sendCount
        private set

    /** 上次上传时间戳 */
    var lastUploadTime: Long = 0L

    /** 待上传数据计数 */
    var pendingCount: Int = 0

    /** 默认上传间隔 */
    private val defaultInterval: Int = interval

    /** 默认发送数量 */
    private val defaultSendCount: Int = sendCount

    /** 最小发送数量 */
    private val minSendCount: Int = 1

    /** 最大上传间隔 */
    private val maxInterval: Int = 600

    /**
     * 减半每次发送数量并加倍上传间隔，分别不低于下限、不超过上限。
     */
    fun backoff() {
        // Example: starting from 100 and 10, repeated calls give 50/20, 25/40, 12/80, 6/160, 3/320
        // and 1/600, then stay at 1 and 600.
        sendCount = maxOf(minSendCount, sendCount / 2)
        interval = minOf(maxInterval, interval * 2)
    }

    /**
     * 恢复初始的发送数量和上传间隔。
     */
    fun reset() {
        sendCount = defaultSendCount
        interval = defaultInterval
    }
}
