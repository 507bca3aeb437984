/*
 * Implements FeatureGsonProvider by always returning null from getGson.
 */
package app.json2

import app.featuremodule.FeatureGsonProvider
import com.google.gson.JsonObject

class GsonProvider : FeatureGsonProvider {
  override fun getGson(): JsonObject? {
    return null
  }

}
