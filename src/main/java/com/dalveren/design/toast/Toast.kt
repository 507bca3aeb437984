/*
 * Toast holds a message and an optional icon, and shows them through one of two paths. If the app
 * has a current activity and notifications are enabled, show builds a platform toast whose custom
 * view comes from inflatePredicate. Otherwise it wraps the same data in a ToastRequest and hands
 * it to ToastManager's queue, which draws it in-app.
 */
package com.dalveren.design.toast

import android.app.Activity
import android.view.View
import androidx.core.app.NotificationManagerCompat

class Toast @JvmOverloads constructor(
    val msg: String?,
    val iconResId: Int? = null,
    val inflatePredicate: (Activity, String, Int?) -> View = ToastManager::inflate
) {

    /**
     * The default expiry is ten times the display time. For LENGTH_SHORT, durationFor gives 2000
     * ms, so the expiry is 20000 ms.
     */
    @JvmOverloads
    fun show(
        duration: Int = android.widget.Toast.LENGTH_SHORT,
        expiryTimeMillis: Long = durationFor(duration) * 10,
        toastViewType: ToastViewType? = null
    ) {

        // A null message shows nothing on either path.
        if (msg == null) {
            return
        }

        val currentActivity = ToastManager.getCurrentActivity()
        val appContext = currentActivity?.applicationContext
        // appContext is null when ToastManager tracks no current activity, so that case also falls
        // back to the queue.
        if (appContext == null || !NotificationManagerCompat.from(appContext).areNotificationsEnabled()) {
            // A start time of -1 tells ToastRequest.isWithinDuration that the request has not been
            // shown yet, so it stays eligible.
            ToastManager.enqueue(
                ToastRequest(
                    startTimeMillis = -1L,
                    durationMillis = durationFor(duration),
                    msg = msg,
                    iconResId = iconResId,
                    inflatePredicate = inflatePredicate,
                    expireTimeMillis = expiryTimeMillis,
                    toastViewType = toastViewType
                )
            )
        } else {
            // The activity is looked up again here. If it has gone in the meantime, nothing is
            // shown and nothing is queued.
            ToastManager.getCurrentActivity()?.also {
                android.widget.Toast(appContext).apply {
                    setView(inflatePredicate(it, msg, iconResId))
                    // Any duration other than LENGTH_SHORT is mapped to LENGTH_LONG.
                    this.duration = if (duration == android.widget.Toast.LENGTH_SHORT) {
                        android.widget.Toast.LENGTH_SHORT
                    } else {
                        android.widget.Toast.LENGTH_LONG
                    }
                    setGravity(
                        android.view.Gravity.FILL_HORIZONTAL,
                        0,
                        0
                    )
                    show()
                }
            } ?: return
        }
    }

    /**
     * Only LENGTH_SHORT maps to 2000 ms. LENGTH_LONG, or any other value such as a raw millisecond
     * count, maps to 4000 ms.
     */
    fun durationFor(duration: Int): Long {
        return when (duration) {
            android.widget.Toast.LENGTH_SHORT -> 2000L
            else -> 4000L
        }
    }
}
