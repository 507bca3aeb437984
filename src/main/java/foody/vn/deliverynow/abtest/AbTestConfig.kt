/*
 * Answers AbTestParamsProvider queries with device, app and user details read from settings
 * singletons, build info and login state on every call. Login state and user id are derived and
 * logged at debug level, while shopId and customId return fixed values.
 */
package foody.vn.deliverynow.abtest

import abtesting.AbTestParamsProvider
import abtesting.LoginStateCodes
import android.os.Build
import appconfig2.AppConfig
import core.AppContextHolder
import com.pellavio.login.UserManager
import com.pellavio.utils.FoodySettings
import com.dalveren.android.base.common.toLongSafely
import com.dalveren.android.log.impl.LogManager
import com.dalveren.android.react.ReactManager
import foody.vn.deliverynow.login.bussiness.CoreServerParamsHelper

class AbTestConfig : AbTestParamsProvider {
    override fun regionCode(): String = FoodySettings.getInstance().defaultCountryCode

    override fun loginState(): Int {
        val loginState =
            if (UserManager.isLoggedIn()) LoginStateCodes.loggedIn() else LoginStateCodes.loggedOut()
        LogManager.debug(LOG_TAG) {
            "loginState() >>> $loginState"
        }
        return loginState
    }

    override fun osVersion() = Build.VERSION.RELEASE

    /**
     * The template turns nowFoodVersion into a string whatever its type.
     */
    override fun rnVersion() = "${ReactManager.nowFoodVersion}"

    override fun platform() = "Android"

    /**
     * An empty string is returned when applicationInfo is null.
     */
    override fun packageName() = AppContextHolder.context.applicationInfo?.packageName ?: ""

    override fun deviceId() = FoodySettings.getInstance().deviceId

    override fun deviceFingerprint() = CoreServerParamsHelper.cloudServiceId

    override fun userId(): Long? {
        // A Now-account login converts the user's delivery id, and any other login type uses the
        // bound id; a null from either branch becomes -1, so callers never get null from here.
        val id = when (UserManager.loginType) {
            UserManager.TYPE_NOW_ACCOUNT -> {
                UserManager.loginUser?.userDeliveryId?.toLongSafely()
            }
            else -> {
                UserManager.shopeeBindNowId
            }
        } ?: -1L
        LogManager.debug(LOG_TAG) {
            "userID() >>> $id, loginType: ${UserManager.loginType}"
        }
        return id
    }

    override fun deviceModel(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * Fixed at 0 rather than read from any setting.
     */
    override fun shopId(): Long = 0

    override fun appVersion(): String {
        return AppConfig.getInstance().baseVersionName
    }

    override fun customId(): String = ""

    override fun appLanguage() = FoodySettings.getInstance().defaultLanguage

    companion object {
        private const val LOG_TAG = "AbTestConfig"
    }
}
