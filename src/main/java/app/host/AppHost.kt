/*
 * Contract for a host app: installed and enabled checks, update requests reported to a listener,
 * app info and restart.
 */
package app.host

import android.content.Context
import app.device.response.AdvertisingIdFetcher
import app.info.model.AppInfo

interface AppHost {
    fun isInstalled(context: Context) : Boolean
    fun isEnabled(context: Context): Boolean
    fun requestUpdate(context: Context, listener: AdvertisingIdFetcher)

    val appInfo: AppInfo

    fun restartApp()
}
