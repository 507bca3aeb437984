/*
 * Fetches a chat session token from the app's API server and hands it to the chat SDK through its
 * callback. fetchToken runs a blocking Retrofit call on a background coroutine. It then checks the
 * HTTP status, the body's code, the presence of data and the inner token fields, in that order.
 * The first check that fails ends with onTokenError, and onTokenReceived is reached only when
 * every field is present. Exceptions are also reported as onTokenError(null).
 */
package foody.vn.deliverynow.livechat

import app.livechat.bridge3.LiveChatProvider
import com.pellavio.deliverynow.common.services.cloudservice.DNServerConfigs
import com.pellavio.deliverynow.common.manager.RetrofitManager
import com.dalveren.android.foody.kit.common.lazy
import com.dalveren.android.log.impl.LogManager
import com.dalveren.foody.common.threads.AppDispatchers
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.dalveren.sz.livechat.addon.livechat.proto.TokenResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.resources5.LiveChatSdk

class LiveChatGetTokenProvider : LiveChatSdk.TokenProvider {

    /**
     * The client is built on first use, so the API server address is read then rather than when
     * the provider is constructed.
     */
    private val mTokenApi by lazy {
        val baseUrl = DNServerConfigs.getNowApiServer()
        RetrofitManager.getRetrofitClient(baseUrl)
            .create(LiveChatApi::class.java)
    }

    override fun fetchToken(callback: LiveChatProvider.ChatCallback) {
        LogManager.debug(TAG) { "getToken" }

        GlobalScope.launch(AppDispatchers.background()) {
            try {
                // execute() blocks the calling thread, which is why the request runs on the
                // background dispatcher.
                val response = mTokenApi.getToken().execute()
                val body = response.body()
                val data = body?.data
                // A non-2xx status is rejected before the body is examined, even if a body was
                // parsed.
                if (!response.isSuccessful) {
                    LogManager.warn(TAG) { "getChatSessionToken Failed: ${response.code()} ${response.message()} " }
                    callback.onTokenError(null)
                    return@launch
                }

                // A zero code marks a successful response
                if (body == null || body.code == null || body.code != 0) {
                    LogManager.warn(TAG) { "getChatSessionToken Failed: body ${body?.code} ${body?.msg}" }
                    callback.onTokenError(null)
                    return@launch
                }

                if (data == null) {
                    LogManager.warn(TAG) { "getChatSessionToken Failed: chat session data is null" }
                    callback.onTokenError(null)
                    return@launch
                }
                LogManager.debug(TAG) {
                    "getChatSessionToken data ${data.errCode} ${data.errMsg} ${data.chatbotUserId} ${data.maxTtl} ${data.noVisitTtl}"
                }

                // errCode must be exactly 0 and all four token fields non-null; for example,
                // errCode 0 with a null maxTtl still takes the error branch.
                if (data.errCode == null || data.errCode != 0 ||
                    data.accessToken == null || data.chatbotUserId == null ||
                    data.maxTtl == null || data.noVisitTtl == null
                ) {
                    LogManager.info(TAG) { "getChatSessionToken data ${data.errCode} ${data.errMsg}" }
                    // An error response is built only when errCode is present, with a missing
                    // errMsg turned into an empty string; if errCode is null, the callback
                    // receives null.
                    callback.onTokenError(
                        data.errCode?.let { errorCode ->
                            GetTokenResponse(
                                errorCode,
                                data.errMsg ?: "",
                                null
                            )
                        }
                    )
                } else {
                    // The success result carries code 0 together with the token, its two lifetimes
                    // and the chatbot user id.
                    val result = GetTokenResponse(
                        0,
                        data.errMsg ?: "",
                        TokenResponse(
                            data.accessToken,
                            data.maxTtl,
                            data.noVisitTtl,
                            data.chatbotUserId
                        )
                    )
                    callback.onTokenReceived(result)
                }
            } catch (e: Exception) {
                LogManager.info(TAG) { "getChatSessionToken failed ${e.message}" }
                callback.onTokenError(null)
            }
        }
    }

    companion object {
        private const val TAG = "LiveChatGetTokenProvider"
    }
}
