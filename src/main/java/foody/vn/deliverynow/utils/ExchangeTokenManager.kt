/*
 * Keeps access tokens per app type in the shared token cache. Loading a token sends the cached one
 * to the exchange endpoint and waits for the reply.
 */
package foody.vn.deliverynow.utils

import app.auth.TokenResponse as TokenResponse2
import app.auth.TokenStore
import app.cache.TokenCache
import app.response.BaseResponse as BaseResponse2
import appconfig2.AppConfig
import event.bus.EventManagerHolder
import model2.IndexedString

class ExchangeTokenManager(private val exchangeTokenService: ExchangeTokenService) : TokenStore {
    override fun clear(appType: Int) {
        val currentUserId = AppConfig.getInstance().getUserId()
        // With no configured user id, or one different from appType, the cache resets itself;
        // otherwise an event carrying appType and an empty string is posted.
        if (currentUserId == null || appType != currentUserId) {
            TokenCache.getCurrentInstance().resetIfUserChanged(appType)
        } else {
            EventManagerHolder.getInstance().post(IndexedString("", appType))
        }
    }

    override fun saveToken(token: TokenResponse2, appType: Int) {
        TokenCache.getCurrentInstance().setToken(token.accessToken, appType)
        // A missing refresh timestamp is stored as 0.
        TokenCache.getCurrentInstance().setRefreshTimestamp(token.refreshTs ?: 0L, appType)
    }

    override fun getToken(appType: Int): String {
        return TokenCache.getCurrentInstance().getToken(appType) ?: ""
    }

    override fun loadToken(appType: Int): BaseResponse2<TokenResponse2?> {
        // Blocks the calling thread until the request ends, and a failed request surfaces here as
        // a thrown error.
        return exchangeTokenService.exchangeToken(getToken(appType) ?: "", ExchangeTokenParams(appType)).blockingGet()
    }

}
