package com.dalveren.shopeetracker.utils

import android.util.Log

/**
 * The tracker's log: debug lines under a tag, errors with their stack trace.
 */
object Logger {
    private const val TAG = "ShopeeTracker"

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message ?: "")
    }

    @JvmStatic
    fun debug(tag: String, message: String?) {
        Log.d(tag, message ?: "")
    }

    @JvmStatic
    fun debug(e: Throwable) {
        Log.d(TAG, e.message, e)
    }

    @JvmStatic
    fun warn(message: String?) {
        Log.w(TAG, message ?: "")
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, message ?: "")
    }

    @JvmStatic
    fun error(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
