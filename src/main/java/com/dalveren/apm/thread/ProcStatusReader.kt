/*
 * Reads the current process's /proc status file and returns the trimmed values of the requested
 * keys. It returns null when no key is given or the file is not a readable regular file. Only
 * lines that split on ':' into exactly two parts, with a trimmed name matching a key, are kept.
 * Reading stops as soon as the match count equals the number of keys; keys absent from the file
 * are simply missing from the map.
 */
package com.dalveren.apm.thread

import com.dalveren.apm.filecache.service.extension.safelyRead
import java.io.File

internal class ProcStatusReader {
    fun readProcStatus(vararg keys: String): Map<String, String>? {
        if (keys.isEmpty()) {
            return null
        }

        val pid = android.os.Process.myPid()

        val memoryPath = "/proc/$pid/status"

        val file = File(memoryPath)

        if (!file.exists() || !file.isFile || !file.canRead()) {
            return null
        }

        val valuesMap = HashMap<String, String>()
        var readyKeys = 0

        file.safelyRead { reader ->
            reader.lineSequence()
                .forEach { line->
                    if (line.isBlank()) {
                        return@forEach
                    }

                    // A line such as "Threads:\t42" splits into two parts, and trimming gives the
                    // key "Threads" and the value "42".
                    val keyValue = line.split(":")
                    if (keyValue.size != 2) {
                        return@forEach
                    }

                    val key = keyValue[0].trim()
                    val matchedKey = keys.firstOrNull { it == key }

                    if (matchedKey == null) {
                        return@forEach
                    }

                    val value = keyValue[1].trim()

                    valuesMap[key] = value
                    readyKeys++

                    // Stop reading once every requested key was found
                    if (readyKeys == keys.size) {
                        // Returning from the outer lambda also ends the sequence loop, so the
                        // remaining lines are never read.
                        return@safelyRead
                    }
                }
        }

        return valuesMap
    }
}
