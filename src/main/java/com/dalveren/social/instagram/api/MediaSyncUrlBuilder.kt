/*
 * Fills an OkHttp URL builder with the query for one media page: access token, the before and
 * after cursors, the page size and the requested fields.
 */
package com.dalveren.social.instagram.api

import okhttp3.HttpUrl

internal class MediaSyncUrlBuilder(
    private val token: String,
    private val before: String?,
    private val after: String?,
    private val limit: Int
) : (HttpUrl.Builder) -> Unit {

    override fun invoke(builder: HttpUrl.Builder) {
        builder.addQueryParameter(
            "access_token", token
        )
        // A null cursor is passed to the builder as is and is not filtered out here.
        builder.addQueryParameter(
            "before", before
        )
        builder.addQueryParameter(
            "after", after
        )
        builder.addQueryParameter(
            "limit", limit.toString()
        )
        // The braces request the listed fields for each child item of a carousel.
        builder.addQueryParameter(
            "fields", "id,caption,media_type,media_url,permalink,thumbnail_url," +
                    "timestamp,username,children{media_url,media_type,permalink,thumbnail_url,timestamp,username,id}"
        )
    }
}
