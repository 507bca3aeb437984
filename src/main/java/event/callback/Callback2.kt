/*
 * Request lifecycle callbacks for dispatch, timeout, success with a response, or failure.
 */
package event.callback

interface Callback2<REQ, RESP> {
    fun onTimeout(request: REQ)

    fun onDispatched(request: REQ)

    fun onSuccess(request: REQ, response: RESP)

    fun onFailed(request: REQ, e: Exception)
}
