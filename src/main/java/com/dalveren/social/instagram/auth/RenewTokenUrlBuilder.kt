/*
 * Adds the current token and the ig_refresh_token grant type as query parameters to a URL being
 * built for a token renewal request.
 */
package com.dalveren.social.instagram.auth

import okhttp3.HttpUrl

             class RenewTokenUrlBuilder : ((HttpUrl.Builder) -> Unit) {
    private val currentAccessToken: Token

    constructor(currentAccessToken: Token) {
        this.currentAccessToken = currentAccessToken
    }

    override fun invoke(builder: HttpUrl.Builder) {
        builder
            .addQueryParameter("access_token", currentAccessToken.value)
            .addQueryParameter("grant_type", "ig_refresh_token")
    }
}
