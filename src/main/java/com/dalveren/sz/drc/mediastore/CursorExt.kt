package com.dalveren.sz.drc.mediastore

import android.database.Cursor
import com.dalveren.android.log.impl.LogManager

/**
 * Runs block on the cursor and always closes it; a failure while reading is logged and dropped,
 * so the caller keeps whatever it had gathered.
 */
internal inline fun Cursor.tryUseAndClose(block: Cursor.() -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        LogManager.info("LocalMediaLoader") { e.message.toString() }
    } finally {
        close()
    }
}
