/*
 * Answers the bridge call named "getAppInfo", which takes no request body, by sending back the app
 * info taken from the injected host.
 */
package app.bridge.appinfo

import android.content.Context
import app.host.AppHost
import app.info.model.AppInfo as AppInfoResponse
import webbridge.BridgeModule

class AppInfoModule(
    context: Context,
    val appInfoProvider: AppHost
): BridgeModule<Void, AppInfoResponse>(context, Void::class.java, AppInfoResponse::class.java) {

    override fun onBridgeCalled(request: Void?) {
        sendResponse(appInfoProvider.appInfo)
    }

    override fun getModuleName(): String = "getAppInfo"
}
