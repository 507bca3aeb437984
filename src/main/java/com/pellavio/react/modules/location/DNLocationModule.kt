/*
 * Exposes location to JavaScript as the React Native module GALocation. getLocation decodes a JSON
 * request and hands it, the current activity and a promise wrapper to the injected LocationHelper,
 * which does the lookup. getCachedLocation answers at once from the injected CachedLocationStore
 * and starts no new lookup.
 */
package com.pellavio.react.modules.location

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.pellavio.react.utils.ReactPageHelper
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.ui.location.LocationHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.bridge.protocol.LocationData
import com.dalveren.react.sdk.bridge.protocol.LocationRequestParams
import com.dalveren.react.sdk.util.GsonUtil
import locationstore.CachedLocation
import locationstore.CachedLocationStore

class DNLocationModule(
    reactContext: ReactApplicationContext,
    private val helper: LocationHelper,
    private val cachedLocationStore: CachedLocationStore,
) : ReactContextBaseJavaModule(reactContext) {

    /**
     * JavaScript reaches this module under this name, not under the class name.
     */
    override fun getName(): String {
        return "GALocation"
    }

    @ReactMethod
    fun getLocation(reactTag: Int, params: String?, promise: Promise?) {
        ReactPageHelper.logInfo(this, "DNLocationModule getLocation $reactTag")
        val requestParams = GsonUtil.GSON.fromJson(params, LocationRequestParams::class.java)
        // currentActivity can be null here; the LocationData result travels back to JavaScript
        // through the PromiseResolver wrapper.
        helper.getLocation(currentActivity, requestParams, PromiseResolver<LocationData>(promise))
    }

    @ReactMethod
    fun getCachedLocation(params: String?, promise: Promise?) {
        ReactPageHelper.logInfo(this, "DNLocationModule getCachedLocation()")

        val cachedLocation: CachedLocation? = cachedLocationStore.cachedLocation
        // An empty cache resolves the promise with a JSON error response rather than rejecting it,
        // so callers find the failure in the payload. A null promise means no reply is sent.
        if (cachedLocation == null) {
            promise?.resolve(DataResponse.error<CachedLocation>().toJson())
        } else {
            promise?.resolve(DataResponse.success(cachedLocation).toJson());
        }
    }

}
