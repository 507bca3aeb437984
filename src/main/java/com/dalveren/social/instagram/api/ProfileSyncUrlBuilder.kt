/*
 * Adds the access token to an OkHttp URL builder and limits the returned profile fields to id and
 * username.
 */
package com.dalveren.social.instagram.api

import okhttp3.HttpUrl

internal class ProfileSyncUrlBuilder(
    private val token: String
) : (HttpUrl.Builder) -> Unit {

    override fun invoke(builder: HttpUrl.Builder) {
        builder.addQueryParameter("access_token", token)
        builder.addQueryParameter("fields", "id,username")
    }

}
