/*
 * Turns a network IOException into onError with code -1 and the exception message, or "Unknown
 * Error".
 */
package com.dalveren.social.instagram.api

import java.io.IOException

internal class MediaFailureHandler(
    private val listener: ApiCallback<MediaResponse2>
) : (IOException) -> Unit {

    override fun invoke(ex: IOException) {
        listener.onError(-1, (ex.message ?: "Unknown Error"))
    }
}
