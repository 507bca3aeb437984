package app.auth2

import app.auth.TokenResponse as TokenResponse2
import app.auth.TokenStore
import app.response.BaseResponse as BaseResponse2
import com.pellavio.common.network.constant.ApiHeader
import com.pellavio.common.network.constant.ApiResult
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Sends the child app type's token on every request and, when the server reports an expired token,
 * refreshes it once and retries the request.
 */
class AccessTokenInterceptor(
  private val accessTokenRepository: TokenStore,
  private val appType:AppType
) : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    var request = chain.request()
    val accessToken = accessTokenRepository.getToken(appType.child)
    request = request.attachAccessToken(accessToken)
    var response = chain.proceed(request)
    // The exchange_token path is exempt, so a refresh call that itself fails never triggers
    // another refresh.
    if (!isRefreshable(request)) return response

    val errorToken = isTokenExpired(response)

    // synchronously fetching the token
    if (errorToken) {
      // The lock is class-wide, so refreshes across all instances run one at a time.
      synchronized(AccessTokenInterceptor::class.java) {
        val currentAccessToken = accessTokenRepository.getToken(appType.child)
        // Only refreshes if no other thread has already replaced the token this request used;
        // later threads waiting on the lock skip the network call.
        if (accessToken == currentAccessToken) try {
          //auth用主身份创建首次token
          val token = fetchToken(appType.root)
          //主身份、子身份不一致，进行切换
          if (appType.root != appType.child && hasToken(token.reply)) fetchToken(appType.child)
        } catch (e: Exception) {
          // A failed refresh is swallowed; the original expired response is returned below.
          e.printStackTrace()
        }
      }
    }

    // rerun the request again
    if (errorToken && accessToken != accessTokenRepository.getToken(appType.child)) {
      val updatedToken = accessTokenRepository.getToken(appType.child)
      // A cleared token means the refresh returned a token error, so the first response is
      // returned unchanged.
      if (updatedToken.isNullOrEmpty()) return response
      request = request.attachAccessToken(updatedToken)
      response = chain.proceed(request)
    }
    return response
  }


  /**
   * Returns true if the request can be refreshable.
   */
  private fun isRefreshable(request: Request): Boolean {
    val path = request.url().encodedPath()
    return !path.contains("api/auth/exchange_token")
  }

  /**
   * Returns true if the response is failure cased by the token expiry
   */
  private fun isTokenExpired(response: Response): Boolean {
    // Peeks rather than reads, so the body stays available to the caller; non-JSON text is
    // treated as not expired.
    val body = response.peekBody(Long.MAX_VALUE).string()
    return if (body.isNotEmpty()) {
      val jsonBody = try { JSONObject(body) } catch (e: JSONException) { return false }
      val result = when {
        // "result" wins over "msg" when both keys are present.
        jsonBody.has("result") -> jsonBody.getString("result")
        jsonBody.has("msg") -> jsonBody.getString("msg")
        else -> ""
      }
      result == ApiResult.ERROR_ACCESS_TOKEN.value
    } else false
  }

  /**
   * Returns true if the result is failure cased by the token
   */
  private fun isTokenError(response: BaseResponse2<TokenResponse2?>): Boolean {
    return response.result == ApiResult.ERROR_ACCESS_TOKEN.value
  }

  /**
   * Attach the access token to the request header.
   */
  private fun Request.attachAccessToken(accessToken: String?): Request {
    val builder = newBuilder()
        .header(ApiHeader.FOODY_APP_TYPE.value, appType.child.toString())
    if (!accessToken.isNullOrEmpty()) {
      builder.header(ApiHeader.FOODY_ACCESS_TOKEN.value, accessToken)
    }
    return builder.build()
  }

  /**
   * Fetch the latest token from server & update it locally.
   */
  private fun fetchToken(appTypeId: Int): BaseResponse2<TokenResponse2?> {
    val response = accessTokenRepository.loadToken(appTypeId)
    if (isTokenError(response)) {
      // A token error on load wipes the stored token for that type instead of keeping a stale one.
      accessTokenRepository.clear(appTypeId)
    } else if (hasToken(response.reply)) {
      accessTokenRepository.saveToken(response.reply ?: throw NullPointerException(), appTypeId)
    }
    return response
  }

  private fun hasToken(tokenResponse: TokenResponse2?) =
      tokenResponse != null && !tokenResponse.accessToken.isNullOrEmpty()
}
