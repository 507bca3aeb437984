/*
 * Snapshots page ids from a PageInfoProvider at construction, for Gson serialization under fixed
 * keys.
 */
package app.page

import app.albedor.PageInfoProvider
import app.albedor.PageTrackingInitializer
import com.google.gson.annotations.SerializedName

class PageRoute constructor(pageUtil: PageInfoProvider = PageTrackingInitializer.getPageInfoProvider()) {
    @SerializedName("fromPage")
    val fromPage: String? = pageUtil.fromPageId

    /**
     * Holds the same value as pageId; Gson serializes private fields too.
     */
    @SerializedName("toPage")
    private val toPage: String? = pageUtil.pageId

    @SerializedName("pageId")
    val pageId: String? = pageUtil.pageId
}
