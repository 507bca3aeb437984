/*
 * Packs files into one output file, either a ZIP archive with one entry per file or a single gzip
 * stream. zipFileList and zipFiles only gather existing paths and pass them to zipFilePathList,
 * which does all writing. zipFilePathList opens the output, copies each file through a 20480-byte
 * buffer and reports any failure as false. In gzip mode every file's bytes are concatenated into
 * one stream with no names.
 */
package com.dalveren.apm.base.utils

import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtil {

    @JvmName("zipFileList")
    fun zipFileList(files: List<File>, outputPath: String, gzip: Boolean = false, deleteSource: Boolean = false): Boolean {
        // ok is set only when zipFilePathList returns normally, so the finally block deletes
        // sources only after a true result; delete errors are swallowed and do not change the
        // result.
        var ok = false
        try {
            // Missing files are dropped first, so of three files with one already gone, only two
            // are archived.
            ok = zipFilePathList(files.filter { it.exists() }.map { it.absolutePath }, outputPath, gzip)
            return ok
        } finally {
            if (deleteSource && ok) {
                try {
                    files.forEach {
                        if (it.exists()) {
                            it.delete()
                        }
                    }
                } catch (e: Exception) {
                    // do nothing
                }
            }
        }
    }

    @JvmName("zipFilePathList")
    fun zipFilePathList(
        filePathList: List<String>,
        outputPath: String,
        gzip: Boolean = false
    ): Boolean {
        try {
            // A failure to create the output file throws IOException here and is reported by the
            // outer catch as false. In gzip mode out is a GZIPOutputStream, so the ZipOutputStream
            // casts below yield null and no entries are written.
            val out: DeflaterOutputStream = BufferedOutputStream(FileOutputStream(File(outputPath))).let {
                if (gzip) {
                    GZIPOutputStream(it)
                } else {
                    ZipOutputStream(it)
                }
            }

            // errors while writing are logged and reported as false; the stream is closed in any case
            try {
                filePathList
                    .filter { File(it).exists() }
                    .forEach { filepath ->
                        val file = File(filepath)

                        (out as? ZipOutputStream)?.apply {
                            if (!gzip) {
                                // Entries use only the bare file name, so two same-named files
                                // from different folders collide; ZipOutputStream rejects the
                                // duplicate and the catch below returns false.
                                putNextEntry(ZipEntry(file.name))
                                // The level applies to the entry data written after this call.
                                setLevel(Deflater.BEST_COMPRESSION)
                            }
                        }

                        FileInputStream(file).use {
                            it.copyTo(out, 20480)
                        }

                        // Flushing after each file pushes buffered bytes into the output before
                        // the entry is closed.
                        out.flush()

                        (out as? ZipOutputStream)?.apply {
                            if (!gzip) {
                                closeEntry()
                            }
                        }
                    }
            } catch (e: Throwable) {
                // The error is logged only at debug level, yet false is returned at every level;
                // the finally still closes the stream.
                if (ApmLog.logLevel() >= ApmLogState.DEBUG.value) {
                    ApmLog.debug("safelyUse", e.message.toString())
                }
                return false
            } finally {
                try {
                    // Closing writes the archive's closing data; an error here is only logged, so
                    // the method can still return true.
                    out.close()
                } catch (e: Throwable) {
                    if (ApmLog.logLevel() >= ApmLogState.DEBUG.value) {
                        ApmLog.debug("safelyUse", e.message.toString())
                    }
                }
            }
            // True means the output file could be opened and every file was
            // written.
            return true
        } catch (e: IOException) {
            ApmLog.error("ZipUtil", "outputPath: $outputPath", e)
            return false
        }
    }

    /**
     * Only direct children that are regular files are archived, with no recursion. listFiles gives
     * null when the path is not a readable directory, which yields false. An empty folder yields
     * an empty archive and true.
     */
    fun zipFiles(folderPath: String, outputPath: String, gzip: Boolean = false): Boolean {
        // 获得目录下所有的文件列表
        val files = File(folderPath).listFiles() ?: return false
        val filepaths = files.asSequence()
            .filter { it.exists() }
            .filter { it.isFile }
            .map { it.absolutePath }
            .toList()
        return zipFilePathList(filepaths, outputPath, gzip)
    }
}
