/*
 * View helpers that set visibility and return the view for chaining, and click listeners that drop
 * clicks arriving within an interval of the last handled one.
 */
package com.dalveren.android.foody.kit.common

import android.os.SystemClock
import android.view.View

/**
 * Hide a view but remain the view space,rather than remove views’ space based on which
 * the layout is arranged on the parent container.
 */
fun View.makeInvisible(): View {
    visibility = View.INVISIBLE
    return this
}

fun View.setDebouncedClick(interval: Long = 600, listener: (View) -> Unit) {
    val debouncedListener = object : View.OnClickListener {
        private var lastClickTime: Long = 0L

        override fun onClick(v: View) {
            // Example: with interval 600 and a click handled at 1000 ms, a click at 1400 is
            // dropped and one at 1700 runs. The clock counts from boot, so wall-clock changes have
            // no effect.
            if (SystemClock.elapsedRealtime() - lastClickTime < interval)
                return
            listener(v)
            // Recorded after the listener returns, so the window counts from the end of handling,
            // and nothing is recorded if the listener throws.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
    setOnClickListener(debouncedListener)
}

fun View.setDebouncedListener(listener: View.OnClickListener, interval: Long = 600) {
    val debouncedListener = object : View.OnClickListener {
        private var lastClickTime: Long = 0L

        override fun onClick(v: View) {
            if (SystemClock.elapsedRealtime() - lastClickTime < interval)
                return
            // Passes the view this extension was called on, not the clicked argument v.
            listener.onClick(this@setDebouncedListener)
            lastClickTime = SystemClock.elapsedRealtime()
        }
    }
    setOnClickListener(debouncedListener)
}

fun View.makeVisible(): View {
    visibility = View.VISIBLE
    return this
}
