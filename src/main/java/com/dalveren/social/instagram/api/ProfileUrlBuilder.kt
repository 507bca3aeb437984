/*
 * Puts the access token and the "id,username" field list onto the profile request URL.
 */
package com.dalveren.social.instagram.api

import okhttp3.HttpUrl

internal class ProfileUrlBuilder(
    private val token: String
) : (HttpUrl.Builder) -> Unit {

    override fun invoke(builder: HttpUrl.Builder) {
        builder.addQueryParameter("access_token", token)
        builder.addQueryParameter("fields", "id,username")
    }
}
