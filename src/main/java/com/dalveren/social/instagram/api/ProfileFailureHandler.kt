/*
 * Turns a network IOException into onError with code -1 and the message, or "Unknown Error".
 */
package com.dalveren.social.instagram.api

import java.io.IOException

internal class ProfileFailureHandler(
    private val listener: ApiCallback<Profile>
) : (IOException) -> Unit {

    override fun invoke(ex: IOException) {
        listener.onError(-1, (ex.message ?: "Unknown Error"))
    }
}
