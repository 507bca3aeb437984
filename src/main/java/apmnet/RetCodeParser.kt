package apmnet

import okhttp3.Response

/** Reads the business return code of an HTTP response; null when it carries none. */
interface RetCodeParser {
    fun parseRetCode(response: Response, httpUrl: String, httpMethod: String): Int?
}
