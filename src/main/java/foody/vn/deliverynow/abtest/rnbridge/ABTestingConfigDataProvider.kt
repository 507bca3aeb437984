/*
 * Answers JSON storage lookups with A/B test configuration. The request string is parsed into
 * AbtBridgeParam, and its "load" field picks either the full RN set, a subset chosen by keys, or
 * the v2 config as a fallback. Any exception is logged, and an empty JsonObject is returned
 * instead.
 */
package foody.vn.deliverynow.abtest.rnbridge

import com.pellavio.core.json.GsonHelper
import com.google.gson.JsonObject
import com.dalveren.android.log.impl.LogManager
import foody.vn.deliverynow.abtest.AbTestManager
import jsonstore.JsonStorage

class ABTestingConfigDataProvider : JsonStorage {

    override fun get(request: String?): JsonObject {
        // This stays empty unless the fallback line runs, so a malformed request yields {}.
        var result: JsonObject = JsonObject()

        try {
            if (!request.isNullOrEmpty()) {
                val abTestRequest =
                    GsonHelper.getCommonGson().fromJson(request, AbtBridgeParam::class.java)
                LogManager.debug("ABTestingConfigDataProvider") { "get() >>> request: $abTestRequest" }
                val load = abTestRequest?.getLoad()
                if (!load.isNullOrEmpty()) {
                    // Example: {"load":"keys","keys":["a"]} goes to getV2ConfigForRN with ["a"],
                    // while a load such as "some" or an empty request falls through to
                    // getAbTestingConfigV2.
                    if (load == "all") {
                        return AbTestManager.v2AllConfigForRN
                    } else if (load == "keys") {
                        return AbTestManager.getV2ConfigForRN(abTestRequest?.getKeys())
                    }
                }
            }

            result = getAbTestingConfigV2()

        } catch (ex: Exception) {
            LogManager.info("ABTestingConfigDataProvider") { "get() >>> failed, error: ${ex.message}" }
        }

        return result
    }

    override fun contains(key: String?): Boolean {
        // Only these two exact key names are claimed by this storage.
        return "abTestingConfigs" == key || "abTestingConfigsV2" == key
    }

    private fun getAbTestingConfigV2() : JsonObject {
        return AbTestManager.v2Config ?: JsonObject()
    }
}
