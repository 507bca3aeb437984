package addon

import android.content.Context
import app.featuremodule.FeatureDataProvider
import app.featuremodule.FeatureGsonProvider
import app.featuremodule.FeatureModule
import app.webbridge.BridgePackage
import com.google.gson.JsonObject

/**
 * The feature JSON addon: hands its FeatureGsonProvider to the feature module (viewWillReappear);
 * when the provider has no JSON, the event carries an empty object.
 */
class GsonModule(provider: FeatureGsonProvider) : FeatureModule(object : FeatureDataProvider {
    override fun getJson(): JsonObject = provider.getGson() ?: JsonObject()
}) {
    fun createPackage(context: Context): BridgePackage = createInstance(context)
}
