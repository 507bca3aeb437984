package com.dalveren.luban.module.storage.business.pageid

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response

/**
 * Hears OkHttp's calls so that the files an HTTP cache stores for a url get the page that asked
 * for it: the url's cache key is kept when a call starts, and the cache files are matched when
 * its response has been read.
 */
object PageIdProvider : EventListener() {

    override fun callStart(call: Call) {
        FileMetaInfoManager.addHttpFileAsync(call.request().url(), true)
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        FileMetaInfoManager.addHttpFileAsync(call.request().url(), false)
    }
}
