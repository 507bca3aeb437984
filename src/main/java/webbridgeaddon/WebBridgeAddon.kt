package webbridgeaddon

import android.content.pm.PackageManager
import app.version.AppVersionResponse
import com.ixtefen.android.appkit.tools.ApplicationInterface
import module.ModuleProvider

/**
 * Reports the running app's version code and version name to the page (checkVersion). Null when
 * no application is set yet or the package cannot be read.
 */
class WebBridgeAddon : ModuleProvider {
    override fun getConfig(): AppVersionResponse? {
        val application = ApplicationInterface.application ?: return null
        return try {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            @Suppress("DEPRECATION")
            AppVersionResponse(info.versionCode, info.versionName ?: "")
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
