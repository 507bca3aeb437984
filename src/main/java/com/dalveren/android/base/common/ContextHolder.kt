/*
 * Holds one optional global hook that can wrap and receive a Context.
 */
package com.dalveren.android.base.common

import android.content.Context

object ContextHolder {
    var hook : ContextHook? = null

    interface ContextHook {
        fun wrapBase(base: Context): Context?
        fun attach(context: Context)
    }
}
