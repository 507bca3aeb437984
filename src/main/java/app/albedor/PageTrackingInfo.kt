/*
 * Page id and transparency flag reported by a page tracking provider.
 */
package app.albedor

data class PageTrackingInfo(
    val pageId: String,
    val isTransparent: Boolean
)
