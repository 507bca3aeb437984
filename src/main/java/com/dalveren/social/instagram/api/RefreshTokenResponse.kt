/*
 * Gson model for a token refresh reply: the new access token, its type and its lifetime. Equality
 * and hashing compare all three fields.
 */
package com.dalveren.social.instagram.api

import com.google.gson.annotations.SerializedName

class RefreshTokenResponse {

    @SerializedName("access_token")
    var accessToken: String? = null

    @SerializedName("token_type")
    var tokenType: String? = null

    /**
     * Left at 0 when the reply has no expires_in.
     */
    @SerializedName("expires_in")
    var expiresIn: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RefreshTokenResponse) return false

        if (accessToken != other.accessToken) return false
        if (tokenType != other.tokenType) return false
        if (expiresIn != other.expiresIn) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accessToken?.hashCode() ?: 0
        result = 31 * result + (tokenType?.hashCode() ?: 0)
        // Long.hashCode folds the high and low 32 bits together, so large lifetimes still produce
        // an Int.
        result = 31 * result + expiresIn.hashCode()
        return result
    }

    override fun toString(): String {
        return "RefreshTokenResponse(accessToken=$accessToken, tokenType=$tokenType, expiresIn=$expiresIn)"
    }
}
