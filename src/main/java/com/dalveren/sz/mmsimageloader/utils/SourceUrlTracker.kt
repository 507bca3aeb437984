/*
 * Maps each image URL to the page id of the context that loaded it. b stores the entry and
 * overwrites any earlier one for that URL. a returns the entry once and removes it.
 */
package com.dalveren.sz.mmsimageloader.utils

import android.view.View
import com.bumptech.glide.k_2
import imageloaderapi.BaseContextIdResolver as RequestInfoProvider
import java.util.concurrent.ConcurrentHashMap

class SourceUrlTracker(private val requestInfoProvider: RequestInfoProvider): k_2 {
    private val urlToContextIdMap = ConcurrentHashMap<String, String>()

    override fun a(url: String): String? {
        return this.urlToContextIdMap.remove(url)
    }

    override fun b(
        url: String,
        baseContextId: String,
        view: View
    ) {
        this.urlToContextIdMap[url] = requestInfoProvider.getPageId(baseContextId)
    }
}
