/*
 * Pairs a URL with an optional header map, which is copied into its own HashMap when given; a null
 * map leaves headers null.
 */
package com.dalveren.core.imageloader

class UrlWithHeaders(url: String, headers: Map<String, String>?) {
    val url: String
    var headers: HashMap<String, String>? = null

    init {
        this.url = url
        if (headers != null) {
            this.headers = HashMap(headers)
        }
    }
}
