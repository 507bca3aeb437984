package util

import android.net.Uri
import com.google.android.exoplayer2.util.Util

/**
 * Picks how the video player reads an external video url.
 */
object BoxManager {
    /**
     * The player's content type for the url, inferred from its path: 0 DASH, 2 HLS, 4 a plain file.
     */
    @JvmStatic
    fun resolveUrl(url: String): Int = Util.inferContentType(Uri.parse(url))
}
