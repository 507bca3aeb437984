/*
 * Holds plain image URLs and/or WebMedia items plus a start index; hasContent is true if either
 * list is non-empty.
 */
package app.webmedia

import com.google.gson.annotations.SerializedName as JsonField

data class WebMediaBrowserRequest(
    @JsonField("imageUrls") val imageUrls: List<String>?,
    @JsonField("medias") val medias: List<WebMedia>?,
    @JsonField("currentIndex") val currentIndex: Int) {

    fun hasContent(): Boolean = !imageUrls.isNullOrEmpty() || !medias.isNullOrEmpty()
}
