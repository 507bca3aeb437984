/*
 * Receives either a parsed response or an error code with its message.
 */
package com.dalveren.social.instagram.api

interface ApiCallback<T> {

    fun onSuccess(response: T)

    fun onError(errorCode: Int, errorMessage: String?)
}
