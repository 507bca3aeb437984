package com.dalveren.sz.library.livechat.view.filepreview

import android.util.Log

/** Verbose log under this string as the tag; the message is built only when called. */
internal inline fun String.logv(message: () -> String) {
    Log.v(this, message())
}
