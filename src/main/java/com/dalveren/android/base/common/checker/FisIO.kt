/*
 * Reads a file through a BufferedInputStream over a FileInputStream for MD5 hashing; both streams
 * are opened on construction and closed together.
 */
package com.dalveren.android.base.common.checker

import com.dalveren.android.log.impl.LogManager
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream

internal class FisIO(file: File) : FileIO {
    private val fileStream = FileInputStream(file)
    private val bufferedStream = BufferedInputStream(fileStream)

    override fun close() {
        fileStream.close()
        bufferedStream.close()
        LogManager.debug(FisIO::class.java.simpleName) {
            "close() >>> "
        }
    }

    override fun read(byteArray: ByteArray): Int {
        // An available() count of zero is treated as end of file, so read returns -1 there.
        if (bufferedStream.available() <= 0) {
            return -1
        }
        return bufferedStream.read(byteArray)
    }

}
