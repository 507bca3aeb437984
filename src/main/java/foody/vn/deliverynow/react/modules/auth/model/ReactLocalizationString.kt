/*
 * Wraps a localized string's resource name so that Gson writes it under the key resource_name.
 */
package foody.vn.deliverynow.react.modules.auth.model

import com.pellavio.cloudservicev2.common.LocalizationString
import com.google.gson.annotations.SerializedName

data class ReactLocalizationString(
    @SerializedName("resource_name")
    val resourceName: String?
) {
    companion object {
        fun mapFromLocalizationString(localizationString: LocalizationString?): ReactLocalizationString? {
            // A null input gives null instead of an object with a null name, so callers such as
            // ReactTip.mapFromTip keep the absence.
            if (null == localizationString) return null
            return ReactLocalizationString(
                resourceName = localizationString.resourceName
            )
        }
    }
}
