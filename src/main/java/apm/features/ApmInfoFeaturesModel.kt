/*
 * Serializable data model holding an optional page id, written to JSON under the key pageId.
 */
package apm.features

import app.model.JsonSerializable
import com.google.gson.annotations.SerializedName

data class ApmInfoFeaturesModel(
    @SerializedName("pageId") private val pageId: String?
) : JsonSerializable()
