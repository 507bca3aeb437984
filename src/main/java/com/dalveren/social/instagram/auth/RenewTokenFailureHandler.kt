/*
 * Reports a renewal IOException to the listener as error code -1, with the exception message or
 * "Unknown Error" when it has none.
 */
package com.dalveren.social.instagram.auth

import java.io.IOException

     class RenewTokenFailureHandler : ((IOException)-> Unit) {
    private val tokenListener: TokenListener

    constructor(tokenListener: TokenListener) {
        this.tokenListener = tokenListener
    }

    override fun invoke(ioException: IOException) {
        tokenListener.onError(-1, ioException.message ?: "Unknown Error")
    }
}
