/*
 * Adds to an OkHttp URL builder the access token, the before and after paging cursors, the page
 * size and the media fields to return.
 */
package com.dalveren.social.instagram.api

import okhttp3.HttpUrl

internal class MediaUrlBuilder(
    private val token: String,
    private val before: String?,
    private val after: String?,
    private val limit: Int
) : (HttpUrl.Builder) -> Unit {
    override fun invoke(builder: HttpUrl.Builder) {
        builder.addQueryParameter("access_token", token)
        builder.addQueryParameter("before", before)
        builder.addQueryParameter("after", after)
        builder.addQueryParameter("limit", limit.toString())
        // The children{...} part asks for the same details of each carousel child.
        builder.addQueryParameter(
            "fields",
            "id,caption,media_type,media_url,permalink,thumbnail_url," +
                    "timestamp,username,children{media_url,media_type,permalink,thumbnail_url,timestamp,username,id}"
        )
    }
}
