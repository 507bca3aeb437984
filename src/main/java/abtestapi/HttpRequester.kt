package abtestapi

/**
 * The A/B test SDK's network: sends a request and hands the response body or the error to the
 * listener.
 */
interface HttpRequester {
    fun get(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, listener: ResponseListener)

    fun post(url: String, headers: Map<String, String>?, params: Map<String, Any?>?, listener: ResponseListener)

    interface ResponseListener {
        fun onSuccess(data: String?)

        fun onError(message: String?)
    }
}
