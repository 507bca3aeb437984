/*
 * Gson model for impression events, serializing its list under "viewed_objects".
 */
package com.pellavio.base.tracker

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ImpressionData(
    @SerializedName("viewed_objects")
    val viewedObjects: List<JsonObject?>? = null,
)
