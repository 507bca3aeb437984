/*
 * Serves the featureToggleV2 section of the current app config as a JsonStorage entry, logging
 * each request and the object returned.
 */
package foody.vn.deliverynow.react.config

import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.global.config.AppConfigHolder
import jsonstore.JsonStorage

class FeatureToggleV2Config : JsonStorage {
    /**
     * The request is ignored, and the config is read again on every call.
     */
    override fun get(request: String?): JsonObject? {
        val featureToggleV2 = AppConfigHolder.getAppConfigManager().getCurrentConfig().featureToggleV2
        LogManager.warn("FeatureToggleV2Config") { "get() >>> req: $request, resp: $featureToggleV2" }
        return featureToggleV2
    }

    override fun contains(key: String?): Boolean {
        // The key match is exact and case-sensitive.
        return "featureTogglev2" == key
    }

    companion object
}
