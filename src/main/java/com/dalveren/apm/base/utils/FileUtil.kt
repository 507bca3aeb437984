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

    /** Writes content to the file at path (appended or replacing it); failures are only logged. */
    fun writeToFile(path: String, content: String, append: Boolean) {
        try {
            if (append) File(path).appendText(content) else File(path).writeText(content)
        } catch (e: Exception) {
            ApmLog.error("FileUtil", "[writeToFile] $path", e)
        }
    }
}
