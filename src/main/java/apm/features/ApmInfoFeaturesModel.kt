package apm.features

import app.model.JsonSerializable
import qm.c_2

/**
 * pageId is serialized under the key "pageId" and may be null.
 */
data class ApmInfoFeaturesModel(
    @c_2("pageId") private val pageId: String?
) : JsonSerializable()
