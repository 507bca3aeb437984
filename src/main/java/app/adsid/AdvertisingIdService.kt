/*
 * Exposes advertising-id lookup as an AppHost. requestUpdate runs AdvertisingIdProvider on a
 * background thread, and the runnable turns the returned String into a BridgeResult for the
 * AdvertisingIdFetcher: an error with code 1 and the enum's message when the string is an
 * AdvertisingIdError name, otherwise a success carrying an AdvertisingIdResponse.
 */
package app.adsid

import android.content.Context
import app.device.response.AdvertisingIdFetcher
import app.device.response.AdvertisingIdResponse
import app.info.model.AppInfo
import app.host.AppHost
import apps.PackageChecker
import api.model.BridgeResult
import com.dalveren.addon.application.impl.AdvertisingIdError
import com.dalveren.luban.common.utils.device.DeviceBrandUtils
import java.util.concurrent.Executors
import services.ServiceChecker

open class AdvertisingIdService(override val appInfo: AppInfo) : AppHost {

    override fun isEnabled(context: Context): Boolean {
        val serviceChecker = ServiceChecker(context)
        return DeviceBrandUtils.isHuawei() || serviceChecker.isReady
    }

    override fun isInstalled(context: Context): Boolean {
        return PackageChecker.isPackageInstalled(context)
    }

    override fun requestUpdate(context: Context, listener: AdvertisingIdFetcher) {
        // Each call creates a new single-thread executor, so the blocking Play Services lookup
        // runs off the calling thread and listener.fetch is invoked on that worker thread.
        val executors = Executors.newSingleThreadExecutor()
        executors.submit(AdvertisingIdRunnable(context, listener))
    }

    override fun restartApp() {}

    private class AdvertisingIdRunnable(
        private val context: Context,
        private val listener: AdvertisingIdFetcher
    ) : Runnable {
        override fun run() {
            val adsId = AdvertisingIdProvider.getAdvertisingId(context)
            // valueOf is reached only when contains returns true, because valueOf throws for any
            // string that is not one of the enum's constant names.
            if (AdvertisingIdError.contains(adsId)) {
                val error = AdvertisingIdError.valueOf(adsId)
                listener.fetch(BridgeResult.createErrorWithCode( 1, error.message))
            } else {
                val response = AdvertisingIdResponse(adsId)
                listener.fetch(BridgeResult.createSuccessWithData(response))
            }
        }
    }
}
