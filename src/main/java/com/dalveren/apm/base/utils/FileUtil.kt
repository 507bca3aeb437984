package com.dalveren.apm.base.utils

import com.dalveren.apm.base.log.ApmLog
import fileread.LineCallback
import java.io.File

object FileUtil {
    /**
     * Hands each line of the file to the callback; a file that is missing or cannot be read gives
     * no lines.
     */
    fun readByLine(file: File, callback: LineCallback) {
        try {
            file.bufferedReader().useLines { lines -> lines.forEach { callback.onLine(it) } }
        } catch (e: Exception) {
            ApmLog.error("FileUtil", "[readByLine] ${file.path}", e)
        }
    }

    /** Loads the native library lib<name>.so; false (logged) when it can't be loaded. */
    fun loadLibrary(name: String): Boolean {
        return try {
            System.loadLibrary(name)
            true
        } catch (e: Throwable) {
            ApmLog.error("FileUtil", "[loadLibrary] $name", e)
            false
        }
    }

    /** Writes content to the file at path (appended or replacing it); failures are only logged. */
    fun writeToFile(path: String, content: String, append: Boolean) {
        try {
            if (append) File(path).appendText(content) else File(path).writeText(content)
        } catch (e: Exception) {
            ApmLog.error("FileUtil", "[writeToFile] $path", e)
        }
    }
}
