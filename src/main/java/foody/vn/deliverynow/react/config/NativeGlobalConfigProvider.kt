/*
 * Exposes the whole current app config, converted to a JsonObject, as the JsonStorage entry under
 * the key nativeGlobalConfig.
 */
package foody.vn.deliverynow.react.config

import com.google.gson.JsonObject
import json.gson.toJsonObjectSafely
import foody.vn.deliverynow.global.config.AppConfigHolder
import jsonstore.JsonStorage

class NativeGlobalConfigProvider : JsonStorage {
    override fun contains(key: String?): Boolean {
        return "nativeGlobalConfig" == key
    }

    override fun get(request: String?): JsonObject {
        // When the conversion yields null, an empty object is returned, so callers never get null.
        return AppConfigHolder.getAppConfigManager().getCurrentConfig().toJsonObjectSafely() ?: JsonObject()
    }
}
