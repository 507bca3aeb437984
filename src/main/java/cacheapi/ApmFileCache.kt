package cacheapi

import java.io.File

/** A cache folder handed out by FileCacheService. */
interface ApmFileCache {
    fun file(): File

    fun path(): String

    val directory: File
        get() = file()
}
