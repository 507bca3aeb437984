/*
 * Builds an AsyncHandler on this looper, with async as its asynchronous-message flag.
 */
package com.dalveren.luban.threads

import android.os.Handler
import android.os.Looper

fun Looper.createAsyncHandler(async: Boolean): Handler {
    return AsyncHandler(this, async)
}
