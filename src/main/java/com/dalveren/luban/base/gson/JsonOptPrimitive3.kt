package com.dalveren.luban.base.gson

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Converts a JsonElement into the JsonPrimitive returned by its asJsonPrimitive.
 */
internal object JsonOptPrimitive3 : Lambda<JsonPrimitive>(1), Function1<JsonElement, JsonPrimitive> {
    override fun invoke(it: JsonElement) = it.asJsonPrimitive
}
