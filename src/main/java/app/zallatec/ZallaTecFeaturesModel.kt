/*
 * A Gson model for a nullable string read from the JSON field "data".
 */
package app.zallatec

import app.model.JsonSerializable
import com.google.gson.annotations.SerializedName

data class ZallaTecFeaturesModel(
    @SerializedName("data")
    val data: String?
) : JsonSerializable()
