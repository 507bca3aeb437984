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
    override fun a(): String = FoodySettings.getInstance().defaultCountryCode

    override fun b(): Int {
        val loginState =
            if (UserManager.isLoggedIn()) LoginStateCodes.loggedIn() else LoginStateCodes.loggedOut()
        LogManager.debug(LOG_TAG) {
            "loginState() >>> $loginState"
        }
        return loginState
    }

    override fun c() = Build.VERSION.RELEASE

    override fun d() = "${ReactManager.nowFoodVersion}"

    override fun e() = "Android"

    /**
     * Falls back to an empty string when application info is unavailable.
     */
    override fun f() = AppContextHolder.context.applicationInfo?.packageName ?: ""

    override fun g() = FoodySettings.getInstance().deviceId

    override fun h() = CoreServerParamsHelper.cloudServiceId

    override fun i(): Long? {
        // Login type 2 reads the delivery id from the logged-in user; every other type uses the
        // bound id. A missing or unparsable id becomes -1.
        val id = when (UserManager.loginType) {
            2 -> {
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

    override fun j(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    override fun k(): Long = 0

    override fun l(): String {
        return AppConfig.getInstance().baseVersionName
    }

    override fun m(): String = ""

    override fun n() = FoodySettings.getInstance().defaultLanguage

    companion object {
        private const val LOG_TAG = "AbTestConfig"
    }
}
