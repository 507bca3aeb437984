/*
 * Turns an OkHttp response into an ApiCallback result. A successful body becomes a MediaResponse2
 * for onSuccess. Any other body is parsed as an ErrorResponse and its code and message go to
 * onError.
 */
package com.dalveren.social.instagram.api

import com.google.gson.Gson
import okhttp3.Response

internal class MediaResponseHandler(
    private val listener: ApiCallback<MediaResponse2>
) : (Response) -> Unit {

    override fun invoke(response: Response) {
        try {
            // The body is read into a string once, and both branches parse that string.
            val responseBody = response.body()?.string()
            val mediaResponse = if (response.isSuccessful) {
                Gson().fromJson(responseBody, MediaResponse2::class.java)
            } else {
                val errorResponse = Gson().fromJson(responseBody, ErrorResponse::class.java)
                // If the error body is empty or has no "error" object, the !! throws and the catch
                // reports code -1.
                listener.onError(errorResponse.error!!.code, errorResponse.error!!.message)
                return
            }

            // Gson yields null for an empty body, and then neither callback fires.
            mediaResponse?.let {
                listener.onSuccess(it)
            }
        } catch (e: Exception) {
            listener.onError(-1, (e.message ?: "Unknown Error"))
        }
    }
}
