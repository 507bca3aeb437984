/*
 * Handles the HTTP response of a token renewal. A successful body is parsed as a
 * RefreshTokenResponse, saved as the user's new token and passed to the listener. An error body is
 * parsed as an ErrorResponse and reported through onError. Any exception on the way, including a
 * missing field, is reported as code -1.
 */
package com.dalveren.social.instagram.auth

import com.google.gson.Gson
import com.dalveren.social.instagram.api.ErrorResponse
import com.dalveren.social.instagram.api.RefreshTokenResponse

import okhttp3.Response

class RenewTokenSuccessHandler : Function1<Response, Unit> {
    private val authImpl: InstagramAuthImpl
    private val tokenListener: TokenListener

    constructor(authImpl: InstagramAuthImpl, tokenListener: TokenListener) : super() {
        this.authImpl = authImpl
        this.tokenListener = tokenListener
    }


    override fun invoke(response: Response) {
        try {

            val body = response.body()?.string()
            val result = if (response.isSuccessful) {
                Gson().fromJson(body, RefreshTokenResponse::class.java)
            } else {
                val errorResponse = Gson().fromJson(body, ErrorResponse::class.java)
                tokenListener.onError(
                    errorResponse.error!!.code,
                    errorResponse.error!!.message!!
                )
                null
            }

            // Error responses yield null and return here, so nothing is saved after onError.
            val refreshTokenResponse = result ?: return

            // Saving replaces the user's earlier token. expiresIn is treated as seconds, so 3600
            // sets expiry 3,600,000 ms after now.
            InstagramAuthImpl.getTokenStore(authImpl).saveToken(
                InstagramAuthImpl.getUserId(authImpl), Token(
                    InstagramAuthImpl.getUserId(authImpl),
                    refreshTokenResponse.accessToken!!,
                    System.currentTimeMillis() + refreshTokenResponse.expiresIn * 1000
                )
            )
            tokenListener.onSuccess(refreshTokenResponse.accessToken!!)
        } catch (e: Exception) {

            tokenListener.onError(-1, e.message ?: "Unknown Error")
        }
    }
}
