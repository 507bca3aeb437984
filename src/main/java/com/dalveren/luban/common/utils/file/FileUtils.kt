/*
 * Companion-object helpers that copy files and folder trees, read files as bytes, Base64 or
 * trimmed text, and append process diagnostics to a Writer: open file descriptors, memory maps and
 * heap figures. Most readers and copiers catch failures, log them through LLog, and return false,
 * null or partial text instead of throwing. copyFile does not follow that rule and propagates
 * IOException. Each write* method writes its header, ignores errors while it gathers data, and
 * ends with a blank line, so several calls in a row build one sectioned report.
 */
package com.dalveren.luban.common.utils.file

import android.app.ActivityManager
import android.content.Context
import android.os.Debug
import android.system.Os
import android.text.TextUtils
import android.util.Base64
import app.context.AppContextHolder
import com.dalveren.luban.base.filecache.extension.createNewFileSafely
import com.dalveren.luban.base.filecache.extension.readSafely
import com.dalveren.luban.base.logger.LLog
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.Writer

class FileUtils {

    companion object {

        /**
         * Only an IOException from close is caught and logged, so cleanup in a finally block
         * cannot hide the earlier error; other exceptions still propagate.
         */
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                LLog.instance.logException(
                    "FileUtils",
                    e,
                    "Failed to close resource"
                )
            }
        }

        /**
         * Copies a file, or a folder with everything under it, into destDir under the same
         * name(s); e.g. the ANR trace folder into the looper's report folder.
         */
        fun copyDir(src: File, destDir: File) {
            // Directories are recreated under destDir and walked recursively; e.g. copyDir(a, out)
            // with a/x/f.txt produces out/a/x/f.txt. A null listFiles result skips that folder,
            // and each failed file copy is only logged.
            if (src.isDirectory) {
                val target = File(destDir, src.name).apply { mkdirs() }
                src.listFiles()?.forEach { child ->
                    if (child.isDirectory) copyDir(child, target)
                    else copyFileSafely(child, File(target, child.name))
                }
            } else {
                copyFileSafely(src, File(destDir, src.name))
            }
        }

        /**
         * Returns false for a missing source or for any Throwable, which is logged; it returns
         * true only after copyFile completes.
         */
        fun copyFileSafely(srcFile: File, dstFile: File): Boolean {
            return try {
                if (!srcFile.exists()) {
                    return false
                }
                dstFile.createNewFileSafely()
                copyFile(srcFile, dstFile)
                true
            } catch (e: Throwable) {
                LLog.instance.logException("FileUtils", e, "copyFile failed:")
                return false
            }
        }

        /**
         * 复制文件
         */
        @Throws(IOException::class)
        @JvmStatic
        fun copyFile(source: File?, dest: File) {
            // Missing parent folders are created first, because FileOutputStream cannot create a
            // file inside a directory that does not exist.
            val parentFile = dest.parentFile
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            // The input is opened outside the try, so a missing or unreadable source throws before
            // there is anything to close.
            val input = FileInputStream(source)
            var output: FileOutputStream? = null
            try {
                // append=false truncates any existing content at dest before writing.
                output = FileOutputStream(dest, false)
                val t = ByteArray(1000)
                var len: Int
                while (true) {
                    len = input.read(t)
                    // read returns -1 at end of stream, and any non-positive count stops the loop.
                    if (len <= 0) {
                        break
                    } else {
                        output.write(t, 0, len)
                    }

                }
            } finally {
                // Both streams are closed even when a read or write throws; output is still null
                // if opening dest failed, and closeQuietly accepts that.
                closeQuietly(input)
                closeQuietly(output)
            }
        }

        /**
         * 将文件转成base64 字符串
         */
        @JvmStatic
        fun fileToBase64(file: File): String? {
            var base64: String? = null
            var `in`: FileInputStream? = null
            try {
                `in` = FileInputStream(file)
                // A single read fills a buffer sized by available(), and only the count actually
                // read is encoded; NO_WRAP keeps the Base64 text on one line.
                val bytes = ByteArray(`in`.available())
                val length = `in`.read(bytes)
                base64 = Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP)
            } catch (e: Exception) {
                LLog.instance.logException("FileUtils", e, "fileToBase64 failed ")
            } finally {
                if (`in` != null) {
                    try {
                        `in`.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            // Stays null when opening, reading or encoding failed.
            return base64
        }

        /**
         * Each non-blank line is trimmed and indented by two spaces, and blank lines are not
         * counted; e.g. maxLine 2 with five non-blank lines outputs the first two, then "......"
         * and "(number of records: 5)".
         */
        fun getFileContent(pathname: String, maxLine: Int): String {
            val builder = StringBuilder()
            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(pathname))

                var line: String? = null
                var validLine = 0

                while (reader.readLine().also { line = it } != null) {
                    // The trim drops spaces and all control characters at both ends, so lines that
                    // hold only whitespace are skipped.
                    val trimStr = line?.trim { it <= ' ' }
                    if (trimStr.isNullOrEmpty()) {
                        continue
                    }
                    validLine++
                    // maxLine为0，表示不限制
                    if (maxLine == 0 || validLine <= maxLine) {
                        builder.append("  ").append(trimStr)
                            .append("\n")
                    }
                }
                // Reading continues past the limit only to count the total for this summary; a
                // negative maxLine appends no lines and no summary.
                if (maxLine >= 1 && validLine > maxLine) {
                    builder.append("  ......\n")
                        .append("  (number of records: ").append(validLine).append(")\n")
                }
            } catch (e: Exception) {
                // On failure the method returns whatever lines were built before the error, which
                // may be an empty string.
                LLog.instance.logException("FileUtils", e, "getFileContent failed->")
            } finally {
                try {
                    reader?.close()
                } catch (ignored: Exception) {
                }
            }

            return builder.toString()
        }

        @JvmStatic
        fun getFileData(file: File): ByteArray? {
            // Missing paths and directories return null with a warning, and a read error returns
            // null; otherwise the whole file is loaded into memory.
            if (!file.exists()) {
                LLog.instance.logWarn("FileUtils", "getFileData, file not exist")
                return null
            }

            if (!file.isFile) {
                LLog.instance.logWarn("FileUtils", "getFileData, it is not a file")
                return null
            }

            return try {
                file.readBytes()
            } catch (throwable: Throwable) {
                LLog.instance.logException("FileUtils", throwable, "getFileData failed ")
                return null
            }
        }

        @Throws(IOException::class)
        fun writeOpenFiles(writer: Writer) {
            writer.append("open files:\n")
            try {
                // Each numeric entry under /proc/self/fd is a link for one open descriptor;
                // readlink resolves its target, and "???" is written when that fails or yields
                // nothing.
                val fdsDir = File("/proc/self/fd")
                val files = fdsDir.listFiles { file, name -> isNumericFileName(file, name) }
                if (files != null) {
                    var iFile = 0
                    for (file in files) {
                        var dest: CharSequence? = null
                        try {
                            dest = Os.readlink(file.absolutePath)
                        } catch (ignored: Exception) {
                        }
                        writer.append("    fd ").append(file.name).append(": ")
                            .append(if (!TextUtils.isEmpty(dest)) dest!!.toString().trim { it <= ' ' } else "???")
                            .append('\n')
                        iFile += 1
                        // 超过1024条记录后停止打印
                        if (iFile > 1024) {
                            break
                        }
                    }
                    if (files.size > 1024) {
                        writer.append("    ......\n")
                    }
                    // The count always reports every descriptor found, including the ones not
                    // printed.
                    writer.append("    (number of FDs: ").append(files.size.toString()).append(")\n")
                }
            } catch (ignored: Exception) {
            }
            writer.append('\n')
        }

        @Throws(IOException::class)
        fun writeMaps(writer: Writer) {
            writer.append("maps:\n")
            try {
                // Each line of the process memory map is copied verbatim, indented by four spaces.
                File("/proc/self/maps").readSafely { br ->
                    var line = br.readLine()
                    while (line != null) {
                        writer.append("    $line\n")
                        line = br.readLine()
                    }
                }
            } catch (ignored: Exception) {
            }
            writer.append('\n')
        }

        @Throws(IOException::class)
        fun writeMemoryInfo(writer: Writer) {
            writer.append("other memory info:\n")
            try {
                writer.append("    nativeHeapSize:" + Debug.getNativeHeapSize() + "\n")
                writer.append("    nativeHeapAllocatedSize:" + Debug.getNativeHeapAllocatedSize() + "\n")
                writer.append("    nativeHeapFreeSize:" + Debug.getNativeHeapFreeSize() + "\n")
                val runtime = Runtime.getRuntime()
                writer.append("    maxMemory:" + runtime.maxMemory() + "\n")
                writer.append("    freeMemory:" + runtime.freeMemory() + "\n")
                writer.append("    totalMemory:" + runtime.totalMemory() + "\n")
                // With no context, or a service that is not an ActivityManager, both memory
                // classes print as -1.
                val am = AppContextHolder.instance.getContext()?.getSystemService(Context.ACTIVITY_SERVICE)
                val activityManager = if (am is ActivityManager) am else null
                writer.append("    memoryClass:" + (activityManager?.memoryClass ?: -1) + '\n')
                writer.append("    largeMemoryClass:" + (activityManager?.largeMemoryClass ?: -1) + '\n')
            } catch (ignored: Exception) {
            }
            writer.append('\n')
        }

        /**
         * Keeps only names made entirely of digits, which under /proc/self/fd are descriptor
         * numbers.
         */
        fun isNumericFileName(file: File, name: String): Boolean {
            return TextUtils.isDigitsOnly(name)
        }

        /**
         * Blank lines are still dropped, and every remaining line is trimmed and indented.
         */
        fun readFileContent(pathname: String): String {
            return FileUtils.getFileContent(pathname, 0)
        }
    }
}
