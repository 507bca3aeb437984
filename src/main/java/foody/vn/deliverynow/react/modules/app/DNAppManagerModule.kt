/*
 * Extends the SDK's AppManagerModule for this app. getConstants adds app-specific values to the
 * base constants map. Three bridge methods are redeclared with @ReactMethod and only delegate to
 * the superclass.
 */
package foody.vn.deliverynow.react.modules.app

import com.appsflyer.AppsFlyerLib
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.pellavio.utils.FoodySettings
import com.dalveren.react.sdk.bridge.modules.app.application.AppManagerModule
import com.dalveren.react.sdk.bridge.modules.app.application.ApplicationData
import com.dalveren.react.sdk.bridge.modules.app.application.IAppManagerModuleProvider
import core.AppContextHolder

class DNAppManagerModule(
    reactContext: ReactApplicationContext,
    data: ApplicationData,
    appManagerModule: IAppManagerModuleProvider
) : AppManagerModule(reactContext, data, appManagerModule) {

    override fun getConstants(): MutableMap<String, Any>? {
        // The base map is changed in place and returned, so keys set here replace any base value
        // of the same name.
        val constants = super.getConstants()
        if (constants != null) {
            constants["clientName"] = "NOW"
            constants["appLanguage"] = FoodySettings.getInstance().defaultLanguage

            // isHuawei is fixed to false.
            constants["isHuawei"] = false

            val appsFlyerId =
                AppsFlyerLib.getInstance().getAppsFlyerUID(AppContextHolder.context)
            // The AppsFlyer ID is added only when it is non-empty; otherwise the base map keeps
            // whatever it holds for that key.
            if (!appsFlyerId.isNullOrEmpty()) {
                constants["appsFlyerDeviceID"] = appsFlyerId
            }
        }
        // If the base returned null, this throws NullPointerException instead of returning null.
        return constants!!
    }

    @ReactMethod
    override fun getAdvertisingId(params: String?, promise: Promise?) {
        super.getAdvertisingId(params, promise)
    }

    @ReactMethod
    override fun getJai1br3akOrR00ted(promise: Promise?) {
        super.getJai1br3akOrR00ted(promise)
    }

    @ReactMethod
    override fun restartApp() {
        super.restartApp()
    }
}
