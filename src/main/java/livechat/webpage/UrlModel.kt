/*
 * Wraps a page url and chooses what to load: urls judged to be PDFs are rewritten into an embedded
 * Google Docs viewer url, and all others pass through unchanged.
 */
package livechat.webpage

import android.net.Uri
import android.text.TextUtils

class UrlModel(url: String) {
    private val url: String
    val title: String? = null

    companion object UrlHelper {
        /**
         * The contains checks only skip parsing. A url counts as PDF when its last path segment
         * ends in .pdf or its format parameter equals pdf, so a path ending a.pdf matches even
         * with a query, while one ending a.pdfx does not.
         */
        fun isPdfUrl(url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            if (url.contains(".pdf")) {
                if (Uri.parse(url)
                        .lastPathSegment?.endsWith(".pdf") == true
                ) {
                    return true
                }
            }
            return if (url.contains("format=pdf")) {
                "pdf" == Uri.parse(url).getQueryParameter("format")
            } else false
        }

        /**
         * The url is appended encoded, so its own query parameters stay within the viewer's url parameter.
         */
        fun toGoogleViewerUrl(url: String): String {
            return "https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url)
        }
    }

    init {
        this.url = url
    }

    val resolvedUrl: String
        get() = if (isPdfUrl(
                url
            )
        ) {
            toGoogleViewerUrl(url)
        } else url
}
