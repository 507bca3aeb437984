package util

import android.net.Uri
import fh.o0_2

/**
 * Picks how the video player reads an external video url.
 */
object BoxManager {
    /**
     * The player's content type for the url, inferred from its path: 0 DASH, 2 HLS, 4 a plain file.
     */
    @JvmStatic
    fun resolveUrl(url: String): Int = o0_2.g0(Uri.parse(url))
}
