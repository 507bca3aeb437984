/*
 * Reads a file sequentially through a read-only RandomAccessFile; read returns the byte count, or
 * -1 at end of file.
 */
package com.dalveren.android.base.common.checker

import com.dalveren.android.log.impl.LogManager
import java.io.File
import java.io.RandomAccessFile

internal class RafIO(file: File) : FileIO {
    private val randomAccessFile = RandomAccessFile(file, "r")

    override fun close() {
        randomAccessFile.close()
        LogManager.debug(RafIO::class.java.simpleName) {
            "close() >>> "
        }
    }

    override fun read(byteArray: ByteArray): Int {
        return randomAccessFile.read(byteArray)
    }

}
