/*
 * Groups the media kinds with an IOException that carries a numeric API error code next to its
 * message.
 */
package com.dalveren.social.instagram.api

import java.io.IOException

interface InstagramAPI {

    enum class MediaType {
        IMAGE,
        VIDEO,
        CAROUSEL_ALBUM
    }

    class InstagramApiException(val code: Int, msg: String) : IOException(msg)
}
