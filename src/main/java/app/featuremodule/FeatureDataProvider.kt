package app.featuremodule

import com.google.gson.JsonObject

interface FeatureDataProvider {
    fun getJson(): JsonObject
}
