package app.host

import android.content.Context
import app.device.response.AdvertisingIdFetcher
import app.device.response.FolderMapHolder

interface AppHost {
    fun isInstalled(context: Context) : Boolean
    fun isEnabled(context: Context): Boolean
    /**
     * The listener receives the outcome of the update request.
     */
    fun requestUpdate(context: Context, listener: AdvertisingIdFetcher)

    fun getAppInfo(): FolderMapHolder

    fun restartApp()
}
