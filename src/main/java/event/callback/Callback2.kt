package event.callback

/**
 * Lifecycle callbacks for one request; REQ is the request type and RESP the response type.
 */
interface Callback2<REQ, RESP> {
    fun onStart(request: REQ)

    fun onCancel(request: REQ)

    fun onSuccess(request: REQ, response: RESP)

    fun onError(request: REQ, e: Exception)
}
