/*
 * Turns an OkHttp response into a Profile for onSuccess. A failed response is parsed as an
 * ErrorResponse, and its code and message go to onError.
 */
package com.dalveren.social.instagram.api

import com.google.gson.Gson
import okhttp3.Response

internal class ProfileResponseHandler(
    private val listener: ApiCallback<Profile>
) : (Response) -> Unit {

    override fun invoke(response: Response) {
        try {
            // The body can be read only once, so it is kept as a string for whichever parse
            // follows.
            val responseBody = response.body()?.string()
            val profileResponse = if (response.isSuccessful) {
                Gson().fromJson(responseBody, Profile::class.java)
            } else {
                val errorResponse = Gson().fromJson(responseBody, ErrorResponse::class.java)
                // A body without an "error" object makes !! throw, and the catch then reports code
                // -1.
                listener.onError(errorResponse.error!!.code, errorResponse.error!!.message)
                return
            }

            // An empty body parses to null, and then no callback runs.
            profileResponse?.let {
                listener.onSuccess(it)
            }
        } catch (e: Exception) {
            listener.onError(-1, (e.message ?: "Unknown Error"))
        }
    }

}
