/*
 * Carries one custom event's type, dimension strings, numeric values and extra text; Gson field
 * names equal the property names.
 */
package event.features

import app.model.JsonSerializable
import com.google.gson.annotations.SerializedName

data class CustomEventFeaturesModel(
    @SerializedName("eventType")var eventType: Int? = null,
    @SerializedName("dimensions")var dimensions: List<String>? = null,
    @SerializedName("values")var values: List<Double>? = null,
    @SerializedName("extra")var extra: String? = null
) : JsonSerializable()
