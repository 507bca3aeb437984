/*
 * Parses an auth JSON payload and stores its user profile, access token and refresh timestamp.
 */
package foody.vn.deliverynow.react.modules.auth

import com.pellavio.core.json.GsonHelper
import com.dalveren.android.base.common.gson.asLongOrNull
import com.dalveren.android.log.impl.LogManager
import app.cache.TokenCache

object AuthHandler {

     suspend fun setAuthenticationData(jsonData: String) {
        val jsonObject = GsonHelper.parseJsonObject(jsonData)
        // A missing userInfo or accessToken key throws; because the profile is saved first, a
        // missing accessToken leaves the profile stored with no new token.
        val userInfo = jsonObject.get("userInfo").asJsonObject
        UserSessionHelper.saveUserProfileJsonData(userInfo)
        TokenCache.getCurrentInstance().setToken(
             jsonObject.get("accessToken").asString,
            1004
        )

        // A missing refreshTs key, or a null from asLongOrNull, stores 0.
        val refreshTs = jsonObject.get("refreshTs")?.asLongOrNull() ?: 0L
        LogManager.warn(TAG) { "setAuthenticationData refreshTs:$refreshTs" }
        TokenCache.getCurrentInstance().setRefreshTimestamp(
            refreshTs,
            1004
        )
    }

    private const val TAG = "AuthHandler"
}
