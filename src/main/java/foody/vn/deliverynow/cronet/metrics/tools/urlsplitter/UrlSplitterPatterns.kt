/*
 * Holds the ordered regex pairs that UrlPathParamSplitter tries: a number between slashes is
 * matched before a number at the path end, and each captured value must contain a digit.
 */
package foody.vn.deliverynow.cronet.metrics.tools.urlsplitter

import com.dalveren.android.foody.kit.common.lazy
import java.util.regex.Pattern

internal object UrlSplitterPatterns {
    private val decPattern by lazy { "[0-9]+".toPattern() }
    private val digitalPatternOfUrlPathEnd by lazy { "/(\\d+$)|(\\d+\\?)".toPattern() }
    private val digitalPatternInsideUrlPath by lazy { "/(\\d+)/".toPattern() }

    /**
     * List<Pair<urlPattern, DecPattern>>
     */
    val patterns: List<Pair<Pattern, Pattern>> by lazy {
        listOf(
            digitalPatternInsideUrlPath to decPattern,
            digitalPatternOfUrlPathEnd to decPattern
        )
    }
}
