package com.dalveren.luban.base.gson

import com.google.gson.JsonPrimitive
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Single-argument lambda mapping a JsonPrimitive to the Boolean from its isJsonObject.
 */
internal object JsonOptJsonObj1 : Lambda<Boolean>(1), Function1<JsonPrimitive, Boolean> {
    override fun invoke(it: JsonPrimitive) = it.isJsonObject
}
