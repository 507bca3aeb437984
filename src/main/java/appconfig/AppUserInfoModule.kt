/*
 * Reports a user id to the SDK, starting from a fixed default until setUserId replaces it; each
 * getUserInfo call builds fresh data.
 */
package appconfig

import com.dalveren.sdk.modules.app.userinfo.UserInfoData
import com.dalveren.sdk.modules.app.userinfo.UserInfoModule

class AppUserInfoModule : UserInfoModule {
    private var mUserId: Long = 123123L
    override fun getUserInfo(): UserInfoData =
        UserInfoData.Builder()
            .setUserId(mUserId)
            .build()

    fun setUserId(userId: Long) {
        this.mUserId = userId
    }
}
