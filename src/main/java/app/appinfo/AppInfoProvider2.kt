package app.appinfo

import app.logging2.AppInfo
import app.utils.getAppName
import com.pellavio.cloudservicev2.common.DeviceInfo2
import core.AppContextHolder
import foody.vn.deliverynow.utils.UserInfoProvider

class AppInfoProvider2 : AppInfo {
    companion object {
    }

    override fun getRegion(): String {
        // The region reported here is the app name from the application context.
        return getAppName(AppContextHolder.context).toString()
    }

    override fun getAppVersion(): String {
        // Fixed version string; it must be updated by hand with each release.
        return "7.45.0"
    }

    override fun getDeviceId(): String {
        return DeviceInfo2.getUDID()
    }

    override fun getAppId(): String {
        return "YOUR_APP_ID"
    }

    override fun getSessionId(): String {
        return "1"
    }

    override fun getUserId(): String {
        // A missing user id is reported as an empty string, never null.
        return UserInfoProvider.getUserId() ?: ""
    }
}
