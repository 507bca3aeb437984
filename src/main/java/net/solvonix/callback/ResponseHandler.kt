package net.solvonix.callback

import com.ixtefen.renvivia.TCPResponse

/**
 * The nullable Int return lets a handler return no value at all.
 */
interface ResponseHandler {
    /**
     * Handles a TCP response.
     * @param resp the response
     * @param respBody the response body string
     * @param url the url of this response
     */
    fun handleResponse(resp: TCPResponse, respBody: String, url: String): Int?
}
