package com.dalveren.sz.drc.utils

/**
 * Checks on folder names and media paths read from the media store.
 */
object MediaPathUtils {
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** A media row without a usable file path cannot be shown or opened. */
    fun isInvalidPath(path: String?): Boolean = path.isNullOrBlank()
}
