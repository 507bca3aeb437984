/*
 * File helpers for the cache: create or check directories and files and report success as a
 * Boolean, measure sizes, open a buffered reader or an appending writer through safelyCreate and
 * safelyUse, and list files or subdirectories newest first.
 */
package com.dalveren.apm.filecache.service.extension

import com.dalveren.apm.base.log.ApmLog

internal fun java.io.File.ensureDirectory():Boolean {
    // An existing plain file with this name gives false rather than being replaced.
    return if (exists()) {
        isDirectory
    } else {
        mkdirs()
    }
}

/**
 * Leaves an existing empty file untouched; otherwise deletes it and recreates it so the result is
 * an empty file. A non-empty directory fails at delete and gives false.
 */
internal fun java.io.File.resetFile(): Boolean {
    return if (!exists()) {
        ensureFile()
    } else if (isFile && length() == 0L) {
        true
    } else if (!delete()) {
        false
    } else {
        createNewFile()
    }
}

internal fun java.io.File.ensureFile(): Boolean {
    return when {
        exists() -> this.isFile
        // A null parent means the path has no directory part, so creation goes ahead directly.
        parentFile == null || parentFile!!.ensureDirectory() -> {
            try {
                createNewFile()
            } catch (error: java.io.IOException) {
                ApmLog.error("FileExtension", "[ensureFileExist] fail: ", error)
                false
            }
        }
        else -> false
    }
}

internal fun java.io.File.getSize(): Long {
    return if (isDirectory) {
        // Sums only regular files at any depth; directory entries add nothing themselves.
        walk()
            .filter { it.isFile }
            .sumOf { it.length() }
    } else {
        this.length()
    }
}

// Returns null when the file cannot be opened or the action fails.
internal inline fun <T> java.io.File.safelyRead(crossinline action: (it: java.io.BufferedReader) -> T): T? {
    val reader: java.io.BufferedReader? = safelyCreate {
        java.io.BufferedReader(java.io.InputStreamReader(java.io.FileInputStream(this)))
    }

    return safelyUse({ reader }) {
        action.invoke(it)
    }
}

// Appends to the file.
internal inline fun java.io.File.safelyWrite(crossinline action: (it: java.io.BufferedWriter) -> Unit) {
    val writer: java.io.BufferedWriter? = safelyCreate {
        java.io.BufferedWriter(java.io.OutputStreamWriter(java.io.FileOutputStream(this, true)))
    }

    safelyUse({ writer }) {
        action.invoke(it)
        // Flushing after the action pushes the appended text to the file.
        it.flush()
    }
}

// Files below this directory, most recently modified first.
internal fun java.io.File.traverseCache(): kotlin.sequences.Sequence<java.io.File> {
    return walk()
        .filter { it.isFile }
        .map { it to it.lastModified() }
        .sortedByDescending { it.second }
        .map { it.first }
}

// Direct subdirectories, most recently modified first.
internal fun java.io.File.traverseFirstLevelFolder(): kotlin.sequences.Sequence<java.io.File> {
    return walk()
        .maxDepth(1)
        .filter { it.isDirectory && it.absoluteFile != this }
        .map { it to it.lastModified() }
        .sortedByDescending { it.second }
        .map { it.first }
}
