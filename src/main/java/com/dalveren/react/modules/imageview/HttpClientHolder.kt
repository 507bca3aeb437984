/*
 * Holds one replaceable OkHttp client, which the remote image downloader uses for every request.
 */
package com.dalveren.react.modules.imageview

import okhttp3.OkHttpClient

object HttpClientHolder {
    var client = OkHttpClient()
}
