package com.dalveren.luban.base.gson

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping a JsonPrimitive to the JsonObject returned by asJsonObject.
 */
internal object JsonOptJsonObj2 : Lambda<JsonObject>(1), Function1<JsonPrimitive, JsonObject> {
    override fun invoke(it: JsonPrimitive) = it.asJsonObject
}
