/*
 * Contract for opening a writable stream on a scoped path, appending or overwriting.
 */
package com.dalveren.core.usecase

import app.storage.crypto.ApiResult2
import app.storage.crypto.StorageScope
import java.io.OutputStream

internal interface OutputStreamOpener {
    fun openOutputStream(
        path: String,
        writeType: StorageScope,
        append: Boolean
    ): ApiResult2<OutputStream>
}
