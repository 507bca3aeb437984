package com.dalveren.luban.base.filecache.extension

import com.dalveren.luban.base.filecache.service.CacheDirectory
import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.Writer

// File helpers of the monitors' caches: failures are reported as false/null, never thrown.

fun File.createNewFileSafely(): Boolean {
    return try {
        parentFile?.mkdirs()
        createNewFile()
    } catch (e: IOException) {
        false
    } catch (e: SecurityException) {
        false
    }
}

/** Deletes the file if it is there and creates it empty. */
fun File.recreateFile(): Boolean {
    if (exists()) delete()
    return createNewFileSafely()
}

/**
 * A new empty file in this cache directory, named after the current time with the given suffix;
 * null when it can't be created.
 */
fun CacheDirectory.createFileSafely(suffix: String): File? {
    val file = File(directory, "${System.currentTimeMillis()}.$suffix")
    return if (file.createNewFileSafely()) file else null
}

fun File.makeDirsSafely(): Boolean {
    return try {
        exists() || mkdirs()
    } catch (e: SecurityException) {
        false
    }
}

fun <T> File.readSafely(block: (BufferedReader) -> T): T? {
    return try {
        bufferedReader().use(block)
    } catch (e: IOException) {
        null
    }
}

/** The directories (dirs = true) or the files of this folder, the most recently modified first. */
fun File.listFilesSortedByModified(dirs: Boolean = false): List<File> {
    return (listFiles()?.filter { it.isDirectory == dirs } ?: emptyList())
        .sortedByDescending { it.lastModified() }
}

/** Appends to the file through [block]'s writer; false when writing fails. */
fun File.appendSafely(block: Writer.() -> Unit): Boolean {
    return try {
        FileWriter(this, true).buffered().use { it.block() }
        true
    } catch (e: IOException) {
        false
    }
}

/** Hands the file's reader to [block]; a failure goes to [onError] instead of being thrown. */
fun File.readSafelyWithHandler(block: (BufferedReader) -> Unit, onError: (Throwable) -> Unit) {
    try {
        bufferedReader().use(block)
    } catch (t: Throwable) {
        onError(t)
    }
}

/**
 * Appends to the file through [block]'s writer; a failure goes to [onError] and gives false.
 */
fun File.appendSafelyWithHandler(block: (Writer) -> Unit, onError: (Throwable) -> Unit): Boolean {
    return try {
        FileWriter(this, true).buffered().use(block)
        true
    } catch (t: Throwable) {
        onError(t)
        false
    }
}

/** The file of that name in this cache directory; it may not exist. */
fun CacheDirectory.resolveFile(name: String): File = File(directory, name)

/** The file of that name in this cache directory, created when missing; null when it can't be. */
fun CacheDirectory.resolveAndCreateFile(name: String): File? {
    val file = resolveFile(name)
    return if (file.exists() || file.createNewFileSafely()) file else null
}

/** Writes the file anew through [block]'s writer; false when writing fails. */
fun File.writeSafely(block: (Writer) -> Unit): Boolean {
    return try {
        FileWriter(this, false).buffered().use(block)
        true
    } catch (e: IOException) {
        false
    }
}
