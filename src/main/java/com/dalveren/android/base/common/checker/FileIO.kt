/*
 * Minimal closeable byte reader that FileChecker uses to hash files chunk by chunk.
 */
package com.dalveren.android.base.common.checker

import java.io.Closeable

internal interface FileIO : Closeable {

    fun read(byteArray: ByteArray): Int
}
