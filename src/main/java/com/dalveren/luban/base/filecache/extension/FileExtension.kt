package com.dalveren.luban.base.filecache.extension

import java.io.BufferedReader
import java.io.File
import java.io.IOException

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
fun File.listFilesSortedByModified(dirs: Boolean): List<File> {
    return (listFiles()?.filter { it.isDirectory == dirs } ?: emptyList())
        .sortedByDescending { it.lastModified() }
}
