/*
 * Reads and stores the logged-in user's session on the IO dispatcher. getUserSession returns
 * status, token and user info as a JsonObject. For the user info it prefers the cached profile
 * JSON in JsonCachePrefs and otherwise maps UserManager.loginUser. saveUserProfileJsonData writes
 * that cached profile and rebuilds loginUser from it, so a later getUserSession returns the saved
 * JSON.
 */
package foody.vn.deliverynow.react.modules.auth

import com.pellavio.core.json.GsonHelper
import com.pellavio.core.json.fromJsonObject
import com.pellavio.login.UserManager
import com.pellavio.login.dtos.UserDTO
import com.pellavio.login.mapping.UserMapping
import com.google.gson.JsonObject
import com.dalveren.foody.common.threads.AppDispatchers
import foody.vn.deliverynow.react.modules.auth.model.AuthCode
import foody.vn.deliverynow.react.modules.auth.model.UserInfo
import kotlinx.coroutines.withContext
import app.storage.JsonCachePrefs
import app.cache.TokenCache

object UserSessionHelper {

    /**
     * All three keys are always present, because Gson stores a null accessToken or userInfo as
     * JSON null.
     */
    private fun getUserSessionJsonObject(
        status: AuthCode,
        accessToken: String?,
        userInfo: JsonObject?
    ) = JsonObject().apply {
        addProperty("status", status.value)
        addProperty("accessToken", accessToken)
        add("userInfo", userInfo)
    }

    /**
     * Only the ends are trimmed, so " {} " counts as empty but "{ }" does not.
     */
    private fun String?.isEmptyJson(): Boolean =
        this.isNullOrEmpty() || this.trim() == "{}"
    suspend fun getUserSession() = withContext(AppDispatchers.io()) {
        try {
            val loginUser = UserManager.loginUser
            val accessToken = TokenCache.getCurrentInstance().getCurrentToken()
            val userProfile = JsonCachePrefs.getUserProfile()

            if (loginUser != null && !accessToken.isNullOrEmpty()) {
                if (!userProfile.isEmptyJson()) {
                    getUserSessionJsonObject(
                        AuthCode.SUCCESS,
                        accessToken,
                        GsonHelper.parseJsonObject(userProfile)
                    )
                } else {
                    val userInfo = UserInfo.mapFromLoginUser(loginUser)
                    getUserSessionJsonObject(
                        AuthCode.SUCCESS,
                        accessToken,
                        GsonHelper.toJsonObject(userInfo)
                    )
                }

            } else {
                // A missing user or token is not an error: the status stays SUCCESS, and only the
                // null token and user info show that nobody is logged in.
                getUserSessionJsonObject(AuthCode.SUCCESS, null, null)
            }
        } catch (e: Exception) {
            // Any exception, such as a cached profile that fails to parse, yields FAIL instead of
            // propagating.
            getUserSessionJsonObject(AuthCode.FAIL, null, null)
        }
    }

    suspend fun saveUserProfileJsonData(json: JsonObject) = withContext(AppDispatchers.io()) {
        try {
            // The raw JSON is stored before conversion. If the conversion below throws, the cached
            // profile has already been replaced, loginUser keeps its old value, and false is
            // returned.
            JsonCachePrefs.setUserProfile(json.toString())
            // A null conversion result makes !! throw, so it also ends in false.
            val userDTO: UserDTO.Reply = GsonHelper.getDefaultGson().fromJsonObject(json, UserDTO.Reply::class.java)!!
            UserManager.loginUser = UserMapping.mappingFromUserDTOReply(userDTO)
            true
        } catch (e: Exception) {
            false
        }

    }
}
