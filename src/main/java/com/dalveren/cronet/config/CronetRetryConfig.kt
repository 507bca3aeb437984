/*
 * Holds retry settings as read-only lists and numbers; the lists default to empty, duration and
 * interval default to -1, and canRetryTaskTimeLimit defaults to 60 * 1000 = 60000.
 */
package com.dalveren.cronet.config

import androidx.annotation.Keep

@Keep
data class CronetRetryConfig(
        val errorCode: List<Int> = ArrayList(),
        val methods: List<String> = ArrayList(),
        val duration: Long = -1L,
        val interval: Long = -1L,
        val canRetryTaskTimeLimit: Long = 60 * 1000L,
        val hostWhiteList: List<String> = ArrayList(),
        val pathBlackList: List<String> = ArrayList()) {
    fun string(): String {
        return "$errorCode $methods duration:$interval $hostWhiteList $pathBlackList"
    }
}
