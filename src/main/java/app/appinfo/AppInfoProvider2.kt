/*
 * Supplies the AppInfo values from app-wide sources on each access: the app name, two device
 * identifiers, the current user and a version code, with the rest fixed. No value is cached, so
 * each read calls its source again.
 */
package app.appinfo

import app.logging2.AppInfo
import apputils.getAppName
import com.pellavio.cloudservicev2.common.DeviceInfo2
import core.AppContextHolder
import foody.vn.deliverynow.global.ServerUrls
import foody.vn.deliverynow.utils.DNUserInfoProvider

class AppInfoProvider2 : AppInfo {
    companion object {
    }

    override val region: String get() {
        return getAppName(AppContextHolder.context).toString()
    }

    override val appVersion: String get() {
        return "7.45.0"
    }

    override val deviceId: String get() {
        return DeviceInfo2.getUDID()
    }

    override val appId: String get() {
        return "YOUR_APP_ID"
    }

    override val sessionId: String get() {
        return "1"
    }

    override val userId: String get() {
        // A missing user ID becomes an empty string, so this never returns null.
        return DNUserInfoProvider.getUserId() ?: ""
    }

    override val unionId: String get() {
        return DeviceInfo2.getDeviceId()
    }

    override val buildVersion: String get() {
        return ServerUrls.getVersionCode().toString()
    }

    override val platform: String get() {
        return "Android"
    }
}
