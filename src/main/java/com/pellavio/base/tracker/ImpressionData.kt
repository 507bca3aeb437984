package com.pellavio.base.tracker

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps impression payloads so they serialize under the viewed_objects key.
 */
data class ImpressionData(
    @c_2("viewed_objects")
    val viewedObjects: List<JsonObject?>? = null,
)
