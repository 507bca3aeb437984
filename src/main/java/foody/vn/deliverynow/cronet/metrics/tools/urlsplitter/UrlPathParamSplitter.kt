/*
 * Masks numeric path values in a URL with "-" and returns the masked URL with the found values
 * joined by "|". splitUrl tries the regex pairs from UrlSplitterPatterns in list order and keeps
 * the first non-null result.
 */
package foody.vn.deliverynow.cronet.metrics.tools.urlsplitter

import com.dalveren.android.log.impl.LogManager
import java.util.regex.Pattern

internal class UrlPathParamSplitter {

    /**
     * Only the first match is used; e.g. "/order/123/items" against "/(\d+)/" keeps "123" and
     * yields ("/order/-/items", "123").
     */
    private fun Pattern.splitByPattern(
        patternOfParam: Pattern, urlWithParams: String
    ): Pair<String, String>? {
        val matcher = matcher(urlWithParams)
        if (!matcher.find()) {
            LogManager.debug(TAG) { "matchByPattern() >>> not found by $urlWithParams" }
            return null
        }

        val size = matcher.groupCount()
        LogManager.debug(TAG) { "matchByPattern() >>> $size" }
        if (size < 1) {
            return null
        }

        val paramStrings = mutableListOf<String>()
        runCatching {
            for (index in 1..size) {
                val matchedStr = matcher.group(index)
                // A group from an alternative that took no part in the match is null and is
                // skipped.
                if (matchedStr == null || matchedStr.isEmpty()) {
                    continue
                }
                if (patternOfParam.matcher(matchedStr).find()) {
                    paramStrings.add(matchedStr)
                } else {
                    continue
                }
            }
        }.exceptionOrNull()?.let {
            LogManager.warn(TAG) { "failed to get group(i)" }
        }

        if (paramStrings.isEmpty()) {
            return null
        }
        return replaceParams(urlWithParams, paramStrings) to paramStrings.joinToString("|")
    }

    /**
     * The kept values are joined into one regex alternation, so every occurrence of them anywhere
     * in the URL becomes the wildcard, not only the matched segment.
     */
    private fun replaceParams(
        urlWithParams: String, params: List<String>, wildcard: String = "-"
    ): String =
        params.filter { it.isNotEmpty() }.joinToString("|").toPattern().matcher(urlWithParams)
            .replaceAll(wildcard)

    fun splitUrl(urlWithParams: String): Pair<String, String>? =
        UrlSplitterPatterns.patterns.firstNotNullOfOrNull { (urlPattern, paramPattern) ->
            urlPattern.splitByPattern(paramPattern, urlWithParams)
        }

    companion object {
        private const val TAG = "UrlPathParamSplitter"
    }
}
