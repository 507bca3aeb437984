/*
 * Retrofit call that posts the target app with the current access token in a header and emits one
 * wrapped token response.
 */
package foody.vn.deliverynow.utils

import app.auth.TokenResponse as TokenResponse2
import app.response.BaseResponse as BaseResponse2
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface ExchangeTokenService {
    @POST("api/auth/exchange_token")
    fun exchangeToken(
        @Header("X-Foody-Access-Token") token: String,
        @Body exchangeTokenParams: ExchangeTokenParams
    ): Single<BaseResponse2<TokenResponse2?>>
}
