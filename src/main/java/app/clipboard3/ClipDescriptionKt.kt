/*
 * Reads a clip description's first MIME type, giving null when none exists or reading throws.
 */
package app.clipboard3

import android.content.ClipDescription

/**
 * 剪贴板
 */

fun ClipDescription.getFirstMimeType(): String? {
    return try {
        if (mimeTypeCount < 1) {
            null
        } else {
            getMimeType(0)
        }
    } catch (e: Throwable) {
        null
    }
}
