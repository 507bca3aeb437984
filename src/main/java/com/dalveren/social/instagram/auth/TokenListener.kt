/*
 * Receives a token renewal's result: the new token string, or an error code and message.
 */
package com.dalveren.social.instagram.auth

interface TokenListener {
    fun onSuccess(token: String)
    fun onError(errorCode: Int, errorMessage: String)
}
