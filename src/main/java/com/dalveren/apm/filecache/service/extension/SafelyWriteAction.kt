/*
 * Callable that writes len bytes from bytes, starting at offset, to a given BufferedOutputStream.
 */
package com.dalveren.apm.filecache.service.extension

import java.io.BufferedOutputStream

internal class SafelyWriteAction(
    private val bytes: ByteArray,
    private val offset: Int,
    private val len: Int
) : (BufferedOutputStream) -> Unit {
    override fun invoke(stream: BufferedOutputStream) {
        stream.write(bytes, offset, len)
    }
}
