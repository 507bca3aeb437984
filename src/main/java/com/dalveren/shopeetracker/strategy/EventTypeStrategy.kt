/*
 * Holds one event type's upload settings and backs them off on failure: a failed send halves the
 * batch size and doubles the interval, and a success restores the default values.
 */
package com.dalveren.shopeetracker.strategy

import kotlin.math.max
import kotlin.math.min

class EventTypeStrategy(
    var enable: Boolean = true,
    var threshold: Int = 20,
    var interval: Int = 10,
    var sendCount: Int = 100,
    var maxDataSize: Int = 1024 * 1024, // 1M
    var shouldUpload: Boolean = true,
    var singleMaxDataSize: Int = 1024 * 200 // 200K
){
    var defaultInterval: Int = interval

    var defaultSendCount: Int = sendCount

    var currentCount = 0

    var lastSendTime = 0L

    private val minSendCount: Int = 1

    private val maxInterval: Int = 600


    /**
     * For example, sendCount 100 becomes 50 and interval 400 becomes 600 because of the cap; an
     * interval of 0 becomes 1.
     */
    fun failHandle() {
        sendCount = max(minSendCount, sendCount / 2)  // sendCount / 2
        interval = min(maxInterval, max(interval * 2, 1)) // interval * 2
    }

    fun successHandle() {
        sendCount = defaultSendCount
        interval = defaultInterval
    }
}
