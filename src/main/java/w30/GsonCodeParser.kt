package w30

import apmnet.RetCodeParser
import com.dalveren.apm.net.code.JsonReturnCodeParser
import okhttp3.Response

/**
 * Reads the business return code from a JSON response body under one of codeKeys ("code" and
 * "retCode" by default); the body is peeked, so the caller's copy stays unread.
 */
class GsonCodeParser(codeKeys: List<String> = DEFAULT_KEYS) : JsonReturnCodeParser(codeKeys), RetCodeParser {

    override fun parseRetCode(response: Response, httpUrl: String, httpMethod: String): Int? {
        val body = try {
            response.peekBody(Long.MAX_VALUE).string()
        } catch (e: Exception) {
            return null
        }
        return parseReturnCode(body)
    }

    companion object {
        val DEFAULT_KEYS = listOf("code", "retCode")
    }
}
