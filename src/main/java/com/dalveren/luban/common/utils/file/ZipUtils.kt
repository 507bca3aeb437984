/*
 * Packs files into one archive, either a zip with one entry per file or a single gzip stream.
 * zipFiles collects the regular files directly inside a directory and passes their absolute paths
 * to zipFilePathList. zipFilePathList creates the output file and its parent directories, copies
 * each file through a 20 KB buffer, and logs any IOException, returning false instead of throwing.
 */
package com.dalveren.luban.common.utils.file

import com.dalveren.luban.base.logger.LLog
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.Deflater
import java.util.zip.GZIPOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

internal object ZipUtils {

    /**
     * Subdirectories are skipped. A missing or non-directory dir gives an empty list, so an empty
     * archive is still written.
     */
    fun zipFiles(dir: String, outputPath: String, isGzip: Boolean = false): Boolean {
        return (File(dir).listFiles() ?: emptyArray())
            .asSequence()
            .filter { it.exists() }
            .filter { it.isFile }
            .map { it.absolutePath }
            .toList()
            .let { pathList ->
                zipFilePathList(pathList, outputPath, isGzip)
            }
    }

    /**
     * In gzip mode the files' bytes are joined into one stream and their names are lost. In zip
     * mode each entry uses the bare file name, so a repeated name raises a ZipException, which
     * makes this return false.
     */
    fun zipFilePathList(allFiles: List<String>, outputPath: String, isGzip: Boolean): Boolean = try {
            val outputFile = File(outputPath)
            if (!outputFile.exists()) {
                outputFile.parentFile?.mkdirs()
                outputFile.createNewFile()
            }
            val outputStream = if(isGzip) {
                GZIPOutputStream(BufferedOutputStream(FileOutputStream(outputFile)))
            } else {
                ZipOutputStream(BufferedOutputStream(FileOutputStream(outputFile)))
            }
            outputStream.use { ostream ->
                allFiles
                    .filter {
                        File(it).exists()
                    }.forEach { path ->
                        val inputFile = File(path)
                        if(!isGzip) {
                            (ostream as? ZipOutputStream)?.putNextEntry(ZipEntry(inputFile.name))
                            (ostream as? ZipOutputStream)?.setLevel(Deflater.BEST_COMPRESSION) // 压缩级别为最高
                        }
                        FileInputStream(inputFile).use { istream ->
                            istream.copyTo(ostream, 20 * 1024 /* 20K */)
                        }
                        ostream.flush()
                        if(!isGzip) {
                            (ostream as? ZipOutputStream)?.closeEntry()
                        }
                    }
            }
            // Reached only after use has closed the stream, which writes the archive trailer.
            true
        } catch (e: IOException) {
            LLog.instance.logError("COMMON_ZipUtil", "outputPath: $outputPath $e")
            false
        }
}
