/*
 * Separates a URL into a parameter-free form and a "|"-joined string of its parameters. split cuts
 * off the query at '?' first, then masks numeric path values in the remaining part, and merges
 * both parameter strings with path values first; stripParams keeps only the URL half.
 */
package foody.vn.deliverynow.cronet.metrics.tools.urlsplitter

import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager

internal class UrlSplitter {

    private val pathParamSplitter by lazy { UrlPathParamSplitter() }

    private val queryParamSplitter by lazy { QueryParamSplitter() }

    /**
     * Returns the input unchanged when split finds neither a query nor a numeric path value.
     */
    fun stripParams(url: String): String {
        var newUrl = url
        split(url)?.let {
            LogManager.debug(TAG) { "processUrl() >>> url: ${it.first}" }
            newUrl = it.first
        }
        return newUrl
    }

    /**
     * pair.first: pure url
     * pair.second: all params
     */
    fun split(urlWithParams: String): Pair<String, String>? {
        /* Step.1 split by query param */
        val splitByQueryParamResult = queryParamSplitter.splitByQueryParam(urlWithParams)
        // Without '?', the result is whatever the path splitter gives for the whole URL, including
        // null.
        if (splitByQueryParamResult == null) {
            LogManager.debug(TAG) { "not found [query param] at [urlWithParams], try split by path param" }
            return pathParamSplitter.splitUrl(urlWithParams)
        }

        /* Step.2 split by path param */
        val splitByPatternResult =
            pathParamSplitter.splitUrl(splitByQueryParamResult.first)
        // A URL with a query but no numeric path keeps its path and reports only the query, which
        // is empty for a trailing '?'.
        if (splitByPatternResult == null) {
            LogManager.debug(TAG) { "not found [path param] at [splitByQueryParamResult.url], return [splitByQueryParamResult]" }
            return splitByQueryParamResult
        }

        /* Merge */
        val queryParam = splitByQueryParamResult.second
        val pathParam = splitByPatternResult.second
        val pureUrl = splitByPatternResult.first
        LogManager.debug(TAG) { "combine queryParam and pathParam, pureUrl=$pureUrl, pathParam=$pathParam, queryParam=$queryParam" }
        // Example: "/shop/42?page=2" splits to ("/shop/42", "page=2"); the path-end pattern masks
        // "42", giving ("/shop/-", "42|page=2").
        val urlParam =
            if (queryParam.isNotEmpty() && pathParam.isNotEmpty()) {
                "$pathParam|$queryParam"
            } else {
                if (queryParam.isNotEmpty()) {
                    queryParam
                } else {
                    pathParam
                }
            }

        return pureUrl to urlParam
    }

    companion object {
        private const val TAG = "UrlSplitter"
    }
}
