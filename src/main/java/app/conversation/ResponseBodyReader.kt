/*
 * Turns an OkHttp response into its body text, or throws a separate exception for a null response,
 * a status outside 200–299, or a null or empty body.
 */
package app.conversation

import com.dalveren.foody.driver.im.business.network.error.EmptyResponseBodyException
import com.dalveren.foody.driver.im.business.network.error.EmptyResponseException
import com.dalveren.foody.driver.im.business.network.error.RequestFailedException
import okhttp3.Response

object ResponseBodyReader {
    @JvmStatic
    fun readBodyString(response: Response?): String {
        if (response == null) {
            throw EmptyResponseException()
        }
        if (!response.isSuccessful) {
            throw RequestFailedException(response.code())
        }

        // string() reads the whole body and closes it, so the body cannot be read again after this
        // call.
        val responseStr = response.body()?.string()

        if (responseStr == null || responseStr.isEmpty()) {
            throw EmptyResponseBodyException()
        }
        return responseStr
    }
}
