/*
 * Gson target for the bridge request. "load" selects the mode and "keys" lists the wanted configs,
 * and either stays null when absent.
 */
package foody.vn.deliverynow.abtest.rnbridge

import com.google.gson.annotations.SerializedName

data class AbtBridgeParam(
    @SerializedName("load") private val load: String?,
    @SerializedName("keys") private val keys: List<String>?,
) {
    fun getKeys(): List<String>? {
        return keys
    }

    fun getLoad(): String? {
        return load
    }
}
