/*
 * ToastRequest holds one queued toast's content and timing. startTimeMillis is mutable and is -1
 * until the toast starts, while createdTimeMillis is fixed at construction. Staleness is judged
 * against the start time, and expiry against the creation time.
 */
package com.dalveren.design.toast

import android.app.Activity
import android.view.View

data class ToastRequest(
    var startTimeMillis: Long,
    val durationMillis: Long,
    val msg: String,
    val iconResId: Int?,
    val inflatePredicate: (Activity, String, Int?) -> View = ToastManager::inflate,
    val expireTimeMillis: Long,
    val toastViewType: ToastViewType? = null
) {
    /**
     * Because this is declared in the body, it is left out of equals and copy, so a copy gets a
     * fresh creation time.
     */
    val createdTimeMillis = System.currentTimeMillis()

    fun isWithinDuration(): Boolean {
        val now = System.currentTimeMillis()
        val start = startTimeMillis
        // The window is half the duration: 4000 ms allows 2000 ms after the start.
        val totalDuration = durationMillis / 2
        // A start time of -1 marks a request that has not started yet
        return start == -1L || (now - start <= totalDuration)
    }

    fun isExpired(): Boolean {
        val now = System.currentTimeMillis()
        // Expiry counts from creation, not from the start. With expireTimeMillis 20000, a request
        // is expired 20000 ms after it was built.
        return now > createdTimeMillis + expireTimeMillis
    }
}
