/*
 * Web bridge module "checkVersion" that takes no request and resolves the web promise with the
 * provider's config as an AppVersionResponse.
 */
package app.web.version

import android.content.Context
import app.webbridge.BridgeModule
import app.version.AppVersionResponse
import module.ModuleProvider

/**
 * 到版本检测
 */
class CheckVersionBridge(mContext: Context, private val mProvider: ModuleProvider) :
    BridgeModule<Void, AppVersionResponse>(
        mContext, Void::class.java, AppVersionResponse::class.java
    ) {

    override fun getModuleName(): String = "checkVersion"

    override fun onBridgeCalled(request: Void?) {
        val promise = webPromise
        val response = mProvider.getConfig()
        // If no promise is present, the result is dropped.
        promise?.resolve(response)
    }
}
