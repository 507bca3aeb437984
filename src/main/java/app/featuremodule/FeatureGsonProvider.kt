package app.featuremodule

import com.google.gson.JsonObject

/**
 * Supplies a feature module's JSON configuration, or null when it has none.
 */
interface FeatureGsonProvider {
    fun getGson(): JsonObject?
}
