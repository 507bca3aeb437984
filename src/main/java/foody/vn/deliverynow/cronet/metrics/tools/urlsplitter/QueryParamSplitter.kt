/*
 * Splits a URL at its first '?' into the part before and the query after, e.g. "/a?x=1" gives
 * ("/a", "x=1"); null without '?'.
 */
package foody.vn.deliverynow.cronet.metrics.tools.urlsplitter

internal class QueryParamSplitter {
    fun splitByQueryParam(urlWithParams: String): Pair<String, String>? {
        val index = urlWithParams.indexOf("?")
        if (index < 0) {
            return null
        }

        val url = urlWithParams.substring(0, index)
        val queryParam = urlWithParams.substring(index + 1)
        return url to queryParam
    }
}
