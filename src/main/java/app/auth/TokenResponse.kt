/*
 * Token payload mapped by Gson from the access_token and refresh_ts JSON keys; either field may be
 * null.
 */
package app.auth

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("access_token")
    val accessToken: String?,

    // Refresh timestamp.
    @SerializedName("refresh_ts")
    val refreshTs: Long?
)
